package stub.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** Test code's view of the stand-in backend's state, which its package keeps to itself. */
public final class Stored {

    private Stored() {
    }

    /** The rows of a table by id, live: what the backend now holds. */
    public static Map<Long, JsonObject> table(Backend b, String name) {
        return b.table(name);
    }

    /** Puts the organisation on a paid plan; only tests may. */
    public static void pay(Backend b, long orgId) {
        b.paidOrgIds.add(orgId);
    }

    /** What following the link of the verification mail does: the user's mail counts as verified. */
    public static void verifyMail(Backend b, String mail) {
        Account.byMail(b, mail).addProperty("mailVerified", true);
    }
}
