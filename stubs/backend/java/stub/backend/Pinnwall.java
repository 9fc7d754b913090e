/*
 * Stand-in for the app's real server: the endpoints of an organisation's pinnwall (notice board).
 * "orgpinnwall" rows keep OrgPinnwallDto fields {message, pinnedOnTop, createdAtDateTime} plus
 * orgId and the sender's kmUserId; the sender and what the reader may do are computed per reader.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.now;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Pinnwall {

    /** The app reads a shorter page as the last one. */
    static final int PAGE_SIZE = 30;
    static final int MAX_MESSAGE_LENGTH = 1000;
    /** NotificationType id. */
    static final int ORG_PINNWALL_ENTRY_NEW = 43;

    static void routes(Backend b) {
        b.route("GET", "v4/orgpinnwall/getpaged/{orgId}/{page}", r -> page(b, r));
        b.route("POST", "v4/orgpinnwall/add", r -> add(b, r));
        b.route("POST", "v4/orgpinnwall/update", r -> update(b, r));
        b.route("DELETE", "v4/orgpinnwall/{id}", r -> delete(b, r));
    }

    static JsonObject entry(Backend b, long id) {
        JsonObject e = b.table("orgpinnwall").get(id);
        if (e == null) throw new ApiError(404, null);
        return e;
    }

    /** Members read; pinned entries come first, then the newest (the oldest with reverse=true). */
    static List<JsonObject> page(Backend b, Req r) {
        long orgId = r.pl("orgId");
        if (Orgs.roleOf(b, orgId, r.uid) == null && !Orgs.isLeader(b, orgId, r.uid)) throw new ApiError(403, null);
        Comparator<JsonObject> byId = Comparator.comparingLong(e -> lng(e, "id"));
        Comparator<JsonObject> order = Comparator.comparing((JsonObject e) -> !bool(e, "pinnedOnTop"))
                .thenComparing("true".equals(r.q("reverse")) ? byId : byId.reversed());
        return b.table("orgpinnwall").values().stream().filter(e -> lng(e, "orgId") == orgId).sorted(order)
                .skip((long) Integer.parseInt(r.p("page")) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(e -> dto(b, e, r.uid)).collect(Collectors.toList());
    }

    /** CreateOrgPinnwallDto; leaders of an organisation on a paid plan post, and its members are notified. */
    static JsonObject add(Backend b, Req r) {
        JsonObject in = r.body();
        long orgId = lng(in, "orgId");
        if (!Orgs.isLeader(b, orgId, r.uid)) throw new ApiError(403, null);
        if (!bool(b.paymentPlan(orgId, 0), "proFeaturesAvailable")) throw new ApiError(403, null);
        JsonObject e = b.insert("orgpinnwall", obj("orgId", orgId, "kmUserId", r.uid, "message", message(in),
                "pinnedOnTop", bool(in, "pinnedOnTop"), "createdAtDateTime", now()));
        Account.notify(b, r, ORG_PINNWALL_ENTRY_NEW, Orgs.memberUsers(b, orgId).stream().map(u -> lng(u, "id")).collect(Collectors.toList()),
                "orgId", orgId, "orgName", str(Orgs.org(b, orgId), "name"));
        return dto(b, e, r.uid);
    }

    /** UpdateOrgPinnwallDto; only the sender edits. */
    static JsonObject update(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject e = entry(b, lng(in, "id"));
        if (!bool(dto(b, e, r.uid), "liEditAllowed")) throw new ApiError(403, null);
        e.addProperty("message", message(in));
        e.addProperty("pinnedOnTop", bool(in, "pinnedOnTop"));
        return dto(b, e, r.uid);
    }

    static Object delete(Backend b, Req r) {
        JsonObject e = entry(b, r.pl("id"));
        if (!bool(dto(b, e, r.uid), "liDeleteAllowed")) throw new ApiError(403, null);
        b.table("orgpinnwall").remove(lng(e, "id"));
        return null;
    }

    static String message(JsonObject in) {
        String message = str(in, "message");
        if (message == null || message.isBlank()) throw new ApiError(400, null);
        if (message.length() > MAX_MESSAGE_LENGTH) throw new ApiError(400, "MAX_LENGTH_PINNWALL_MESSAGE");
        return message;
    }

    /** The entry as the app's OrgPinnwallDto for that reader: the sender edits, the sender and the leaders delete. */
    static JsonObject dto(Backend b, JsonObject e, long uid) {
        JsonObject sender = b.table("users").get(lng(e, "kmUserId"));
        boolean own = lng(e, "kmUserId") == uid;
        return obj("id", lng(e, "id"), "message", str(e, "message"), "pinnedOnTop", bool(e, "pinnedOnTop"),
                "createdAtDateTime", str(e, "createdAtDateTime"), "sender", sender == null ? null : Account.dto(sender),
                "liEditAllowed", own, "liDeleteAllowed", own || Orgs.isLeader(b, lng(e, "orgId"), uid));
    }
}
