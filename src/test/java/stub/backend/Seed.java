package stub.backend;

import com.google.gson.JsonObject;

/** Other people for tests of one user's app: a registered member of an organisation, another role. */
public final class Seed {

    private Seed() {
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
