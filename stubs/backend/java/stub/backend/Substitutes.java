/*
 * Stand-in for the app's real server: the endpoints of an organisation's substitutes (people from
 * outside who stand in at appointments): list and search, create, edit, delete.
 * Rows of "substitutes" keep the app's SubstituteDto JSON (informAppointment, active, kmUser and
 * suborg, each of these two held by its id alone) plus orgId, the parent organisation. The person is
 * a users row (an existing user with that mail, or a new unregistered one); dto() fills kmUser and
 * suborg from their tables.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Substitutes {

    static void routes(Backend b) {
        b.route("POST", "v4/substitute/org", r -> search(b, r));
        b.route("POST", "v4/substitute", r -> save(b, r, null));
        b.route("POST", "v4/substitute/update", r -> save(b, r, b.table("substitutes").get(lng(r.body(), "id"))));
        b.route("DELETE", "v4/substitute/{id}", r -> { b.table("substitutes").remove(lng(row(b, r, r.pl("id")), "id")); return null; });
    }

    /** The row as the app's SubstituteDto reads it. */
    static JsonObject dto(Backend b, JsonObject s, long viewer) {
        JsonObject out = s.deepCopy();
        out.add("kmUser", Absences.user(b, lng(s.getAsJsonObject("kmUser"), "id")));
        if (s.has("suborg")) out.add("suborg", Orgs.orgDto(b, Orgs.org(b, lng(s.getAsJsonObject("suborg"), "id")), viewer));
        return out;
    }

    /** The substitutes of an organisation, by last name. */
    static List<JsonObject> ofOrg(Backend b, long orgId, long viewer) {
        return b.table("substitutes").values().stream().filter(s -> lng(s, "orgId") == orgId).map(s -> dto(b, s, viewer))
                .sorted(Comparator.comparing((JsonObject s) -> String.valueOf(str(s.getAsJsonObject("kmUser"), "lastname")))).collect(Collectors.toList());
    }

    /** A leader lists them; the term matches first name, last name or mail. */
    static List<JsonObject> search(Backend b, Req r) {
        long orgId = lng(r.body(), "orgId");
        leader(b, orgId, r.uid);
        String term = str(r.body(), "term") == null ? "" : str(r.body(), "term").trim().toLowerCase(Locale.ROOT);
        return ofOrg(b, orgId, r.uid).stream().filter(s -> Stream.of("firstname", "lastname", "mail")
                .anyMatch(k -> String.valueOf(str(s.getAsJsonObject("kmUser"), k)).toLowerCase(Locale.ROOT).contains(term)))
                .collect(Collectors.toList());
    }

    /** A stored row the logged-in user leads, or an error. */
    static JsonObject row(Backend b, Req r, long id) {
        JsonObject s = b.table("substitutes").get(id);
        if (s == null) throw new ApiError(404, null);
        leader(b, lng(s, "orgId"), r.uid);
        return s;
    }

    /** Only leaders of an organisation on a plan with pro features keep substitutes. */
    static void leader(Backend b, long orgId, long uid) {
        if (!Orgs.isLeader(b, orgId, uid)) throw new ApiError(403, null);
        if (!bool(b.paymentPlan(orgId, 0), "proFeaturesAvailable")) throw new ApiError(403, null);
    }

    /**
     * Creates (s null) or updates a substitute. The person is the user with the given mail, or a
     * new unregistered user; an unregistered person's name, mail and phone follow the form.
     */
    static JsonObject save(Backend b, Req r, JsonObject s) {
        JsonObject in = r.body();
        if (s != null) row(b, r, lng(s, "id"));
        else if (lng(in, "id") != 0) throw new ApiError(404, null);
        long orgId = s != null ? lng(s, "orgId") : lng(in, "parentOrgId");
        leader(b, orgId, r.uid);
        String first = str(in, "firstname");
        String last = str(in, "lastname");
        String mail = str(in, "mail") == null || str(in, "mail").isBlank() ? null : str(in, "mail").trim();
        if (first == null || first.trim().length() < 2 || last == null || last.trim().length() < 2) throw new ApiError(400, null);
        long subOrgId = lng(in, "subOrgId");
        if (subOrgId != 0 && lng(Orgs.org(b, subOrgId), "parentId") != orgId) throw new ApiError(400, null);
        JsonObject known = Account.byMail(b, mail);
        JsonObject user = s != null ? b.table("users").get(lng(s.getAsJsonObject("kmUser"), "id")) : known;
        if (s != null && known != null && known != user) throw new ApiError(400, "MAIL_EXISTS");
        if (user == null) user = Account.newUser(b, mail, first, last);
        if (!bool(user, "registered")) {
            user.addProperty("firstname", first.trim());
            user.addProperty("lastname", last.trim());
            user.addProperty("mail", mail);
            user.addProperty("realMail", mail != null);
            user.addProperty("mobilePhone", str(in, "phone"));
        }
        long uid = lng(user, "id");
        if (b.table("substitutes").values().stream().anyMatch(x -> x != s && lng(x, "orgId") == orgId && lng(x.getAsJsonObject("kmUser"), "id") == uid)) {
            throw new ApiError(400, null);
        }
        JsonObject row = obj("orgId", orgId, "kmUser", obj("id", uid), "informAppointment", mail != null && bool(in, "informAppointment"),
                "active", s == null || bool(in, "active"));
        if (subOrgId != 0) row.add("suborg", obj("id", subOrgId));
        if (s == null) return dto(b, b.insert("substitutes", row), r.uid);
        row.addProperty("id", lng(s, "id"));
        b.table("substitutes").put(lng(s, "id"), row);
        return dto(b, row, r.uid);
    }
}
