package stub.backend;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;

/** Test access to the stand-in's stored rows, for seeding what other screens would create and checking what a job stored. */
public final class AppointmentSeed {

    private AppointmentSeed() {
    }

    public static Map<Long, JsonObject> table(Backend b, String name) {
        return b.table(name);
    }

    public static long userId(Backend b, String mail) {
        return Backend.lng(Account.byMail(b, mail), "id");
    }

    /** A registered user who never opened the app here. */
    public static long user(Backend b, String mail, String firstname) {
        JsonObject u = Account.newUser(b, mail, firstname, "Test");
        u.addProperty("registered", true);
        return Backend.lng(u, "id");
    }

    /** An organisation with the given approved members and their KmRole ids. */
    public static long org(Backend b, String name, long[] uids, int[] roleIds) {
        long orgId = Backend.lng(b.insert("orgs", Backend.obj("name", name, "typId", 1, "grouporg", false)), "id");
        for (int i = 0; i < uids.length; i++) {
            b.insert("memberships", Backend.obj("orgId", orgId, "kmUserId", uids[i], "roleId", roleIds[i], "state", "APPROVED"));
        }
        return orgId;
    }

    /** An appointment of the organisation starting in the given number of days, every member invited. */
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
