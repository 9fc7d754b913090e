/*
 * Holds a creator user, a next-admin user and a parent organisation id as plain nullable fields.
 * Nothing here checks that the two users differ or that the id is set.
 */
package rocks.konzertmeister.production.model.org;

import rocks.konzertmeister.production.model.user.KmUserDto;

public class AdminTransitionDto {

    private KmUserDto creator;
    private KmUserDto nextAdmin;
    private Long parentOrgId;

    public Long getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public KmUserDto getCreator() {
        return creator;
    }

    public void setCreator(KmUserDto creator) {
        this.creator = creator;
    }

    public KmUserDto getNextAdmin() {
        return nextAdmin;
    }

    public void setNextAdmin(KmUserDto nextAdmin) {
        this.nextAdmin = nextAdmin;
    }
}
