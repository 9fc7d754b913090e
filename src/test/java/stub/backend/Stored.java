package stub.backend;

import com.google.gson.JsonObject;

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
}
