/*
 * Groups a list of KmUserDto members under one TagDto. Both fields start null, and the setters
 * store the given references without copying or checking them.
 */
package rocks.konzertmeister.production.model.group.orgbased;

import java.util.List;

import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class GroupMembersTagGroupDto {
    private List<KmUserDto> members;
    private TagDto tag;

    public TagDto getTag() {
        return tag;
    }

    public void setTag(TagDto tag) {
        this.tag = tag;
    }

    public List<KmUserDto> getMembers() {
        return members;
    }

    public void setMembers(List<KmUserDto> members) {
        this.members = members;
    }
}
