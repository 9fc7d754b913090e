/*
 * Groups one org with the list of roles a given user holds there, identified by kmUserId. The list
 * is stored and returned by reference, so changes made through getRoles reach this object.
 */
package rocks.konzertmeister.production.model.roles;

import java.util.List;

import rocks.konzertmeister.production.model.org.OrgDto;

public class OrgWithRolesDto {
    private Long kmUserId;
    private OrgDto org;
    private List<KmRoleDto> roles;

    public Long getKmUserId() {
        return kmUserId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public OrgDto getOrg() {
        return org;
    }

    public void setOrg(OrgDto org) {
        this.org = org;
    }

    public List<KmRoleDto> getRoles() {
        return roles;
    }

    public void setRoles(List<KmRoleDto> roles) {
        this.roles = roles;
    }
}
