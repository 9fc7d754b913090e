/*
 * Holds a user's granted permissions as org id and permission name pairs, plus a hash string. It
 * answers whether a permission is granted on an org by linear search over the list. Both checks
 * return false when CollectionUtil.isEmpty reports the list empty. Each entry needs a non-null org
 * id and permission, because equals is called on them.
 */
package rocks.konzertmeister.production.model.roles;

import java.util.List;

import rocks.konzertmeister.production.util.CollectionUtil;

public class UserPermissionContext {
    private String hash;
    private List<OrgPermissionSet> permissions;

    /**
     * Returns true on the first entry whose org id and permission both equal the arguments. A null
     * orgId or permission argument matches nothing, since equals on a non-null value returns
     * false.
     */
    public boolean hasPermissionOnOrg(String permission, Long orgId) {
        if (CollectionUtil.isEmpty(permissions)) {
            return false;
        }

        for (OrgPermissionSet permissionSet : permissions) {
            if (permissionSet.getOrgId().equals(orgId) && permissionSet.getPermission().equals(permission)){
                return true;
            }
        }
        return false;
    }

    /**
     * The outer loop walks the requested names and the inner loop walks the granted entries, so
     * true is returned on the first match. For example, a granted entry (5, ORG_ROOM_READ) queried
     * with (5, ORG_ROOM_MANAGE, ORG_ROOM_READ) matches on the second name. No names passed returns
     * false.
     */
    public boolean hasOneOfPermissionsOnOrg(Long orgId, String... permissions) {
        if (CollectionUtil.isEmpty(this.permissions)) {
            return false;
        }

        for (String permission : permissions) {
            for (OrgPermissionSet permissionSet : this.permissions) {
                if (permissionSet.getOrgId().equals(orgId) && permissionSet.getPermission().equals(permission)){
                    return true;
                }
            }
        }
        return false;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public List<OrgPermissionSet> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<OrgPermissionSet> permissions) {
        this.permissions = permissions;
    }

}
