/*
 * Stand-in for the app's real server: the endpoints of the role jobs. "roles" rows are the roles a
 * parent organisation defines {orgId, name, active, applyAllMembers, permissions: [KmPermission
 * names]}; "roleassignments" rows {orgId, kmUserId, roleId} say who holds which role in an
 * organisation, sub-organisation or group. A role that applies to all members is held by every
 * member without a row. Orgs computes the permission context from these tables.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Roles {

    /** The app's KmPermission names with the text the role screens show. */
    static final Map<String, String> PERMISSIONS = new LinkedHashMap<>();
    /** Music pieces and rooms belong to the parent organisation, whichever organisation holds the role. */
    static final Set<String> PARENT_ORG_SCOPE = Set.of("MUSICPIECE_READ", "MUSICPIECE_MANAGE", "ORG_ROOM_READ", "ORG_ROOM_MANAGE");
    static final int MIN_NAME_LENGTH = 3;

    static {
        PERMISSIONS.put("MUSICPIECE_READ", "See music pieces");
        PERMISSIONS.put("MUSICPIECE_MANAGE", "Manage music pieces");
        PERMISSIONS.put("ORG_ABSENCE_READ", "See absences");
        PERMISSIONS.put("ORG_ABSENCE_MANAGE", "Manage absences");
        PERMISSIONS.put("ORG_BIRTHDAY_READ", "See birthdays");
        PERMISSIONS.put("ORG_ROOM_READ", "See rooms");
        PERMISSIONS.put("ORG_ROOM_MANAGE", "Manage rooms");
    }

    static void routes(Backend b) {
        b.route("GET", "v4/kmrole/permission/candidates", r -> PERMISSIONS.keySet().stream().map(Roles::permission).collect(Collectors.toList()));
        b.route("GET", "v4/kmrole/org/{orgId}", r -> listRoles(b, r));
        b.route("POST", "v4/kmrole", r -> dto(save(b, r, new JsonObject())));
        b.route("POST", "v4/kmrole/update", r -> dto(save(b, r, role(b, lng(r.body(), "id")))));
        b.route("DELETE", "v4/kmrole/{id}", r -> deleteRole(b, r));

        b.route("POST", "v4/org/memberswithroles", r -> membersWithRoles(b, r, lng(r.body(), "orgId"), ids(r.body().get("roleIds"))));
        b.route("GET", "v4/org/{orgId}/memberswithroles/suggestions", r -> membersWithRoles(b, r, r.pl("orgId"), Set.of()));
        b.route("POST", "v4/org/updateroleassignments", r -> updateAssignments(b, r));
    }

    // ---- role definitions ----

    static JsonObject role(Backend b, long id) {
        JsonObject role = b.table("roles").get(id);
        if (role == null) throw new ApiError(404, null);
        return role;
    }

    /** The parent organisation of an organisation, sub-organisation or group. */
    static long parentOrgId(Backend b, long orgId) {
        JsonObject org = Orgs.org(b, orgId);
        return org.has("parentId") && !org.get("parentId").isJsonNull() ? parentOrgId(b, lng(org, "parentId")) : orgId;
    }

    /** The parent organisation, if the user is one of its members; members see the roles of its sub-organisations and groups too. */
    static long member(Backend b, long orgId, long uid) {
        long parentOrgId = parentOrgId(b, orgId);
        if (Orgs.roleOf(b, parentOrgId, uid) == null) throw new ApiError(403, null);
        return parentOrgId;
    }

    /** The roles a parent organisation defines, for its members. */
    static List<JsonObject> rolesOf(Backend b, long parentOrgId) {
        return b.table("roles").values().stream().filter(x -> lng(x, "orgId") == parentOrgId).collect(Collectors.toList());
    }

    static List<JsonObject> listRoles(Backend b, Req r) {
        long orgId = member(b, r.pl("orgId"), r.uid);
        boolean applyAll = !"false".equals(r.q("includeApplyAllMembers"));
        return rolesOf(b, orgId).stream().filter(x -> applyAll || !bool(x, "applyAllMembers"))
                .map(Roles::dto).collect(Collectors.toList());
    }

    /** Creates or updates a role from CreateOrUpdateKmRoleInputDto; a leader of a parent organisation on a paid plan may. */
    static JsonObject save(Backend b, Req r, JsonObject role) {
        JsonObject in = r.body();
        long orgId = role.has("orgId") ? lng(role, "orgId") : lng(in, "parentOrgId");
        if (!Orgs.isLeader(b, orgId, r.uid) || parentOrgId(b, orgId) != orgId) throw new ApiError(403, null);
        if (!bool(b.paymentPlan(orgId, 0), "proFeaturesAvailable")) throw new ApiError(403, null);
        String name = str(in, "name") == null ? "" : str(in, "name").trim();
        List<String> permissions = new ArrayList<>();
        for (JsonElement p : in.has("permissions") && in.get("permissions").isJsonArray() ? in.getAsJsonArray("permissions") : new JsonArray()) {
            if (!PERMISSIONS.containsKey(p.getAsString())) throw new ApiError(400, null);
            if (!permissions.contains(p.getAsString())) permissions.add(p.getAsString());
        }
        if (name.length() < MIN_NAME_LENGTH || permissions.isEmpty()) throw new ApiError(400, null);
        if (rolesOf(b, orgId).stream().anyMatch(x -> x != role && name.equalsIgnoreCase(str(x, "name")))) {
            throw new ApiError(400, "ROLE_NAME_ALREADY_EXISTS");
        }
        role.addProperty("orgId", orgId);
        role.addProperty("name", name);
        role.addProperty("active", !in.has("active") || bool(in, "active"));
        role.addProperty("applyAllMembers", bool(in, "applyAllMembers"));
        role.add("permissions", Backend.GSON.toJsonTree(permissions));
        return role.has("id") ? role : b.insert("roles", role);
    }

    static Object deleteRole(Backend b, Req r) {
        JsonObject role = role(b, r.pl("id"));
        if (!Orgs.isLeader(b, lng(role, "orgId"), r.uid)) throw new ApiError(403, null);
        b.table("roles").remove(lng(role, "id"));
        b.table("roleassignments").values().removeIf(x -> lng(x, "roleId") == lng(role, "id"));
        return null;
    }

    /** The role as the app's KmRoleDto. */
    static JsonObject dto(JsonObject role) {
        List<JsonObject> permissions = new ArrayList<>();
        role.getAsJsonArray("permissions").forEach(p -> permissions.add(permission(p.getAsString())));
        return obj("id", lng(role, "id"), "name", str(role, "name"), "parentOrgId", lng(role, "orgId"),
                "active", bool(role, "active"), "applyAllMembers", bool(role, "applyAllMembers"), "permissions", permissions);
    }

    static JsonObject permission(String name) {
        return obj("permission", name, "displayName", PERMISSIONS.get(name), "parentOrgScope", PARENT_ORG_SCOPE.contains(name));
    }

    // ---- who holds which role ----

    /** The roles a member holds in an organisation: those assigned there and those of the parent organisation that apply to all. */
    static List<JsonObject> rolesOf(Backend b, long orgId, long uid) {
        Set<Long> assigned = b.table("roleassignments").values().stream()
                .filter(x -> lng(x, "orgId") == orgId && lng(x, "kmUserId") == uid)
                .map(x -> lng(x, "roleId")).collect(Collectors.toSet());
        return rolesOf(b, parentOrgId(b, orgId)).stream()
                .filter(x -> bool(x, "applyAllMembers") || assigned.contains(lng(x, "id"))).collect(Collectors.toList());
    }

    /** KmUserWithRolesDto of each approved member; with role ids, only the members holding one of them. */
    static List<JsonObject> membersWithRoles(Backend b, Req r, long orgId, Set<Long> roleIds) {
        member(b, orgId, r.uid);
        return Orgs.memberUsers(b, orgId).stream()
                .filter(u -> roleIds.isEmpty() || rolesOf(b, orgId, lng(u, "id")).stream().anyMatch(x -> roleIds.contains(lng(x, "id"))))
                .map(u -> withRoles(b, orgId, u)).collect(Collectors.toList());
    }

    static JsonObject withRoles(Backend b, long orgId, JsonObject user) {
        return obj("id", lng(user, "id"), "firstname", str(user, "firstname"), "lastname", str(user, "lastname"),
                "roles", rolesOf(b, orgId, lng(user, "id")).stream().map(Roles::dto).collect(Collectors.toList()));
    }

    /** UpdateKmUserRoleAssignmentsDto: the member's roles in that organisation become the given ones. */
    static JsonObject updateAssignments(Backend b, Req r) {
        JsonObject in = r.body();
        long orgId = lng(in, "orgId");
        long uid = lng(in, "kmUserId");
        if (!Orgs.isLeader(b, orgId, r.uid)) throw new ApiError(403, null);
        if (Orgs.roleOf(b, orgId, uid) == null) throw new ApiError(400, null);
        Map<Long, JsonObject> roles = new LinkedHashMap<>();
        rolesOf(b, parentOrgId(b, orgId)).forEach(x -> roles.put(lng(x, "id"), x));
        Set<Long> roleIds = ids(in.get("roleIds"));
        if (!roles.keySet().containsAll(roleIds)) throw new ApiError(400, null);
        b.table("roleassignments").values().removeIf(x -> lng(x, "orgId") == orgId && lng(x, "kmUserId") == uid);
        roleIds.stream().filter(id -> !bool(roles.get(id), "applyAllMembers"))
                .forEach(id -> b.insert("roleassignments", obj("orgId", orgId, "kmUserId", uid, "roleId", id)));
        return withRoles(b, orgId, b.table("users").get(uid));
    }

    static Set<Long> ids(JsonElement array) {
        Set<Long> ids = new HashSet<>();
        if (array != null && array.isJsonArray()) array.getAsJsonArray().forEach(e -> ids.add(e.getAsLong()));
        return ids;
    }
}
