/*
 * Stand-in for the app's real server: the endpoints of the organisation jobs (parent orgs,
 * sub-orgs, groups, memberships, join requests and invitations, tags on group members, birthdays,
 * admin handover) and the user's permission context.
 *
 * Tables: "orgs" holds one row per parent org, sub-org (parentId set) and group (grouporg true,
 * parentId set) with the stored OrgDto fields; the per-user fields are computed by orgDto.
 * "memberships" {orgId, kmUserId, roleId (KmRole id: 1 MEMBER, 2 LEADER, 3 SECRETARY,
 * 4 CO_LEADER), state (APPROVED, REQUESTED or INVITED), tags (group members)}.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Orgs {

    static final int MEMBER = 1;
    static final int LEADER = 2;
    static final int CO_LEADER = 4;
    static final String APPROVED = "APPROVED";
    static final String REQUESTED = "REQUESTED";
    static final String INVITED = "INVITED";
    /** The app's KmPermission names; leaders hold all of them on their orgs. */
    static final List<String> PERMISSIONS = List.of("MUSICPIECE_READ", "MUSICPIECE_MANAGE", "ORG_ABSENCE_READ",
            "ORG_ABSENCE_MANAGE", "ORG_BIRTHDAY_READ", "ORG_ROOM_READ", "ORG_ROOM_MANAGE");
    /** The org fields the app's create and update DTOs set. */
    static final List<String> SETTINGS = List.of("name", "address", "attendanceVisibility", "descriptionVisibility",
            "showAllAppointmentsToMembers", "allowMemberSendMessage");

    static void routes(Backend b) {
        b.route("GET", "v4/kmrole/permissioncontext", r -> permissionContext(b, r.uid));
        b.route("POST", "v2/org/createparent", r -> createParent(b, r));
        b.route("GET", "v2/org/getparentsbyrole/{roleId}", r -> byRole(b, r.uid, Integer.parseInt(r.p("roleId")), true));
        b.route("GET", "v2/org/getbyrole/{roleId}", r -> byRole(b, r.uid, Integer.parseInt(r.p("roleId")), false));
        b.route("GET", "v2/org/{id}", r -> orgDto(b, org(b, r.pl("id")), r.uid));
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

    /** Every org row (parent, sub-org, group) where the user is an approved member. */
    static List<JsonObject> orgsOf(Backend b, long uid) {
        return b.table("orgs").values().stream().filter(o -> roleOf(b, lng(o, "id"), uid) != null).collect(Collectors.toList());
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
        JsonObject admin = b.table("users").get(lng(org, "adminKmUserId"));
        if (admin != null) out.addProperty("adminKmUserName", name(admin));
        long root = parent == null ? id : lng(parent, "id");
        out.add("paymentPlan", b.paymentPlan(root, memberUsers(b, root).size()));
        return out;
    }

    // ---- permission context ----

    /**
     * The user's permission context: every KmPermission on the orgs the user leads, plus the
     * permissions of the roles in "roles" {orgId, name, permissions, applyAllMembers, active} that
     * "roleassignments" {orgId, kmUserId, roleId} give the user or that apply to all members.
     */
    static JsonObject permissionContext(Backend b, long uid) {
        TreeSet<String> pairs = new TreeSet<>();
        for (JsonObject o : b.table("orgs").values()) {
            if (isLeader(b, lng(o, "id"), uid)) PERMISSIONS.forEach(p -> pairs.add(lng(o, "id") + ":" + p));
        }
        for (JsonObject role : b.table("roles").values()) {
            if (role.has("active") && !bool(role, "active")) continue;
            List<Long> orgIds = new ArrayList<>();
            if (bool(role, "applyAllMembers") && roleOf(b, lng(role, "orgId"), uid) != null) orgIds.add(lng(role, "orgId"));
            b.table("roleassignments").values().stream()
                    .filter(a -> lng(a, "kmUserId") == uid && lng(a, "roleId") == lng(role, "id") && roleOf(b, lng(a, "orgId"), uid) != null)
                    .forEach(a -> orgIds.add(lng(a, "orgId")));
            JsonArray perms = role.has("permissions") ? role.getAsJsonArray("permissions") : new JsonArray();
            orgIds.forEach(orgId -> perms.forEach(p -> pairs.add(orgId + ":" + p.getAsString())));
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
        String name = str(in, "name");
        if (name == null || name.isBlank()) throw new ApiError(400, null);
        JsonObject o = obj("typId", in.get("typId"), "grouporg", false, "imageGenerated", true, "adminKmUserId", r.uid);
        settings(b, o, in);
        b.insert("orgs", o);
        join(b, lng(o, "id"), r.uid, LEADER, APPROVED);
        return orgDto(b, o, r.uid);
    }

    /** Copies the given settings of a create or update DTO onto the row; a new address gets an id. */
    static void settings(Backend b, JsonObject o, JsonObject in) {
        for (String k : SETTINGS) {
            if (in.has(k) && !in.get(k).isJsonNull()) o.add(k, in.get(k).deepCopy());
        }
        if (o.has("address") && o.get("address").isJsonObject() && !o.getAsJsonObject("address").has("id")) {
            o.getAsJsonObject("address").addProperty("id", b.nextId());
        }
    }

    /** Orgs with an approved membership of that role (role 1, MEMBER, means any role); parents only if asked. */
    static List<JsonObject> byRole(Backend b, long uid, int roleId, boolean parentsOnly) {
        return orgsOf(b, uid).stream()
                .filter(o -> !parentsOnly || lng(o, "parentId") == 0)
                .filter(o -> roleId == MEMBER || roleOf(b, lng(o, "id"), uid) == roleId)
                .sorted(Comparator.comparing(o -> str(o, "name").toLowerCase()))
                .map(o -> orgDto(b, o, uid)).collect(Collectors.toList());
    }

    // ---- memberships ----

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
        if (m == null) m = b.insert("memberships", obj("orgId", orgId, "kmUserId", uid, "tags", List.of()));
        m.addProperty("roleId", roleId);
        m.addProperty("state", state);
        syncUser(b, uid);
        return m;
    }

    /** The user row's liLeaderOrgs, liCoLeaderOrgs and liSecretaryOrgs, as its memberships give them. */
    static void syncUser(Backend b, long uid) {
        JsonObject u = b.table("users").get(uid);
        if (u == null) return;
        for (int role : new int[] {LEADER, CO_LEADER, 3}) {
            List<Long> ids = b.table("orgs").values().stream().map(o -> lng(o, "id"))
                    .filter(id -> Objects.equals(roleOf(b, id, uid), role)
                            || roleOf(b, id, uid) == null && lng(org(b, id), "parentId") != 0 && Objects.equals(roleOf(b, lng(org(b, id), "parentId"), uid), role))
                    .collect(Collectors.toList());
            u.add(role == LEADER ? "liLeaderOrgs" : role == CO_LEADER ? "liCoLeaderOrgs" : "liSecretaryOrgs", Backend.GSON.toJsonTree(ids));
        }
    }

    static String name(JsonObject u) {
        if (u == null) return null;
        String first = str(u, "firstname");
        String last = str(u, "lastname");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }
}
