/*
 * Write-only triple of group id, user id and tag strings; setTags stores the caller's list, not a
 * copy.
 */
package rocks.konzertmeister.production.model.org;

import java.util.List;

public class UpdateGroupMemberTagsDto {

    private Long groupId;
    private Long kmUserId;
    private List<String> tags;

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
