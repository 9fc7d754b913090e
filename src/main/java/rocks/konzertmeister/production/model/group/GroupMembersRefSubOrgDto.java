/*
 * Pairs one user's id and name with a list of MemberOrgDto entries, as a plain mutable bean.
 */
package rocks.konzertmeister.production.model.group;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.model.org.MemberOrgDto;

public class GroupMembersRefSubOrgDto {

    private Long kmUserId;
    private String kmUserName;
    /**
     * Starts as an empty ArrayList, so the getter returns non-null until the setter runs. The
     * setter stores the given reference as is: passing null makes the getter return null, and the
     * getter hands out the live list.
     */
    private List<MemberOrgDto> memberOrgs = new ArrayList<>();

    public Long getKmUserId() {
        return kmUserId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public String getKmUserName() {
        return kmUserName;
    }

    public void setKmUserName(String kmUserName) {
        this.kmUserName = kmUserName;
    }


    public List<MemberOrgDto> getMemberOrgs() {
        return memberOrgs;
    }

    public void setMemberOrgs(List<MemberOrgDto> memberOrgs) {
        this.memberOrgs = memberOrgs;
    }
}
