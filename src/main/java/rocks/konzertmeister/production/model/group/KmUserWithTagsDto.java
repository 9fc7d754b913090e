/*
 * Links one user id to a list of tag strings. The no-argument constructor leaves both fields null;
 * the two-argument one stores the given references directly, so later changes to the caller's list
 * show through getTags.
 */
package rocks.konzertmeister.production.model.group;

import java.util.List;

public class KmUserWithTagsDto {
    private Long kmUserId;
    private List<String> tags;

    public KmUserWithTagsDto() {
    }

    public KmUserWithTagsDto(Long kmUserId, List<String> tags) {
        this.kmUserId = kmUserId;
        this.tags = tags;
    }

    public Long getKmUserId() {
        return kmUserId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
