/*
 * Stand-in for the app's real server: the endpoints of the organisation jobs (parent orgs,
 * sub-orgs, groups, memberships, join requests and invitations, tags on group members, birthdays,
 * admin handover) and the user's permission context.
 *
 * Tables: "orgs" holds one row per parent org, sub-org (parentId set) and group (grouporg true,
 * parentId set) with the stored OrgDto fields; the per-user fields are computed by orgDto.
 * "memberships" {orgId, kmUserId, roleId (KmRole id: 1 MEMBER, 2 LEADER, 3 SECRETARY,
 * 4 CO_LEADER), state (APPROVED or REQUESTED: a join request), active, tags (ids of "tags" rows,
 * for group members)}. A member added by mail who has no account yet is an unregistered user with
 * an invitationCode (see Account). "admintransitions" and "tags" are described where they are used.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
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

final class Orgs {

    static final int MEMBER = 1;
    static final int LEADER = 2;
    static final int CO_LEADER = 4;
    static final String APPROVED = "APPROVED";
    static final String REQUESTED = "REQUESTED";
    static final int SECRETARY = 3;
    static final int MAX_NAME = 100;
    static final int SEARCH_PAGE = 10;
    static final String TAG_COLOR = "#607D8B";
    static final Comparator<JsonObject> BY_NAME = Comparator.comparing(o -> str(o, "name").toLowerCase());
    /** The org fields the app's create and update DTOs set. */
    static final List<String> SETTINGS = List.of("name", "address", "attendanceVisibility", "descriptionVisibility",
            "showAllAppointmentsToMembers", "allowMemberSendMessage");

    static void routes(Backend b) {
        b.route("GET", "v4/kmrole/permissioncontext", r -> permissionContext(b, r.uid));
        b.route("POST", "v2/org/createparent", r -> createParent(b, r));
        b.route("POST", "v2/org/updateparent", r -> updateParent(b, r));
        b.route("GET", "v2/org/getparentsbyrole/{roleId}", r -> byRole(b, r.uid, Integer.parseInt(r.p("roleId")), true));
        b.route("GET", "v2/org/getbyrole/{roleId}", r -> byRole(b, r.uid, Integer.parseInt(r.p("roleId")), false));
        b.route("GET", "v2/org/getbyrole/{roleId}/{kmUserId}/{parentOrgId}", r -> byRoleInParent(b, r));
        b.route("POST", "v2/org/search", r -> search(b, r));
        b.route("GET", "v2/org/{id}", r -> orgDto(b, org(b, r.pl("id")), r.uid));
        b.route("PUT", "v1/org/requestmember/{orgId}", r -> requestMembership(b, r));
        b.route("PUT", "v1/org/skiprequestmember/{orgId}", r -> skipMembershipRequest(b, r));
        b.route("PUT", "v1/org/acceptmember/{kmUserId}/{orgId}", r -> acceptMembership(b, r));
        b.route("PUT", "v1/org/rejectmember/{kmUserId}/{orgId}", r -> { leader(b, r.pl("orgId"), r.uid); leave(b, r.pl("orgId"), r.pl("kmUserId"), REQUESTED); return null; });
        b.route("PUT", "v2/org/{orgId}/member/{kmUserId}/activate", r -> setActive(b, r, true));
        b.route("PUT", "v2/org/{orgId}/member/{kmUserId}/deactivate", r -> setActive(b, r, false));
        b.route("PUT", "v2/org/{orgId}/sendinvitation/{kmUserId}", r -> sendInvitation(b, r));
        b.route("PUT", "v2/org/{orgId}/leave", r -> leaveParent(b, r));
        b.route("PUT", "v2/org/{orgId}/requestpro", r -> requestPro(b, r));
        b.route("PUT", "v1/org/remove/{orgId}", r -> removeOrg(b, r.pl("orgId"), r.uid));
        b.route("DELETE", "v3/groups/{orgId}", r -> removeOrg(b, r.pl("orgId"), r.uid));
        b.route("POST", "v1/upload/org/{orgId}", r -> uploadImage(b, r));
        b.route("PUT", "v3/org/{orgId}/resetprofilepic", r -> { resetImage(b, leader(b, r.pl("orgId"), r.uid)); return orgDto(b, org(b, r.pl("orgId")), r.uid); });
        b.route("GET", "v3/org/birthdays/{orgId}", r -> birthdays(b, r));
        b.route("GET", "v2/org/{orgId}/leaders", r -> memberDtos(b, r.pl("orgId"), m -> approved(m) && lng(m, "roleId") == LEADER, false));

        b.route("GET", "v2/org/{orgId}/admintransition", r -> adminTransition(b, r.pl("orgId")));
        b.route("PUT", "v2/org/{orgId}/admintransition/accept", r -> endAdminTransition(b, r, true));
        b.route("PUT", "v2/org/{orgId}/admintransition/decline", r -> endAdminTransition(b, r, false));
        b.route("PUT", "v2/org/{orgId}/admintransition/cancel", r -> endAdminTransition(b, r, false));

        b.route("GET", "v2/org/getchildren/{orgId}", r -> children(b, r, false));
        b.route("GET", "v3/org/getchildrenwithgroups/{orgId}", r -> children(b, r, true));
        b.route("POST", "v2/org/createsub", r -> createChild(b, r, false));
        b.route("POST", "v2/org/updatesub", r -> updateChild(b, r));
        b.route("GET", "v2/org/{orgId}/members", r -> members(b, r));
        b.route("GET", "v2/org/{orgId}/members/approved", r -> memberDtos(b, r.pl("orgId"), Orgs::approved, false));
        b.route("GET", "v2/org/{orgId}/members/candidates", r -> candidates(b, r.pl("orgId")));
        b.route("GET", "v2/org/{orgId}/members/{kmUserId}", r -> memberDto(b, member(b, r.pl("orgId"), r.pl("kmUserId")), false));
        b.route("POST", "v1/org/addmembers", r -> addMembers(b, r, lng(r.body(), "orgId"), Backend.GSON.fromJson(r.body().get("kmUserIds"), long[].class), null));
        b.route("POST", "v2/org/removemembers", r -> removeMembers(b, r, lng(r.body(), "orgId")));
        b.route("POST", "v3/org/addmemberbymail", r -> addMemberByMail(b, r));
        b.route("GET", "v2/org/{orgId}/{kmUserId}/representation/candidates", r -> representationCandidates(b, r));

        b.route("GET", "v3/groups/getbyparentorg/{orgId}", r -> groups(b, r));
        b.route("POST", "v3/groups", r -> createChild(b, r, true));
        b.route("GET", "v3/groups/{orgId}", r -> orgDto(b, org(b, r.pl("orgId")), r.uid));
        b.route("POST", "v3/groups/update", r -> updateChild(b, r));
        b.route("GET", "v3/groups/{orgId}/members/kmuser", r -> memberDtos(b, r.pl("orgId"), Orgs::approved, false));
        b.route("GET", "v3/groups/{orgId}/members/groupbytags", r -> membersByTag(b, r.pl("orgId")));
        b.route("GET", "v3/groups/{orgId}/members/candidates", r -> candidates(b, r.pl("orgId")));
        b.route("POST", "v3/groups/addmembers", r -> addGroupMembers(b, r, lng(r.body(), "groupId"), r.body().getAsJsonArray("members")));
        b.route("POST", "v3/groups/removemembers", r -> removeMembers(b, r, lng(r.body(), "groupId")));
        b.route("POST", "v3/groups/updatemembertags", r -> updateMemberTags(b, r));
        b.route("GET", "v2/tags/{orgId}/members", r -> tagSuggestions(b, r));

        b.route("POST", "v4/org/orgswithrolesofkmuser", r -> orgsWithRoles(b, r));
        b.route("GET", "v3/representation/parentsof/{childId}/parentorg/{orgId}", r -> representatives(b, r));
    }

    // ---- helpers other areas call ----

    /** The stored row, or 404. */
    static JsonObject org(Backend b, long orgId) {
        JsonObject o = b.table("orgs").get(orgId);
        if (o == null) throw new ApiError(404, null);
        return o;
    }

    /** KmRole id of an approved member, else null. */
    static Integer roleOf(Backend b, long orgId, long uid) {
        JsonObject m = membership(b, orgId, uid);
        return m != null && APPROVED.equals(str(m, "state")) ? (int) lng(m, "roleId") : null;
    }

    /** LEADER or CO_LEADER of the org, or of its parent for sub-orgs and groups. */
    static boolean isLeader(Backend b, long orgId, long uid) {
        Integer role = roleOf(b, orgId, uid);
        if (role != null && (role == LEADER || role == CO_LEADER)) return true;
        JsonObject o = b.table("orgs").get(orgId);
        return o != null && o.has("parentId") && !o.get("parentId").isJsonNull() && isLeader(b, lng(o, "parentId"), uid);
    }

    /** User rows of the approved members. */
    static List<JsonObject> memberUsers(Backend b, long orgId) {
        return memberships(b, orgId).stream().filter(m -> APPROVED.equals(str(m, "state")))
                .map(m -> b.table("users").get(lng(m, "kmUserId"))).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** Every org row (parent, sub-org, group) where the user is an approved member or a leader (isLeader). */
    static List<JsonObject> orgsOf(Backend b, long uid) {
        return b.table("orgs").values().stream().filter(o -> roleOf(b, lng(o, "id"), uid) != null || isLeader(b, lng(o, "id"), uid))
                .collect(Collectors.toList());
    }

    /** The OrgDto the app reads, with the fields computed for that user. */
    static JsonObject orgDto(Backend b, JsonObject org, long uid) {
        JsonObject out = org.deepCopy();
        long id = lng(org, "id");
        Integer role = roleOf(b, id, uid);
        if (role == null && isLeader(b, id, uid)) role = roleOf(b, lng(org, "parentId"), uid);
        out.addProperty("liRoleId", role);
        JsonObject m = membership(b, id, uid);
        out.addProperty("liPendingRequest", m != null && REQUESTED.equals(str(m, "state")));
        List<JsonObject> members = memberUsers(b, id);
        out.addProperty("numApprovedMembers", members.size());
        List<String> leaders = memberships(b, id).stream()
                .filter(x -> APPROVED.equals(str(x, "state")) && lng(x, "roleId") == LEADER)
                .map(x -> name(b.table("users").get(lng(x, "kmUserId")))).collect(Collectors.toList());
        out.addProperty("leaderNames", String.join(", ", leaders));
        out.addProperty("leaderCount", leaders.size());
        JsonObject parent = lng(org, "parentId") == 0 ? null : b.table("orgs").get(lng(org, "parentId"));
        if (parent != null) out.addProperty("parentName", str(parent, "name"));
        // Sub-orgs and groups show the visibilities of their parent, which the appointment form presets from, and its umbrella, which its org check compares.
        for (String k : List.of("attendanceVisibility", "descriptionVisibility", "umbrellaOrgId")) {
            if (parent != null && !out.has(k) && parent.has(k)) out.add(k, parent.get(k));
        }
        JsonObject admin = b.table("users").get(lng(parent == null ? org : parent, "adminKmUserId"));
        if (admin != null) out.addProperty("adminKmUserId", lng(admin, "id"));
        if (admin != null) out.addProperty("adminKmUserName", name(admin));
        if (parent == null && !bool(org, "grouporg")) out.addProperty("rootFolderId", Files.rootFolderId(b, id));
        long root = parent == null ? id : lng(parent, "id");
        out.add("paymentPlan", b.paymentPlan(root, memberUsers(b, root).size()));
        return out;
    }

    // ---- permission context ----

    /**
     * The user's permission context: every KmPermission on the orgs the user leads, plus the
     * permissions of the roles in "roles" {orgId, name, permissions, applyAllMembers, active} that
     * "roleassignments" {orgId, kmUserId, roleId} give the user or that apply to all members. The
     * music piece and room permissions of a sub-org's or group's role count on its parent org.
     */
    static JsonObject permissionContext(Backend b, long uid) {
        TreeSet<String> pairs = new TreeSet<>();
        for (JsonObject o : b.table("orgs").values()) {
            if (isLeader(b, lng(o, "id"), uid)) Roles.PERMISSIONS.keySet().forEach(p -> pairs.add(lng(o, "id") + ":" + p));
        }
        for (JsonObject role : b.table("roles").values()) {
            if (role.has("active") && !bool(role, "active")) continue;
            List<Long> orgIds = new ArrayList<>();
            if (bool(role, "applyAllMembers") && roleOf(b, lng(role, "orgId"), uid) != null) orgIds.add(lng(role, "orgId"));
            b.table("roleassignments").values().stream()
                    .filter(a -> lng(a, "kmUserId") == uid && lng(a, "roleId") == lng(role, "id") && roleOf(b, lng(a, "orgId"), uid) != null)
                    .forEach(a -> orgIds.add(lng(a, "orgId")));
            JsonArray perms = role.has("permissions") ? role.getAsJsonArray("permissions") : new JsonArray();
            orgIds.forEach(orgId -> perms.forEach(p -> pairs.add((Roles.PARENT_ORG_SCOPE.contains(p.getAsString())
                    ? Roles.parentOrgId(b, orgId) : orgId) + ":" + p.getAsString())));
        }
        List<JsonObject> permissions = pairs.stream().map(s -> s.split(":"))
                .map(s -> obj("orgId", Long.parseLong(s[0]), "permission", s[1])).collect(Collectors.toList());
        return obj("hash", Integer.toHexString(pairs.toString().hashCode()), "permissions", permissions);
    }

    /** The key the app compares to know when to fetch its permission context again. */
    static String permissionKey(Backend b, long uid) {
        return str(permissionContext(b, uid), "hash");
    }

    // ---- parent orgs ----

    static JsonObject createParent(Backend b, Req r) {
        JsonObject in = r.body();
        if (str(in, "name") == null) throw new ApiError(400, null);
        JsonObject o = obj("typId", in.get("typId"), "grouporg", false, "imageGenerated", true, "adminKmUserId", r.uid);
        settings(b, o, in);
        b.insert("orgs", o);
        join(b, lng(o, "id"), r.uid, LEADER, APPROVED);
        return orgDto(b, o, r.uid);
    }

    /** Only the fields sent change; a new admin is proposed as an admin handover, not set. */
    static JsonObject updateParent(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject o = leader(b, lng(in, "id"), r.uid);
        if (in.has("adminKmUserId") && !in.get("adminKmUserId").isJsonNull() && lng(in, "adminKmUserId") != lng(o, "adminKmUserId")) {
            proposeAdmin(b, r, o, lng(in, "adminKmUserId"));
        }
        settings(b, o, in);
        if (in.has("orgTypId") && !in.get("orgTypId").isJsonNull()) o.add("typId", in.get("orgTypId"));
        return orgDto(b, o, r.uid);
    }

    /** Copies the given settings of a create or update DTO onto the row; a new address gets an id. */
    static void settings(Backend b, JsonObject o, JsonObject in) {
        if (in.has("name") && (str(in, "name") == null || str(in, "name").isBlank())) throw new ApiError(400, null);
        if (in.has("name") && str(in, "name").length() > MAX_NAME) throw new ApiError(400, "MAX_LENGTH_ORG_NAME");
        for (String k : SETTINGS) {
            if (in.has(k) && !in.get(k).isJsonNull()) o.add(k, in.get(k).deepCopy());
        }
        if (o.has("address") && o.get("address").isJsonObject() && !o.getAsJsonObject("address").has("id")) {
            o.getAsJsonObject("address").addProperty("id", b.nextId());
        }
    }

    /** Orgs, no groups, with an approved membership of that role (role 1, MEMBER, means any role; LEADER, those isLeader gives); parents only if asked. */
    static List<JsonObject> byRole(Backend b, long uid, int roleId, boolean parentsOnly) {
        return orgsOf(b, uid).stream()
                .filter(o -> !bool(o, "grouporg") && (!parentsOnly || lng(o, "parentId") == 0))
                .filter(o -> roleId == MEMBER || (roleId == LEADER ? isLeader(b, lng(o, "id"), uid) : roleOf(b, lng(o, "id"), uid) == roleId))
                .sorted(BY_NAME).map(o -> orgDto(b, o, uid)).collect(Collectors.toList());
    }

    /** The sub-orgs and groups of a parent org where a member holds the role (1 means any). */
    static List<JsonObject> byRoleInParent(Backend b, Req r) {
        leader(b, r.pl("parentOrgId"), r.uid);
        int roleId = Integer.parseInt(r.p("roleId"));
        return children(b, r.pl("parentOrgId")).stream()
                .filter(o -> roleOf(b, lng(o, "id"), r.pl("kmUserId")) != null
                        && (roleId == MEMBER || roleOf(b, lng(o, "id"), r.pl("kmUserId")) == roleId))
                .map(o -> orgDto(b, o, r.uid)).collect(Collectors.toList());
    }

    /** Parent orgs whose name holds the term, in pages of SEARCH_PAGE; the app sends the page as rowCount. */
    static List<JsonObject> search(Backend b, Req r) {
        String term = str(r.body(), "searchTerm");
        int page = (int) lng(r.body(), "rowCount");
        if (term == null || term.trim().length() < 3) return List.of();
        return b.table("orgs").values().stream()
                .filter(o -> lng(o, "parentId") == 0 && str(o, "name").toLowerCase().contains(term.trim().toLowerCase()))
                .sorted(BY_NAME).skip((long) page * SEARCH_PAGE).limit(SEARCH_PAGE)
                .map(o -> orgDto(b, o, r.uid)).collect(Collectors.toList());
    }

    static Object requestMembership(Backend b, Req r) {
        long orgId = r.pl("orgId"), uid = r.uid;
        JsonObject o = org(b, orgId);
        if (lng(o, "parentId") != 0) throw new ApiError(400, null);
        if (membership(b, orgId, uid) == null) {
            join(b, orgId, uid, MEMBER, REQUESTED);
            leaders(b, orgId).forEach(l -> b.outbox.add(obj("type", "MEMBERSHIP_REQUEST", "to", str(l, "mail"), "orgId", orgId, "kmUserId", uid, "at", now())));
            notifyOrg(b, r, 7, leaderIds(b, orgId), o);
        }
        return null;
    }

    /** The user withdraws the join request; the leaders hear of it. */
    static Object skipMembershipRequest(Backend b, Req r) {
        JsonObject m = membership(b, r.pl("orgId"), r.uid);
        if (m != null && !approved(m)) notifyOrg(b, r, 33, leaderIds(b, r.pl("orgId")), org(b, r.pl("orgId")));
        leave(b, r.pl("orgId"), r.uid, REQUESTED);
        return null;
    }

    static Object acceptMembership(Backend b, Req r) {
        long orgId = r.pl("orgId");
        leader(b, orgId, r.uid);
        JsonObject m = member(b, orgId, r.pl("kmUserId"));
        if (!REQUESTED.equals(str(m, "state"))) throw new ApiError(400, null);
        checkPlan(b, orgId);
        join(b, orgId, r.pl("kmUserId"), MEMBER, APPROVED);
        notifyOrg(b, r, 8, List.of(r.pl("kmUserId")), org(b, orgId));
        return null;
    }

    static Object setActive(Backend b, Req r, boolean active) {
        leader(b, r.pl("orgId"), r.uid);
        member(b, r.pl("orgId"), r.pl("kmUserId")).addProperty("active", active);
        return null;
    }

    /** Mails the member's invitation code again; only unregistered members have one to use. */
    static Object sendInvitation(Backend b, Req r) {
        leader(b, r.pl("orgId"), r.uid);
        JsonObject u = b.table("users").get(lng(member(b, r.pl("orgId"), r.pl("kmUserId")), "kmUserId"));
        if (bool(u, "registered")) throw new ApiError(400, "INVITATION_USER_ALREADY_REGISTERED");
        invite(b, u, r.pl("orgId"));
        return null;
    }

    static Object leaveParent(Backend b, Req r) {
        JsonObject o = org(b, r.pl("orgId"));
        if (lng(o, "adminKmUserId") == r.uid) throw new ApiError(400, "LEAVE_ORG_ASSIGNED_ADMIN");
        if (roleOf(b, lng(o, "id"), r.uid) == null) throw new ApiError(403, null);
        leave(b, lng(o, "id"), r.uid, null);
        return null;
    }

    /** A member asks the admin for the pro plan; the server mails the admin. */
    static Object requestPro(Backend b, Req r) {
        JsonObject o = org(b, r.pl("orgId"));
        if (roleOf(b, lng(o, "id"), r.uid) == null) throw new ApiError(403, null);
        JsonObject admin = b.table("users").get(lng(o, "adminKmUserId"));
        b.outbox.add(obj("type", "REQUEST_PRO", "to", admin == null ? null : str(admin, "mail"), "orgId", lng(o, "id"), "kmUserId", r.uid, "at", now()));
        return null;
    }

    /** A parent org is deleted by its admin, a sub-org or group by a leader; children and memberships go with it. */
    static Object removeOrg(Backend b, long orgId, long uid) {
        JsonObject o = leader(b, orgId, uid);
        if (lng(o, "parentId") == 0 && lng(o, "adminKmUserId") != uid) throw new ApiError(403, null);
        for (JsonObject child : children(b, orgId)) removeOrg(b, lng(child, "id"), uid);
        b.table("memberships").values().removeIf(m -> lng(m, "orgId") == orgId);
        b.table("admintransitions").values().removeIf(t -> lng(t, "orgId") == orgId);
        resetImage(b, o);
        b.table("orgs").remove(orgId);
        syncUsers(b);
        return null;
    }

    static JsonObject uploadImage(Backend b, Req r) {
        JsonObject o = leader(b, r.pl("orgId"), r.uid);
        Backend.Raw file = r.file();
        resetImage(b, o);
        String key = "org-" + lng(o, "id") + "-" + b.nextId();
        b.images.put(key, file);
        o.addProperty("imageUrl", r.base() + "img/" + key);
        o.addProperty("imageGenerated", false);
        return obj("imageUrl", str(o, "imageUrl"));
    }

    static void resetImage(Backend b, JsonObject o) {
        String url = str(o, "imageUrl");
        if (url != null) b.images.remove(url.substring(url.lastIndexOf('/') + 1));
        o.remove("imageUrl");
        o.addProperty("imageGenerated", true);
    }

    /** Approved members with a birthday, the next birthday first. */
    static List<JsonObject> birthdays(Backend b, Req r) {
        long orgId = r.pl("orgId");
        if (!permissionContext(b, r.uid).getAsJsonArray("permissions").contains(obj("orgId", orgId, "permission", "ORG_BIRTHDAY_READ"))) {
            throw new ApiError(403, null);
        }
        LocalDate today = LocalDate.now();
        return memberUsers(b, orgId).stream().filter(u -> str(u, "birthday") != null)
                .sorted(Comparator.comparingLong(u -> {
                    LocalDate day = OffsetDateTime.parse(str(u, "birthday"), Backend.DATE).toLocalDate();
                    LocalDate next = day.withYear(today.getYear());
                    return ChronoUnit.DAYS.between(today, next.isBefore(today) ? next.plusYears(1) : next);
                }))
                .map(Account::dto).collect(Collectors.toList());
    }

    // ---- admin handover ("admintransitions" {orgId, creatorKmUserId, nextAdminKmUserId}) ----

    static void proposeAdmin(Backend b, Req r, JsonObject o, long next) {
        if (lng(o, "adminKmUserId") != r.uid) throw new ApiError(403, null);
        if (transition(b, lng(o, "id")) != null) throw new ApiError(400, "ADMIN_TRANSITION_ALREADY_ACTIVE");
        JsonObject m = membership(b, lng(o, "id"), next);
        if (roleOf(b, lng(o, "id"), next) == null || lng(m, "roleId") != LEADER) throw new ApiError(400, null);
        if (m.has("active") && !bool(m, "active")) throw new ApiError(400, "ADMIN_TRANSITION_NEW_ADMIN_INACTIVE");
        b.insert("admintransitions", obj("orgId", lng(o, "id"), "creatorKmUserId", r.uid, "nextAdminKmUserId", next, "createdAt", now()));
        notifyOrg(b, r, 19, List.of(next), o);
    }

    static JsonObject transition(Backend b, long orgId) {
        return b.table("admintransitions").values().stream().filter(t -> lng(t, "orgId") == orgId).findFirst().orElse(null);
    }

    static JsonObject adminTransition(Backend b, long orgId) {
        JsonObject t = transition(b, orgId);
        if (t == null) return null;
        return obj("parentOrgId", orgId, "creator", Account.dto(b.table("users").get(lng(t, "creatorKmUserId"))),
                "nextAdmin", Account.dto(b.table("users").get(lng(t, "nextAdminKmUserId"))));
    }

    /**
     * The next admin accepts (and becomes admin) or declines; another leader may cancel it. The
     * creator and the next admin hear of it (ADMIN_TRANSITION_ACCEPTED 20, DECLINED 21, CANCELLED 22).
     */
    static Object endAdminTransition(Backend b, Req r, boolean accept) {
        JsonObject t = transition(b, r.pl("orgId"));
        if (t == null) throw new ApiError(404, null);
        boolean next = lng(t, "nextAdminKmUserId") == r.uid;
        if (next != r.path[r.path.length - 1].matches("accept|decline") || !next && !isLeader(b, r.pl("orgId"), r.uid)) {
            throw new ApiError(403, null);
        }
        if (accept) org(b, r.pl("orgId")).addProperty("adminKmUserId", r.uid);
        b.table("admintransitions").remove(lng(t, "id"));
        notifyOrg(b, r, 20 + List.of("accept", "decline", "cancel").indexOf(r.path[r.path.length - 1]),
                List.of(lng(t, "creatorKmUserId"), lng(t, "nextAdminKmUserId")), org(b, r.pl("orgId")));
        return null;
    }

    // ---- sub-orgs and groups ----

    static List<JsonObject> children(Backend b, long orgId) {
        return b.table("orgs").values().stream().filter(o -> lng(o, "parentId") == orgId)
                .sorted(Comparator.comparingLong((JsonObject o) -> lng(o, "sort")).thenComparing(BY_NAME)).collect(Collectors.toList());
    }

    static List<JsonObject> children(Backend b, Req r, boolean withGroups) {
        if (roleOf(b, r.pl("orgId"), r.uid) == null) throw new ApiError(403, null);
        return children(b, r.pl("orgId")).stream().filter(o -> withGroups || !bool(o, "grouporg"))
                .map(o -> orgDto(b, o, r.uid)).collect(Collectors.toList());
    }

    static List<JsonObject> groups(Backend b, Req r) {
        if (roleOf(b, r.pl("orgId"), r.uid) == null) throw new ApiError(403, null);
        return children(b, r.pl("orgId")).stream().filter(o -> bool(o, "grouporg"))
                .map(o -> orgDto(b, o, r.uid)).collect(Collectors.toList());
    }

    /** A sub-org (with memberKmUserIds) or a group (with members and their tags, a pro feature). */
    static JsonObject createChild(Backend b, Req r, boolean group) {
        JsonObject in = r.body();
        JsonObject parent = leader(b, lng(in, "parentId"), r.uid);
        if (lng(parent, "parentId") != 0) throw new ApiError(400, null);
        if (group && !b.paymentPlan(lng(parent, "id"), 0).get("proFeaturesAvailable").getAsBoolean()) throw new ApiError(403, null);
        JsonObject o = obj("parentId", lng(parent, "id"), "grouporg", group, "imageGenerated", true, "sort", lng(in, "sort"),
                "typId", parent.get("typId"));
        if (!in.has("name")) throw new ApiError(400, null);
        settings(b, o, obj("name", str(in, "name")));
        b.insert("orgs", o);
        syncUsers(b);
        if (group) {
            addGroupMembers(b, r, lng(o, "id"), in.getAsJsonArray("members"));
        } else if (in.has("memberKmUserIds") && !in.get("memberKmUserIds").isJsonNull()) {
            addMembers(b, r, lng(o, "id"), Backend.GSON.fromJson(in.get("memberKmUserIds"), long[].class), null);
        }
        return orgDto(b, o, r.uid);
    }

    static JsonObject updateChild(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject o = leader(b, lng(in, "id"), r.uid);
        if (lng(o, "parentId") == 0) throw new ApiError(400, null);
        settings(b, o, in.has("name") ? obj("name", str(in, "name")) : new JsonObject());
        if (in.has("sort") && !in.get("sort").isJsonNull()) o.add("sort", in.get("sort"));
        return orgDto(b, o, r.uid);
    }

    // ---- members ----

    /** Approved members and open join requests; sub-org and group memberships on request. */
    static List<JsonObject> members(Backend b, Req r) {
        if (roleOf(b, r.pl("orgId"), r.uid) == null) throw new ApiError(403, null);
        return memberDtos(b, r.pl("orgId"), m -> true, "true".equals(r.q("includeSubOrgMemberships")));
    }

    static List<JsonObject> memberDtos(Backend b, long orgId, Predicate<JsonObject> which, boolean withChildren) {
        org(b, orgId);
        return memberships(b, orgId).stream().filter(which).map(m -> memberDto(b, m, withChildren))
                .filter(Objects::nonNull).sorted(Comparator.comparing(u -> name(u).toLowerCase())).collect(Collectors.toList());
    }

    /** The member's KmUserDto in the org: pending while requested, active as set there, with its tags. */
    static JsonObject memberDto(Backend b, JsonObject m, boolean withChildren) {
        JsonObject u = b.table("users").get(lng(m, "kmUserId"));
        if (u == null) return null;
        JsonObject out = Account.dto(u);
        out.addProperty("pending", REQUESTED.equals(str(m, "state")));
        out.addProperty("active", !m.has("active") || bool(m, "active"));
        JsonArray tags = new JsonArray();
        m.getAsJsonArray("tags").forEach(id -> {
            JsonObject t = b.table("tags").get(id.getAsLong());
            if (t != null) tags.add(tagDto(t));
        });
        out.add("tags", tags);
        if (withChildren) {
            out.add("assignedSubOrgsAndGroups", Backend.GSON.toJsonTree(children(b, lng(m, "orgId")).stream()
                    .filter(o -> roleOf(b, lng(o, "id"), lng(u, "id")) != null).map(o -> orgDto(b, o, lng(u, "id"))).collect(Collectors.toList())));
        }
        return out;
    }

    static JsonObject member(Backend b, long orgId, long uid) {
        JsonObject m = membership(b, orgId, uid);
        if (m == null) throw new ApiError(404, null);
        return m;
    }

    /** Approved members of the parent org who are not yet in the sub-org or group. */
    static List<JsonObject> candidates(Backend b, long orgId) {
        long parentId = lng(org(b, orgId), "parentId");
        return memberDtos(b, parentId, m -> approved(m) && membership(b, orgId, lng(m, "kmUserId")) == null, false);
    }

    /** Adds approved members of the parent org to a sub-org or group; tags[i] (may be null) go with kmUserIds[i]. */
    static Object addMembers(Backend b, Req r, long orgId, long[] uids, List<JsonArray> tags) {
        JsonObject o = leader(b, orgId, r.uid);
        for (int i = 0; i < uids.length; i++) {
            if (lng(o, "parentId") == 0 || roleOf(b, lng(o, "parentId"), uids[i]) == null) throw new ApiError(400, null);
            join(b, orgId, uids[i], MEMBER, APPROVED);
            notifyOrg(b, r, 5, List.of(uids[i]), o);
            if (tags != null && tags.get(i) != null) setTags(b, membership(b, orgId, uids[i]), lng(o, "parentId"), tags.get(i));
        }
        return null;
    }

    static Object addGroupMembers(Backend b, Req r, long groupId, JsonArray members) {
        List<Long> uids = new ArrayList<>();
        List<JsonArray> tags = new ArrayList<>();
        for (var e : members == null ? new JsonArray() : members) {
            JsonObject u = e.getAsJsonObject();
            uids.add(lng(u, "kmUserId"));
            tags.add(u.has("tags") && u.get("tags").isJsonArray() ? u.getAsJsonArray("tags") : null);
        }
        return addMembers(b, r, groupId, uids.stream().mapToLong(Long::longValue).toArray(), tags);
    }

    /** Removes members; from a parent org also from its sub-orgs and groups. The admin stays. */
    static Object removeMembers(Backend b, Req r, long orgId) {
        JsonObject o = leader(b, orgId, r.uid);
        for (long uid : Backend.GSON.fromJson(r.body().get("kmUserIds"), long[].class)) {
            if (lng(o, "parentId") == 0 && lng(o, "adminKmUserId") == uid) throw new ApiError(400, "LEAVE_ORG_ASSIGNED_ADMIN");
            leave(b, orgId, uid, null);
        }
        return null;
    }

    /**
     * Adds a member by mail or mobile phone. A known mail adds its user; otherwise a new,
     * unregistered user is made and gets an invitation. The unpaid plan stops at its included members.
     */
    static Object addMemberByMail(Backend b, Req r) {
        JsonObject in = r.body();
        long orgId = lng(in, "orgId");
        JsonObject o = leader(b, orgId, r.uid);
        if (lng(o, "parentId") != 0 || str(in, "firstname") == null || str(in, "lastname") == null
                || str(in, "mail") == null && str(in, "mobilePhone") == null) throw new ApiError(400, null);
        checkPlan(b, orgId);
        JsonObject u = Account.byMail(b, str(in, "mail"));
        if (u != null && roleOf(b, orgId, lng(u, "id")) != null) throw new ApiError(400, "MAIL_EXISTS");
        if (u == null) {
            u = Account.newUser(b, str(in, "mail"), str(in, "firstname"), str(in, "lastname"));
            u.addProperty("mobilePhone", str(in, "mobilePhone"));
            u.addProperty("invitationCode", UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        }
        join(b, orgId, lng(u, "id"), MEMBER, APPROVED);
        notifyOrg(b, r, 5, List.of(lng(u, "id")), o);
        if (bool(u, "registered")) {
            b.outbox.add(obj("type", "ADDED_TO_ORG", "to", str(u, "mail"), "orgId", orgId, "at", now()));
        } else {
            invite(b, u, orgId);
        }
        return null;
    }

    /** A leader edits a member who has no account yet (v2/kmu/update with the member's id). */
    static JsonObject updateMember(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject u = b.table("users").get(lng(in, "id"));
        if (u == null || bool(u, "registered") || orgsOf(b, lng(u, "id")).stream().noneMatch(o -> isLeader(b, lng(o, "id"), r.uid))) {
            throw new ApiError(403, null);
        }
        String mail = str(in, "mail");
        if (mail != null && !mail.equalsIgnoreCase(str(u, "mail")) && Account.byMail(b, mail) != null) throw new ApiError(400, "MAIL_EXISTS");
        for (String k : List.of("firstname", "lastname", "mail", "mobilePhone")) {
            if (in.has(k)) u.add(k, in.get(k));
        }
        u.addProperty("realMail", mail != null && !mail.contains(":"));
        return Account.dto(u);
    }

    static void invite(Backend b, JsonObject u, long orgId) {
        b.outbox.add(obj("type", "INVITATION", "to", str(u, "mail") != null ? str(u, "mail") : str(u, "mobilePhone"),
                "orgId", orgId, "invitationCode", str(u, "invitationCode"), "at", now()));
    }

    /** The unpaid plan takes no more members than it includes. */
    static void checkPlan(Backend b, long orgId) {
        if (!b.paymentPlan(orgId, memberUsers(b, orgId).size()).get("addingMembersAvailable").getAsBoolean()) {
            throw new ApiError(400, "PAYMENT_MAX_MEMBERS_FOR_PLAN_REACHED");
        }
    }

    /** Approved members of the parent org, except the member, who may represent the member. */
    static List<JsonObject> representationCandidates(Backend b, Req r) {
        leader(b, r.pl("orgId"), r.uid);
        return memberDtos(b, r.pl("orgId"), m -> approved(m) && lng(m, "kmUserId") != r.pl("kmUserId"), false);
    }

    // ---- tags on group members ("tags" {orgId (parent org), tag, color, context "MEMBER"}; memberships keep tag ids) ----

    static JsonObject tagDto(JsonObject t) {
        return obj("id", lng(t, "id"), "tag", str(t, "tag"), "color", str(t, "color"));
    }

    /** Sets the member's tags by name; a name the parent org has no member tag for yet becomes one. */
    static void setTags(Backend b, JsonObject m, long parentId, JsonArray names) {
        JsonArray ids = new JsonArray();
        for (var e : names) {
            String name = e.getAsString().trim();
            JsonObject t = memberTags(b, parentId).stream().filter(x -> str(x, "tag").equalsIgnoreCase(name)).findFirst()
                    .orElseGet(() -> b.insert("tags", obj("orgId", parentId, "tag", name, "color", TAG_COLOR, "context", "MEMBER")));
            if (!name.isEmpty() && !ids.contains(new JsonPrimitive(lng(t, "id")))) ids.add(lng(t, "id"));
        }
        m.add("tags", ids);
    }

    static List<JsonObject> memberTags(Backend b, long parentId) {
        return b.table("tags").values().stream().filter(t -> lng(t, "orgId") == parentId && "MEMBER".equals(str(t, "context")))
                .collect(Collectors.toList());
    }

    static Object updateMemberTags(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject group = leader(b, lng(in, "groupId"), r.uid);
        setTags(b, member(b, lng(group, "id"), lng(in, "kmUserId")), lng(group, "parentId"), in.getAsJsonArray("tags"));
        return null;
    }

    static List<JsonObject> tagSuggestions(Backend b, Req r) {
        if (roleOf(b, r.pl("orgId"), r.uid) == null) throw new ApiError(403, null);
        String term = r.q("term") == null ? "" : r.q("term").trim().toLowerCase();
        return memberTags(b, r.pl("orgId")).stream().filter(t -> str(t, "tag").toLowerCase().contains(term))
                .sorted(Comparator.comparing(t -> str(t, "tag"))).map(Orgs::tagDto).collect(Collectors.toList());
    }

    /** The group's members by tag, tags by name; members without a tag come last under a tag without text. */
    static List<JsonObject> membersByTag(Backend b, long groupId) {
        List<JsonObject> members = memberDtos(b, groupId, Orgs::approved, false);
        List<JsonObject> out = new ArrayList<>();
        memberTags(b, lng(org(b, groupId), "parentId")).stream().sorted(Comparator.comparing(t -> str(t, "tag"))).forEach(t -> {
            List<JsonObject> tagged = members.stream().filter(u -> u.getAsJsonArray("tags").contains(tagDto(t))).collect(Collectors.toList());
            if (!tagged.isEmpty()) out.add(obj("tag", tagDto(t), "members", tagged));
        });
        List<JsonObject> untagged = members.stream().filter(u -> u.getAsJsonArray("tags").isEmpty()).collect(Collectors.toList());
        if (!untagged.isEmpty()) out.add(obj("tag", obj("tag", ""), "members", untagged));
        return out;
    }

    // ---- a member's roles and representatives (rows the roles and representation areas keep) ----

    /**
     * The parent org and its sub-orgs and groups where the member holds roles of "roles", through
     * "roleassignments", each with those roles; roleIds, when given, filter the roles.
     */
    static List<JsonObject> orgsWithRoles(Backend b, Req r) {
        JsonObject in = r.body();
        long parentId = lng(in, "parentOrgId");
        long uid = lng(in, "kmUserId");
        leader(b, parentId, r.uid);
        List<Long> roleIds = in.has("roleIds") && in.get("roleIds").isJsonArray()
                ? List.of(Backend.GSON.fromJson(in.get("roleIds"), Long[].class)) : List.of();
        List<JsonObject> orgs = new ArrayList<>(List.of(org(b, parentId)));
        orgs.addAll(children(b, parentId));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orgs) {
            // Roles that apply to all members are listed once, on the parent org.
            List<JsonObject> roles = roleOf(b, lng(o, "id"), uid) == null ? List.of() : Roles.rolesOf(b, lng(o, "id"), uid).stream()
                    .filter(x -> (o == orgs.get(0) || !bool(x, "applyAllMembers")) && (roleIds.isEmpty() || roleIds.contains(lng(x, "id"))))
                    .map(Roles::dto).collect(Collectors.toList());
            if (!roles.isEmpty()) out.add(obj("kmUserId", uid, "org", orgDto(b, o, r.uid), "roles", roles));
        }
        return out;
    }

    /**
     * Who represents a member in a parent org: rows of "representations" {parentKmUserId,
     * childKmUserId, parentOrgId, mode, createdAt, creatorKmUserId}.
     */
    static List<JsonObject> representatives(Backend b, Req r) {
        long orgId = r.pl("orgId");
        if (!isLeader(b, orgId, r.uid) && r.pl("childId") != r.uid) throw new ApiError(403, null);
        JsonObject o = org(b, orgId);
        return b.table("representations").values().stream()
                .filter(x -> lng(x, "childKmUserId") == r.pl("childId") && lng(x, "parentOrgId") == orgId)
                .map(x -> obj("id", lng(x, "id"), "mode", str(x, "mode"), "parentOrgId", orgId, "parentOrgName", str(o, "name"),
                        "createdAt", str(x, "createdAt"), "parent", Account.dto(b.table("users").get(lng(x, "parentKmUserId"))),
                        "child", Account.dto(b.table("users").get(lng(x, "childKmUserId"))),
                        "creator", b.table("users").containsKey(lng(x, "creatorKmUserId")) ? Account.dto(b.table("users").get(lng(x, "creatorKmUserId"))) : null))
                .collect(Collectors.toList());
    }

    // ---- memberships ----

    static boolean approved(JsonObject m) {
        return APPROVED.equals(str(m, "state"));
    }

    static List<JsonObject> memberships(Backend b, long orgId) {
        return b.table("memberships").values().stream().filter(m -> lng(m, "orgId") == orgId).collect(Collectors.toList());
    }

    static JsonObject membership(Backend b, long orgId, long uid) {
        return b.table("memberships").values().stream()
                .filter(m -> lng(m, "orgId") == orgId && lng(m, "kmUserId") == uid).findFirst().orElse(null);
    }

    /** Adds or changes the user's membership; the user's leader lists follow it. */
    static JsonObject join(Backend b, long orgId, long uid, int roleId, String state) {
        JsonObject m = membership(b, orgId, uid);
        if (m == null) m = b.insert("memberships", obj("orgId", orgId, "kmUserId", uid, "active", true, "tags", List.of()));
        m.addProperty("roleId", roleId);
        m.addProperty("state", state);
        syncUsers(b);
        return m;
    }

    /** Ends the user's membership (only in that state, if one is given) and those in the org's sub-orgs and groups. */
    static void leave(Backend b, long orgId, long uid, String state) {
        JsonObject m = membership(b, orgId, uid);
        if (m == null || state != null && !state.equals(str(m, "state"))) return;
        b.table("memberships").remove(lng(m, "id"));
        children(b, orgId).forEach(c -> leave(b, lng(c, "id"), uid, null));
        syncUsers(b);
    }

    /** The org, if the user leads it (or its parent): who may change it, its members and its children; else 403. */
    static JsonObject leader(Backend b, long orgId, long uid) {
        JsonObject o = org(b, orgId);
        if (!isLeader(b, orgId, uid)) throw new ApiError(403, null);
        return o;
    }

    static List<JsonObject> leaders(Backend b, long orgId) {
        return memberships(b, orgId).stream().filter(m -> approved(m) && lng(m, "roleId") == LEADER)
                .map(m -> b.table("users").get(lng(m, "kmUserId"))).filter(Objects::nonNull).collect(Collectors.toList());
    }

    static List<Long> leaderIds(Backend b, long orgId) {
        return leaders(b, orgId).stream().map(u -> lng(u, "id")).collect(Collectors.toList());
    }

    /**
     * A notification (NotificationType id) about the org to those users: it names the org, and a
     * tap opens its parent org.
     */
    private static void notifyOrg(Backend b, Req r, int typId, List<Long> uids, JsonObject o) {
        Account.notify(b, r, typId, uids, "orgId", Roles.parentOrgId(b, lng(o, "id")), "orgName", str(o, "name"));
    }

    /**
     * Every user row's liLeaderOrgs, liCoLeaderOrgs and liSecretaryOrgs, as the memberships give
     * them: a role in an org holds in its sub-orgs and groups too.
     */
    static void syncUsers(Backend b) {
        for (JsonObject u : b.table("users").values()) {
            for (int role : new int[] {LEADER, CO_LEADER, SECRETARY}) {
                List<Long> ids = b.table("orgs").values().stream()
                        .filter(o -> Objects.equals(roleOf(b, lng(o, "id"), lng(u, "id")), role)
                                || lng(o, "parentId") != 0 && Objects.equals(roleOf(b, lng(o, "parentId"), lng(u, "id")), role))
                        .map(o -> lng(o, "id")).collect(Collectors.toList());
                u.add(role == LEADER ? "liLeaderOrgs" : role == CO_LEADER ? "liCoLeaderOrgs" : "liSecretaryOrgs", Backend.GSON.toJsonTree(ids));
            }
        }
    }

    static String name(JsonObject u) {
        if (u == null) return "";
        String first = str(u, "firstname");
        String last = str(u, "lastname");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }
}
