/*
 * Read-only permission: name, display name and scope flag, with no setters; parentOrgScope
 * defaults to false.
 */
package rocks.konzertmeister.production.model.roles;

public class KmPermissionDto {

    private String permission;
    private String displayName;
    private boolean parentOrgScope;

    public String getPermission() {
        return permission;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isParentOrgScope() {
        return parentOrgScope;
    }
}
