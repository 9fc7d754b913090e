/*
 * Stand-in for the app's real server: the endpoints of the representation jobs (who may act for
 * me, my sub-accounts and their transfer and password, a leader's representatives for a member,
 * and the representative's view of the represented person's appointments).
 * Rows of "representations" keep the app's RepresentationDto fields (mode, parentOrgId, createdAt)
 * plus parentKmUserId, childKmUserId and creatorKmUserId. A row without parentOrgId is a
 * sub-account: its child is a users row with the mail "identifier:parentMail". The users rows carry
 * representationParent / representationChild, kept in step with these rows.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.now;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Representations {

    /** The longest mail a user row takes. */
    static final int MAX_MAIL = 255;

    static void routes(Backend b) {
        b.route("GET", "v3/representation/all", r -> list(b, x -> lng(x, "parentKmUserId") == r.uid));
        b.route("GET", "v3/representation/parents", r -> list(b, x -> lng(x, "childKmUserId") == r.uid));
        b.route("GET", "v3/representation/subaccounts", r -> list(b, x -> lng(x, "parentKmUserId") == r.uid && lng(x, "parentOrgId") == 0));
        b.route("POST", "v3/representation/org", r -> createOrg(b, r));
        // Orgs answers a member's representatives (parentsof) and their candidates from these rows.
        b.route("DELETE", "v3/representation/org/{id}", r -> deleteOrg(b, r));
        b.route("POST", "v3/representation/subaccount", r -> createSubAccount(b, r));
        b.route("DELETE", "v3/representation/subaccount/{id}", r -> deleteSubAccount(b, r));
        b.route("POST", "v3/representation/transfer", r -> transfer(b, r));
        b.route("POST", "v3/representation/subaccount/updatepassword", r -> updatePassword(b, r));
        b.route("POST", "v3/representation/{id}/getpaged/{page}", r -> appointments(b, r));
    }

    /** The row as the app's RepresentationDto reads it. */
    static JsonObject dto(Backend b, JsonObject x) {
        JsonObject out = x.deepCopy();
        out.add("parent", Absences.user(b, lng(x, "parentKmUserId")));
        out.add("child", Absences.user(b, lng(x, "childKmUserId")));
        out.add("creator", Absences.user(b, lng(x, "creatorKmUserId")));
        if (lng(x, "parentOrgId") != 0) out.addProperty("parentOrgName", str(Orgs.org(b, lng(x, "parentOrgId")), "name"));
        return out;
    }

    static List<JsonObject> list(Backend b, Predicate<JsonObject> filter) {
        return b.table("representations").values().stream().filter(filter).map(x -> dto(b, x)).collect(Collectors.toList());
    }

    /**
     * Whether uid may act for child in the parent organisation (0: in any): as the holder of a
     * sub-account or of a representation in that organisation, in WRITE mode to answer.
     */
    static boolean mayActFor(Backend b, long uid, long child, long orgId, boolean write) {
        return b.table("representations").values().stream().anyMatch(x -> lng(x, "parentKmUserId") == uid
                && lng(x, "childKmUserId") == child && (orgId == 0 || lng(x, "parentOrgId") == 0 || lng(x, "parentOrgId") == orgId)
                && (!write || "WRITE".equals(str(x, "mode"))));
    }

    /**
     * A leader names a representative for a member: a chosen user, or one given by mail (a new
     * user is invited when the mail is unknown).
     */
    static JsonObject createOrg(Backend b, Req r) {
        JsonObject in = r.body();
        long orgId = lng(in, "parentOrgId");
        long child = lng(in, "childKmUserId");
        if (!Orgs.isLeader(b, orgId, r.uid)) throw new ApiError(403, null);
        if (Orgs.roleOf(b, orgId, child) == null || str(in, "mode") == null) throw new ApiError(400, null);
        JsonObject parent = lng(in, "parentKmUserId") != 0 ? b.table("users").get(lng(in, "parentKmUserId")) : invite(b, str(in, "parentMail"));
        if (parent == null || lng(parent, "id") == child) throw new ApiError(400, null);
        if (mayActFor(b, lng(parent, "id"), child, orgId, false)) throw new ApiError(400, null);
        return dto(b, add(b, r, parent, child, str(in, "mode"), orgId));
    }

    static JsonObject invite(Backend b, String mail) {
        if (mail == null || mail.isBlank() || mail.contains(":")) throw new ApiError(400, null);
        JsonObject u = Account.byMail(b, mail);
        if (u != null) return u;
        // Named by the mail until the invited person signs up with a name.
        u = Account.newUser(b, mail.trim(), mail.trim(), null);
        u.addProperty("invitationCode", UUID.randomUUID().toString().substring(0, 6));
        b.outbox.add(obj("type", "REPRESENTATION_INVITATION", "to", mail.trim(), "invitationCode", str(u, "invitationCode"), "at", now()));
        return u;
    }

    static JsonObject add(Backend b, Req r, JsonObject parent, long child, String mode, Long orgId) {
        JsonObject x = b.insert("representations", obj("parentKmUserId", lng(parent, "id"), "childKmUserId", child,
                "creatorKmUserId", r.uid, "mode", mode, "parentOrgId", orgId, "createdAt", now()));
        flags(b);
        announce(b, r, x);
        return x;
    }

    /**
     * Notifies the child (REPRESENTATION_NEW_PARENT) and the representative (REPRESENTATION_NEW_CHILD);
     * as their texts read, each row names the other person of the representation.
     */
    static void announce(Backend b, Req r, JsonObject x) {
        long parent = lng(x, "parentKmUserId");
        long child = lng(x, "childKmUserId");
        Account.notify(b, r, 27, List.of(child), "creatorName", Orgs.name(b.table("users").get(parent)));
        Account.notify(b, r, 28, List.of(parent), "creatorName", Orgs.name(b.table("users").get(child)));
    }

    /** The child, the representative or a leader of the organisation ends an org representation. */
    static Object deleteOrg(Backend b, Req r) {
        JsonObject x = b.table("representations").get(r.pl("id"));
        if (x == null || lng(x, "parentOrgId") == 0) throw new ApiError(404, null);
        if (lng(x, "childKmUserId") != r.uid && lng(x, "parentKmUserId") != r.uid && !Orgs.isLeader(b, lng(x, "parentOrgId"), r.uid)) {
            throw new ApiError(403, null);
        }
        b.table("representations").remove(r.pl("id"));
        flags(b);
        return null;
    }

    /** A sub-account of the logged-in user: its own login "identifier:parentMail". */
    static JsonObject createSubAccount(Backend b, Req r) {
        JsonObject in = r.body();
        String id = str(in, "mailIdentifier");
        if (r.me().get("mail").getAsString().contains(":")) throw new ApiError(403, null);
        if (id == null || !id.matches("[A-Za-z0-9+]{3,}") || str(in, "password") == null
                || str(in, "firstname") == null) {
            throw new ApiError(400, null);
        }
        String mail = id + ":" + str(r.me(), "mail");
        if (mail.length() > MAX_MAIL) throw new ApiError(400, "SUBACCOUNT_MAIL_TOO_LONG");
        if (Account.byMail(b, mail) != null) throw new ApiError(400, "SUBACCOUNT_MAIL_ALREADY_EXISTS");
        JsonObject u = Account.newUser(b, mail, str(in, "firstname"), str(in, "lastname"));
        u.add("password", in.get("password"));
        u.addProperty("registered", true);
        // The parent accepted the terms for it.
        for (String k : List.of("touAccepted", "touAcceptedVersion", "locale", "timezoneId")) {
            if (r.me().has(k)) u.add(k, r.me().get(k));
        }
        return dto(b, add(b, r, r.me(), lng(u, "id"), "WRITE", null));
    }

    /** The parent's row of one of its sub-accounts, or 404. */
    static JsonObject subAccount(Backend b, Req r, long representationId) {
        JsonObject x = b.table("representations").get(representationId);
        if (x == null || lng(x, "parentOrgId") != 0 || lng(x, "parentKmUserId") != r.uid) throw new ApiError(404, "SUBACCOUNT_NOT_EXISTING");
        return x;
    }

    /** Deletes the sub-account's user with every representation it is part of. */
    static Object deleteSubAccount(Backend b, Req r) {
        long child = lng(subAccount(b, r, r.pl("id")), "childKmUserId");
        b.table("representations").values().removeIf(x -> lng(x, "childKmUserId") == child || lng(x, "parentKmUserId") == child);
        Account.resetImage(b, b.table("users").get(child));
        b.table("users").remove(child);
        flags(b);
        return null;
    }

    /** The sub-account becomes an account of its own under the given mail, which it then verifies. */
    static Object transfer(Backend b, Req r) {
        JsonObject in = r.body();
        long child = lng(in, "childKmUserId");
        JsonObject x = b.table("representations").values().stream()
                .filter(y -> lng(y, "childKmUserId") == child && lng(y, "parentOrgId") == 0).findFirst().orElse(null);
        subAccount(b, r, x == null ? 0 : lng(x, "id"));
        String mail = str(in, "mail");
        if (mail == null || mail.isBlank() || mail.contains(":")) throw new ApiError(400, null);
        if (Account.byMail(b, mail) != null) throw new ApiError(400, "MAIL_EXISTS");
        JsonObject u = b.table("users").get(child);
        u.addProperty("mail", mail.trim());
        u.addProperty("realMail", true);
        u.addProperty("mailVerified", false);
        b.table("representations").remove(lng(x, "id"));
        flags(b);
        Account.sendVerification(b, u);
        return null;
    }

    static Object updatePassword(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject x = subAccount(b, r, lng(in, "representationId"));
        if (str(in, "password") == null) throw new ApiError(400, null);
        b.table("users").get(lng(x, "childKmUserId")).addProperty("password", str(in, "password"));
        return null;
    }

    /** A page of the represented person's upcoming appointments (of the representation's organisation), as that person sees them. */
    static List<JsonObject> appointments(Backend b, Req r) {
        JsonObject x = b.table("representations").get(r.pl("id"));
        if (x == null || lng(x, "parentKmUserId") != r.uid) throw new ApiError(404, null);
        long child = lng(x, "childKmUserId");
        OffsetDateTime now = OffsetDateTime.now();
        return Appointments.visible(b, child).stream()
                .filter(a -> lng(x, "parentOrgId") == 0 || Appointments.root(b, lng(a, "orgId")) == lng(x, "parentOrgId"))
                .filter(a -> (bool(a, "published") || Appointments.canEdit(b, a, child)) && !Absences.time(str(a, "end")).isBefore(now))
                .sorted(Comparator.comparing((JsonObject a) -> Absences.time(str(a, "start"))))
                .skip(r.pl("page") * Appointments.PAGE_SIZE).limit(Appointments.PAGE_SIZE)
                .map(a -> Appointments.dto(b, a, child)).collect(Collectors.toList());
    }

    /** Sets each user's representationParent / representationChild from the stored rows. */
    static void flags(Backend b) {
        for (JsonObject u : b.table("users").values()) {
            long id = lng(u, "id");
            u.addProperty("representationParent", b.table("representations").values().stream().anyMatch(x -> lng(x, "parentKmUserId") == id));
            u.addProperty("representationChild", b.table("representations").values().stream().anyMatch(x -> lng(x, "childKmUserId") == id));
        }
    }
}
