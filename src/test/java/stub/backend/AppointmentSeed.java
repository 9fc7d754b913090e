package stub.backend;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.List;

/**
 * Seeds what other screens would create (users, organisations, and appointments in the row shape
 * of Appointments.java) for the appointment list and detail tests.
 */
public final class AppointmentSeed {

    private AppointmentSeed() {
    }

    public static long userId(Backend b, String mail) {
        return Backend.lng(Account.byMail(b, mail), "id");
    }

    /** The mails and pushes the server sent. */
    public static List<JsonObject> outbox(Backend b) {
        return b.outbox;
    }

    /** A registered user who never opened the app here. */
    public static long user(Backend b, String mail, String firstname) {
        JsonObject u = Account.newUser(b, mail, firstname, "Test");
        u.addProperty("registered", true);
        return Backend.lng(u, "id");
    }

    /** An organisation (or, with a parent, a group) with the given approved members and their KmRole ids. */
    public static long org(Backend b, String name, Long parentId, long[] uids, int[] roleIds) {
        JsonObject o = b.insert("orgs", Backend.obj("name", name, "typId", 1, "grouporg", parentId != null, "parentId", parentId));
        for (int i = 0; i < uids.length; i++) {
            Orgs.join(b, Backend.lng(o, "id"), uids[i], roleIds[i], Orgs.APPROVED);
        }
        return Backend.lng(o, "id");
    }

    /** A file of the organisation's store (a "files" row of Files.java's shape) with its bytes. */
    public static long file(Backend b, long orgId, String name, String ext, byte[] data) {
        JsonObject f = b.insert("files", Backend.obj("name", name, "extension", ext, "folder", false, "parentOrgId", orgId,
                "roleId", Orgs.MEMBER, "mimeType", "application/pdf", "sizeKiloBytes", 1, "createdAt", Backend.now()));
        b.images.put("file-" + Backend.lng(f, "id"), new Backend.Raw("application/pdf", data));
        return Backend.lng(f, "id");
    }

    /** The bytes stored for a file. */
    public static byte[] bytes(Backend b, long fileId) {
        return b.images.get("file-" + fileId).data();
    }

    /** An appointment of the organisation starting in the given number of days, its members invited. */
    public static long appointment(Backend b, long orgId, String name, int inDays, JsonObject fields) {
        OffsetDateTime start = OffsetDateTime.now().plusDays(inDays);
        JsonObject row = Backend.obj("name", name, "typId", 1, "orgId", orgId, "orgIds", List.of(orgId),
                "start", start.format(Backend.DATE), "end", start.plusHours(2).format(Backend.DATE),
                "allowOptionMaybe", true, "published", true, "attachFilesRoleId", 1);
        fields.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        long id = Backend.lng(Appointments.insert(b, row), "id");
        Orgs.memberUsers(b, orgId).forEach(u -> Appointments.invite(b, id, Backend.lng(u, "id"), List.of(orgId)));
        return id;
    }
}
