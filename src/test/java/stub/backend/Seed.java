package stub.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** Test data the app can't make itself in one test (other people, verified mail, a paid plan), and a look at the stored rows. */
public final class Seed {

    private Seed() {
    }

    public static Map<Long, JsonObject> rows(Backend b, String table) {
        return b.table(table);
    }

    /** The user with that mail, whose address now counts as verified. */
    public static long verified(Backend b, String mail) {
        JsonObject u = Account.byMail(b, mail);
        u.addProperty("mailVerified", true);
        return Backend.lng(u, "id");
    }

    /** A registered user who is an approved member (roleId 1) of the org. */
    public static long member(Backend b, long orgId, String firstname, String lastname, String mail) {
        JsonObject u = Account.newUser(b, mail, firstname, lastname);
        u.addProperty("registered", true);
        b.insert("memberships", Backend.obj("orgId", orgId, "kmUserId", Backend.lng(u, "id"), "roleId", 1, "state", "APPROVED"));
        return Backend.lng(u, "id");
    }

    /** An org led by the user (parentId set for a sub-org or group). */
    public static long org(Backend b, String name, Long parentId, boolean group, long leaderUid) {
        long id = Backend.lng(b.insert("orgs", Backend.obj("name", name, "parentId", parentId, "grouporg", group, "typId", 1, "adminKmUserId", leaderUid)), "id");
        b.insert("memberships", Backend.obj("orgId", id, "kmUserId", leaderUid, "roleId", 2, "state", "APPROVED"));
        return id;
    }

    public static void paid(Backend b, long orgId) {
        b.paidOrgIds.add(orgId);
    }
}
