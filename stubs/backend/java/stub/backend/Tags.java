/*
 * Stand-in for the app's real server: the tag endpoints (member tag suggestions are Orgs'). "tags"
 * rows keep TagDto fields {tag, color} plus the parent organisation (orgId) and the context they
 * tag (MEMBER, APPOINTMENT or MUSICPIECE); the app sends tags as texts, and the areas that tag
 * something keep the ids of these rows (Orgs for group members; the others through tag(...)).
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Tags {

    static final Set<String> CONTEXTS = Set.of("MEMBER", "APPOINTMENT", "MUSICPIECE");

    static void routes(Backend b) {
        b.route("GET", "v2/tags/{orgId}/all", r -> list(b, r, r.pl("orgId"), null, null));
        b.route("GET", "v2/tags/{orgId}/members/all", r -> list(b, r, r.pl("orgId"), "MEMBER", null));
        b.route("GET", "v2/tags/{orgId}/appointments/all", r -> list(b, r, r.pl("orgId"), "APPOINTMENT", null));
        b.route("GET", "v2/tags/{orgId}/musicpieces/all", r -> list(b, r, r.pl("orgId"), "MUSICPIECE", null));
        b.route("GET", "v2/tags/{orgId}/appointments", r -> list(b, r, r.pl("orgId"), "APPOINTMENT", r.q("term")));
        b.route("GET", "v2/tags/{orgId}/musicpieces", r -> list(b, r, r.pl("orgId"), "MUSICPIECE", r.q("term")));
        b.route("GET", "v2/tags/appointments/all", r -> ofMyOrgs(b, r, null));
        b.route("GET", "v2/tags/appointments", r -> ofMyOrgs(b, r, r.q("term")));
        b.route("POST", "v2/tags/getbyids", r -> dtos(b, Roles.ids(r.body().get("tagIds")), r.uid));
        b.route("POST", "v2/tags/update", r -> update(b, r));
        b.route("POST", "v2/tags/removetags", r -> remove(b, r, Roles.ids(r.body().get("tagIds"))));
        b.route("DELETE", "v2/tags/{id}", r -> remove(b, r, Set.of(r.pl("id"))));
    }

    /** The row of that text (any case) in a parent organisation's context; made in the default colour when new. */
    static JsonObject tag(Backend b, long orgId, String context, String text) {
        if (!CONTEXTS.contains(context) || text == null || text.isBlank()) throw new ApiError(400, null);
        return rows(b, orgId, context).filter(t -> text.trim().equalsIgnoreCase(str(t, "tag"))).findFirst()
                .orElseGet(() -> b.insert("tags", obj("orgId", orgId, "context", context, "tag", text.trim(), "color", Orgs.TAG_COLOR)));
    }

    /** TagDto of each stored id the user may see; ids of removed tags are left out. */
    static List<JsonObject> dtos(Backend b, Iterable<Long> ids, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (Long id : ids) {
            JsonObject t = b.table("tags").get(id);
            if (t != null && Orgs.roleOf(b, lng(t, "orgId"), uid) != null) out.add(Orgs.tagDto(t));
        }
        return out;
    }

    static java.util.stream.Stream<JsonObject> rows(Backend b, long orgId, String context) {
        return b.table("tags").values().stream()
                .filter(t -> lng(t, "orgId") == orgId && (context == null || context.equals(str(t, "context"))));
    }

    /** Members read the tags of their parent organisation, by text, optionally only those containing term. */
    static List<JsonObject> list(Backend b, Req r, long orgId, String context, String term) {
        if (Orgs.roleOf(b, orgId, r.uid) == null) throw new ApiError(403, null);
        return rows(b, orgId, context).filter(contains(term)).sorted(Comparator.comparing(t -> str(t, "tag").toLowerCase()))
                .map(Orgs::tagDto).collect(Collectors.toList());
    }

    /** Appointment tags of every parent organisation the user belongs to. */
    static List<JsonObject> ofMyOrgs(Backend b, Req r, String term) {
        return Orgs.orgsOf(b, r.uid).stream().filter(o -> !o.has("parentId") || o.get("parentId").isJsonNull())
                .flatMap(o -> list(b, r, lng(o, "id"), "APPOINTMENT", term).stream()).collect(Collectors.toList());
    }

    static Predicate<JsonObject> contains(String term) {
        return t -> term == null || str(t, "tag").toLowerCase().contains(term.trim().toLowerCase());
    }

    static JsonObject leading(Backend b, Req r, long id) {
        JsonObject t = b.table("tags").get(id);
        if (t == null) throw new ApiError(404, null);
        if (!Orgs.isLeader(b, lng(t, "orgId"), r.uid)) throw new ApiError(403, null);
        return t;
    }

    /** UpdateTagDto: leaders rename and colour a tag; a text another tag of the context has is refused. */
    static JsonObject update(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject t = leading(b, r, lng(in, "id"));
        String text = str(in, "tag") == null ? "" : str(in, "tag").trim();
        if (text.isEmpty()) throw new ApiError(400, null);
        if (rows(b, lng(t, "orgId"), str(t, "context")).anyMatch(x -> x != t && text.equalsIgnoreCase(str(x, "tag")))) {
            throw new ApiError(400, null);
        }
        t.addProperty("tag", text);
        JsonElement color = in.get("color");
        if (color != null && !color.isJsonNull()) t.add("color", color);
        return Orgs.tagDto(t);
    }

    /** Leaders remove tags; all of them or, when one is not theirs, none. */
    static Object remove(Backend b, Req r, Set<Long> ids) {
        ids.forEach(id -> leading(b, r, id));
        b.table("tags").keySet().removeAll(ids);
        return null;
    }
}
