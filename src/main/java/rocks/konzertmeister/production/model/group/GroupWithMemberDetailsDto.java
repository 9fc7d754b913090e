/*
 * Exposes the parent org through a getter; nothing here ever sets it.
 */
package rocks.konzertmeister.production.model.group;

import rocks.konzertmeister.production.model.org.OrgDto;

public class GroupWithMemberDetailsDto {

    private OrgDto parentOrg;

    public OrgDto getParentOrg() {
        return parentOrg;
    }
}
