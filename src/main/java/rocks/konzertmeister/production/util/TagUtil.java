/*
 * Collects the text of each tag, dropping empty ones. Null or empty input gives an empty list.
 */
package rocks.konzertmeister.production.util;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.model.tag.TagDto;

public class TagUtil {
    public static List<String> getStringsFromItems(List<TagDto> items) {
        List<String> tags = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return tags;
        }
        for(TagDto item : items) {
            // Tag text must be non-null here. Duplicates are kept.
            if (item.getTag().isEmpty()) {
                continue;
            }
            tags.add(item.getTag());
        }
        return tags;
    }
}
