package stub.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** Test code's look at what the stand-in backend holds, and the one change tests may make: a paid plan. */
public final class BackendRows {

    private BackendRows() {
    }

    public static Map<Long, JsonObject> table(Backend b, String name) {
        return b.table(name);
    }

    public static JsonObject user(Backend b, String mail) {
        return Account.byMail(b, mail);
    }

    public static void pay(Backend b, long orgId) {
        b.paidOrgIds.add(orgId);
    }
}
