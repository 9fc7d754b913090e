/*
 * Stand-in for the app's real server: the endpoints of the absence jobs (my upcoming absences,
 * an organisation's upcoming absences, creating one for myself or for a member, deleting one, and
 * the check of the members absent at an appointment's time). An absence that marks its user as
 * not attending answers that user's open invitations in its time (tables of Appointments.java);
 * the appointment form invites through covering() and unattend().
 * Rows of "absences" keep the app's AbsenceDto fields (description, start, end, parentOrgId,
 * inviteStrategy) plus kmUserId (whose absence) and creatorKmUserId; the user and org objects of
 * the DTO are read from their tables when answering.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.date;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.now;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Absences {

    static final Set<String> STRATEGIES = Set.of("INVITE", "INVITE_AUTO_UNATTEND", "NO_INVITE");

    /** Also registers the area's other files: substitutes and representations. */
    static void routes(Backend b) {
        Substitutes.routes(b);
        Representations.routes(b);
        b.route("GET", "v3/absence/upcoming/me", r -> list(b, r.uid, a -> lng(a, "kmUserId") == r.uid));
        b.route("GET", "v3/absence/upcoming/org/{orgId}", r -> orgAbsences(b, r));
        b.route("POST", "v3/absence/me", r -> create(b, r, r.uid));
        b.route("POST", "v3/absence/org", r -> createForMember(b, r));
        b.route("POST", "v3/absence/check", r -> check(b, r));
        b.route("DELETE", "v3/absence/{id}", r -> delete(b, r));
    }

    /** The absence as the app's AbsenceDto reads it. */
    static JsonObject dto(Backend b, JsonObject a, long viewer) {
        JsonObject out = a.deepCopy();
        out.add("kmUser", user(b, lng(a, "kmUserId")));
        out.add("creator", user(b, lng(a, "creatorKmUserId")));
        if (a.has("parentOrgId") && !a.get("parentOrgId").isJsonNull()) {
            out.add("parentOrg", Orgs.orgDto(b, Orgs.org(b, lng(a, "parentOrgId")), viewer));
        }
        return out;
    }

    static JsonElement user(Backend b, long id) {
        JsonObject u = b.table("users").get(id);
        return u == null ? null : Account.dto(u);
    }

    /** Upcoming absences (not yet ended, or open-ended) that pass the filter, earliest first. */
    static List<JsonObject> list(Backend b, long viewer, Predicate<JsonObject> filter) {
        OffsetDateTime now = OffsetDateTime.now();
        return b.table("absences").values().stream()
                .filter(a -> filter.test(a) && (str(a, "end") == null || !time(str(a, "end")).isBefore(now)))
                .sorted(Comparator.comparing((JsonObject a) -> time(str(a, "start"))))
                .map(a -> dto(b, a, viewer)).collect(Collectors.toList());
    }

    /** Absences of the organisation's members that apply to it (to all their orgs, or to this one). */
    static List<JsonObject> orgAbsences(Backend b, Req r) {
        long orgId = r.pl("orgId");
        if (!may(b, orgId, r.uid, "ORG_ABSENCE_READ", "ORG_ABSENCE_MANAGE")) throw new ApiError(403, null);
        Set<Long> members = Orgs.memberUsers(b, orgId).stream().map(u -> lng(u, "id")).collect(Collectors.toSet());
        return list(b, r.uid, a -> members.contains(lng(a, "kmUserId")) && appliesTo(a, orgId));
    }

    static boolean appliesTo(JsonObject absence, long orgId) {
        return lng(absence, "parentOrgId") == 0 || lng(absence, "parentOrgId") == orgId;
    }

    /** A personal absence of uid, for all of uid's organisations or for one of them. */
    static JsonObject create(Backend b, Req r, long uid) {
        JsonObject in = r.body();
        String start = date(str(in, "start"));
        String end = date(str(in, "end"));
        String strategy = str(in, "inviteStrategy") == null ? "INVITE" : str(in, "inviteStrategy");
        if (str(in, "description") == null || str(in, "description").isBlank() || start == null
                || !STRATEGIES.contains(strategy) || end != null && time(end).isBefore(time(start))) {
            throw new ApiError(400, null);
        }
        Long orgId = in.has("parentOrgId") && !in.get("parentOrgId").isJsonNull() ? lng(in, "parentOrgId") : null;
        if (orgId != null && Orgs.roleOf(b, orgId, uid) == null) throw new ApiError(403, null);
        JsonObject a = b.insert("absences", obj("kmUserId", uid, "creatorKmUserId", r.uid, "description", str(in, "description"),
                "start", start, "end", end, "parentOrgId", orgId, "inviteStrategy", strategy));
        unattend(b, a);
        return dto(b, a, r.uid);
    }

    /** A manager of the organisation enters an absence for one of its members. */
    static JsonObject createForMember(Backend b, Req r) {
        JsonObject in = r.body();
        long orgId = lng(in, "parentOrgId");
        if (!may(b, orgId, r.uid, "ORG_ABSENCE_MANAGE")) throw new ApiError(403, null);
        if (Orgs.roleOf(b, orgId, lng(in, "kmUserId")) == null) throw new ApiError(400, null);
        return create(b, r, lng(in, "kmUserId"));
    }

    /** The absences of the given users that overlap the time span and apply to the organisation. */
    static List<JsonObject> check(Backend b, Req r) {
        JsonObject in = r.body();
        OffsetDateTime start = time(date(str(in, "start")));
        OffsetDateTime end = str(in, "end") == null ? start : time(date(str(in, "end")));
        long orgId = lng(in, "parentOrgId");
        Set<Long> users = new HashSet<>();
        if (in.has("kmUserIds") && in.get("kmUserIds").isJsonArray()) {
            in.getAsJsonArray("kmUserIds").forEach(e -> users.add(e.getAsLong()));
        }
        return absent(b, users, orgId, start, end).stream().map(a -> dto(b, a, r.uid)).collect(Collectors.toList());
    }

    /**
     * Rows of the users' absences that overlap start to end and apply to the organisation (0: any).
     * The appointment side reads the inviteStrategy of these rows for whom it invites.
     */
    static List<JsonObject> absent(Backend b, Set<Long> uids, long orgId, OffsetDateTime start, OffsetDateTime end) {
        return b.table("absences").values().stream()
                .filter(a -> uids.contains(lng(a, "kmUserId")) && (orgId == 0 || appliesTo(a, orgId)) && overlaps(a, start, end))
                .collect(Collectors.toList());
    }

    /** The user's absences that cover the appointment's time and apply to its organisation. */
    static List<JsonObject> covering(Backend b, JsonObject app, long uid) {
        return absent(b, Set.of(uid), Appointments.root(b, lng(app, "orgId")), Appointments.time(app, "start"), Appointments.time(app, "end"));
    }

    static boolean overlaps(JsonObject absence, OffsetDateTime start, OffsetDateTime end) {
        return !time(str(absence, "start")).isAfter(end) && (str(absence, "end") == null || !time(str(absence, "end")).isBefore(start));
    }

    /**
     * With INVITE_AUTO_UNATTEND, the absent user's unanswered invitations to appointments in the
     * absence's time (of the organisation it applies to) are answered "not attending", with its description.
     */
    static void unattend(Backend b, JsonObject absence) {
        if (!"INVITE_AUTO_UNATTEND".equals(str(absence, "inviteStrategy"))) return;
        for (JsonObject att : b.table("attendances").values()) {
            JsonObject app = b.table("appointments").get(lng(att, "appointmentId"));
            if (app != null && lng(att, "kmUserId") == lng(absence, "kmUserId") && str(att, "updatedAt") == null
                    && covering(b, app, lng(att, "kmUserId")).contains(absence)) {
                att.addProperty("attending", false);
                att.addProperty("description", str(absence, "description"));
                att.addProperty("updatedAt", now());
            }
        }
    }

    /** The absent one deletes own absences; a manager those entered for the organisation. */
    static Object delete(Backend b, Req r) {
        JsonObject a = b.table("absences").get(r.pl("id"));
        if (a == null) throw new ApiError(404, null);
        if (lng(a, "kmUserId") != r.uid && (lng(a, "parentOrgId") == 0 || !may(b, lng(a, "parentOrgId"), r.uid, "ORG_ABSENCE_MANAGE"))) {
            throw new ApiError(403, null);
        }
        b.table("absences").remove(r.pl("id"));
        return null;
    }

    /** Whether the user holds one of the permissions on the organisation (Orgs' permission context). */
    static boolean may(Backend b, long orgId, long uid, String... permissions) {
        JsonArray held = Orgs.permissionContext(b, uid).getAsJsonArray("permissions");
        return Arrays.stream(permissions).anyMatch(p -> held.contains(obj("orgId", orgId, "permission", p)));
    }

    static OffsetDateTime time(String s) {
        return OffsetDateTime.parse(s, Backend.DATE);
    }
}
