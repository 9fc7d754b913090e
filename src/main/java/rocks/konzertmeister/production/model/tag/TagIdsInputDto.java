/*
 * Holds a list of tag ids, written only through its one setter.
 */
package rocks.konzertmeister.production.model.tag;

import java.util.List;

public class TagIdsInputDto {

    private List<Long> tagIds;

    public void setTagIds(List<Long> tagIds) {
        this.tagIds = tagIds;
    }
}
