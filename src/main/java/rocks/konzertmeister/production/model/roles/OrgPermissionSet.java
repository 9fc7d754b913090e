/*
 * One granted permission on one org, held as the org id and the permission name as a plain string.
 */
package rocks.konzertmeister.production.model.roles;

public class OrgPermissionSet {
    private Long orgId;
    /**
     * Compared by exact string equality in UserPermissionContext, so its text must match the
     * queried name exactly.
     */
    private String permission;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
