/*
 * Describes one suggested user: contact details, the organisations that user belongs to, and a
 * select flag, with the user id doubling as the IdHolder id. removeDeselctedOrg is the only logic,
 * and it edits the org list in place.
 */
package rocks.konzertmeister.production.model.org;

import java.util.Iterator;
import java.util.List;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.CollectionUtil;

public class MembersOfOrgSuggestionDto implements IdHolder{

    private String kmUserFirstname;
    private Long kmUserId;
    private String kmUserLastname;
    private String kmUserMail;
    private String kmUserPhone;
    private List<OrgDto> memberOrgs;
    private Boolean select;

    /**
     * Removes from memberOrgs, in place, every org whose id appears in orgIds. For example, orgs
     * with ids 3, 7 and 9 and orgIds [7] leave 3 and 9. The match goes through contains and
     * Long.equals, so equal values match even as different boxed objects.
     */
    public void removeDeselctedOrg(final List<Long> orgIds) {
        // When CollectionUtil.isEmpty reports no ids, this returns before memberOrgs is read,
        // leaving it untouched.
        if (CollectionUtil.isEmpty(orgIds)) {
            return;
        }
        // memberOrgs must be set and must support removal. Iterator.remove is used so that
        // deleting while looping does not raise ConcurrentModificationException.
        final Iterator<OrgDto> iter = memberOrgs.iterator();
        while (iter.hasNext()) {
            final OrgDto orgDto = iter.next();
            if (orgIds.contains(orgDto.getId())) {
                iter.remove();
            }
        }
    }

    public Long getKmUserId() {
        return kmUserId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public List<OrgDto> getMemberOrgs() {
        return memberOrgs;
    }

    public void setMemberOrgs(List<OrgDto> memberOrgs) {
        this.memberOrgs = memberOrgs;
    }

    public String getKmUserPhone() {
        return kmUserPhone;
    }

    public void setKmUserPhone(String kmUserPhone) {
        this.kmUserPhone = kmUserPhone;
    }

    public String getKmUserMail() {
        return kmUserMail;
    }

    public void setKmUserMail(String kmUserMail) {
        this.kmUserMail = kmUserMail;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public String getKmUserFirstname() {
        return kmUserFirstname;
    }

    public void setKmUserFirstname(String kmUserFirstname) {
        this.kmUserFirstname = kmUserFirstname;
    }

    public String getKmUserLastname() {
        return kmUserLastname;
    }

    public void setKmUserLastname(String kmUserLastname) {
        this.kmUserLastname = kmUserLastname;
    }

    /**
     * Returns kmUserId, so two suggestions for the same user share an id.
     */
    @Override
    public Long getId() {
        return kmUserId;
    }
}
