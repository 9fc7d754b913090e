package rocks.konzertmeister.production.model.roles;

import java.util.List;

import rocks.konzertmeister.production.util.CollectionUtil;

/**
 * A role of a parent org with its permissions.
 */
public class KmRoleDto {

    private Long id;
    private String name;
    private Long parentOrgId;
    private Boolean active;
    private Boolean applyAllMembers;
    private List<KmPermissionDto> permissions;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getParentOrgId() {
        return parentOrgId;
    }

    public Boolean isActive() {
        return active;
    }

    public Boolean isApplyAllMembers() {
        return applyAllMembers;
    }

    public List<KmPermissionDto> getPermissions() {
        return permissions;
    }

    /**
     * True when the role has permissions and every one of them is parent-org scoped.
     */
    public boolean isContainsOnlyParentOrgScopedPermissions() {
        if (CollectionUtil.isEmpty(permissions)) {
            return false;
        }
        for (KmPermissionDto permission : permissions) {
            if (!permission.isParentOrgScope()) {
                return false;
            }
        }
        return true;
    }
}
