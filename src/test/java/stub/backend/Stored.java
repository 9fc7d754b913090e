package stub.backend;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;

/**
 * Test code's view of the stand-in backend's state, which its package keeps to itself: tables to
 * seed rows that other areas write when they act and to check what the backend now holds; its
 * status page and the mails and pushes it sent.
 */
public final class Stored {

    private Stored() {
    }

    /** The rows of a table by id, live: what the backend now holds. */
    public static Map<Long, JsonObject> table(Backend b, String name) {
        return b.table(name);
    }

    /** The mails and pushes the backend sent. */
    public static List<JsonObject> outbox(Backend b) {
        return b.outbox;
    }

    /** Puts the organisation on a paid plan; only tests may. */
    public static void pay(Backend b, long orgId) {
        b.paidOrgIds.add(orgId);
    }

    /** What following the link of the verification mail does: the user's mail counts as verified. */
    public static void verifyMail(Backend b, String mail) {
        Account.byMail(b, mail).addProperty("mailVerified", true);
    }

    public static JsonObject insert(Backend b, String table, Object... kv) {
        return b.insert(table, Backend.obj(kv));
    }

    public static void status(Backend b, String status, String updateReason) {
        b.status = status;
        b.statusUpdates.clear();
        b.statusUpdates.add(Backend.obj("reason", updateReason));
    }

    /** Clients older than this version must update; returns the one before. */
    public static String minClientVersion(String version) {
        String before = Account.minClientVersion;
        Account.minClientVersion = version;
        return before;
    }

    /** The users row with that mail, or null. */
    public static JsonObject user(Backend b, String mail) {
        return Account.byMail(b, mail);
    }

    // ---- seeding what other people or screens would create ----

    public static long userId(Backend b, String mail) {
        return Backend.lng(Account.byMail(b, mail), "id");
    }

    /** The user's attendance row of the appointment. */
    public static JsonObject attendance(Backend b, long appointmentId, long uid) {
        return Appointments.attendance(b, appointmentId, uid);
    }

    /** A registered user who never opened the app here. */
    public static long registeredUser(Backend b, String mail, String firstname) {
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

    /** A piece in the organisation's music library (rows of Music.java). */
    public static long musicPiece(Backend b, long orgId, String name) {
        long id = Backend.lng(b.insert("musicpieces", Backend.obj("name", name)), "id");
        b.insert("orgmusicpieces", Backend.obj("orgId", orgId, "musicPieceId", id, "tagIds", List.of()));
        return id;
    }

    /** The bytes stored for a file. */
    public static byte[] bytes(Backend b, long fileId) {
        return b.images.get("file-" + fileId).data();
    }

    /** Tags the member of a group (member tags of the group's parent organisation). */
    public static void tag(Backend b, long groupId, long uid, String... tags) {
        Orgs.setTags(b, Orgs.membership(b, groupId, uid), Backend.lng(Orgs.org(b, groupId), "parentId"), Backend.GSON.toJsonTree(tags).getAsJsonArray());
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

    /** A registered user who is an approved member of the org; returns the user id. */
    public static long member(Backend b, long orgId, String firstname, String lastname, String mail) {
        JsonObject u = Account.newUser(b, mail, firstname, lastname);
        u.addProperty("registered", true);
        Orgs.join(b, orgId, Backend.lng(u, "id"), Orgs.MEMBER, Orgs.APPROVED);
        return Backend.lng(u, "id");
    }

    /** Gives an approved member another role (Orgs.MEMBER 1, LEADER 2 …) in the org. */
    public static void role(Backend b, long orgId, long uid, int roleId) {
        Orgs.join(b, orgId, uid, roleId, Orgs.APPROVED);
    }
}
