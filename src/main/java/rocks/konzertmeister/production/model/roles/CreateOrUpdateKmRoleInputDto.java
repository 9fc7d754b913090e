/*
 * Write-only role payload of id, parent org id, name, two Boolean flags and permission names. The
 * flags are boxed, so unlike primitives they stay null rather than false when never set.
 */
package rocks.konzertmeister.production.model.roles;

import java.util.List;

/**
 * permissions holds the permission names (KmPermissionDto.getPermission).
 */
public class CreateOrUpdateKmRoleInputDto {

    private Long id;
    private Long parentOrgId;
    private String name;
    private Boolean active;
    private Boolean applyAllMembers;
    private List<String> permissions;

    public void setId(Long id) {
        this.id = id;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setApplyAllMembers(Boolean applyAllMembers) {
        this.applyAllMembers = applyAllMembers;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
