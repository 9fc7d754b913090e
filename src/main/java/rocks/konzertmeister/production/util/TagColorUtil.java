/*
 * Gives tags pastel colors. A tag's own color is used when it has one; otherwise one of nine pool
 * entries is picked by the length of the tag text. Two maps hold the same nine entries, one keyed
 * by id 0–8 and one by hex value, so a color can be found either way. They hold separate objects,
 * so changing an entry through its setters in one map does not change the other. The length-based
 * choice is stable but not unique: tags whose texts have equal length get the same color.
 */
package rocks.konzertmeister.production.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.tag.TagDto;

public class TagColorUtil {

    /**
     * Pool entry pairing an id with a hex color string and a display name; the id is exposed
     * through IdHolder.
     */
    public static class KmTagColor implements IdHolder {
        private Long id;
        private String color;
        private String name;

        public KmTagColor(Long id, String color, String name) {
            this.id = id;
            this.color = color;
            this.name = name;
        }

        @Override
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so getColorItems lists ids 0 to 8 in order. The keys
     * must stay exactly 0 to size-1, because normalize picks a key as length modulo size.
     */
    static Map<Long, KmTagColor> colorPoolItems = new LinkedHashMap<>();
    static {
        colorPoolItems.put(0L, new KmTagColor(0L, "#ffcdd2", "red"));
        colorPoolItems.put(1L, new KmTagColor(1L, "#f8bbd0", "pink"));
        colorPoolItems.put(2L, new KmTagColor(2L, "#e1bee7", "purple"));
        colorPoolItems.put(3L, new KmTagColor(3L, "#c5cae9", "indigo"));
        colorPoolItems.put(4L, new KmTagColor(4L, "#bbdefb", "blue"));
        colorPoolItems.put(5L, new KmTagColor(5L, "#b2ebf2", "cyan"));
        colorPoolItems.put(6L, new KmTagColor(6L, "#b2dfdb", "teal"));
        colorPoolItems.put(7L, new KmTagColor(7L, "#f0f4c3", "lime"));
        colorPoolItems.put(8L, new KmTagColor(8L, "#ffecb3", "amber"));
    }

    /**
     * Reverse index by hex text. Lookups need the exact lowercase string, so "#FFCDD2" finds
     * nothing.
     */
    static Map<String, KmTagColor> colorPoolByColorItems = new LinkedHashMap<>();
    static {
        colorPoolByColorItems.put("#ffcdd2", new KmTagColor(0L, "#ffcdd2", "red"));
        colorPoolByColorItems.put("#f8bbd0", new KmTagColor(1L, "#f8bbd0", "pink"));
        colorPoolByColorItems.put("#e1bee7", new KmTagColor(2L, "#e1bee7", "purple"));
        colorPoolByColorItems.put("#c5cae9", new KmTagColor(3L, "#c5cae9", "indigo"));
        colorPoolByColorItems.put("#bbdefb", new KmTagColor(4L, "#bbdefb", "blue"));
        colorPoolByColorItems.put("#b2ebf2", new KmTagColor(5L, "#b2ebf2", "cyan"));
        colorPoolByColorItems.put("#b2dfdb", new KmTagColor(6L, "#b2dfdb", "teal"));
        colorPoolByColorItems.put("#f0f4c3", new KmTagColor(7L, "#f0f4c3", "lime"));
        colorPoolByColorItems.put("#ffecb3", new KmTagColor(8L, "#ffecb3", "amber"));
    }

    /**
     * Example: "Brass" has length 5, and 5 % 9 = 5, giving cyan "#b2ebf2". "Percussion" has length
     * 10, giving 1, which is pink. An empty tag maps to 0, red. A null tag throws
     * NullPointerException.
     */
    public static String getStringFromTag(String tag) {
        return colorPoolItems.get(TagColorUtil.normalize(tag.length())).color;
    }

    public static int getFromTag(String tag) {
        return Color.parseColor(TagColorUtil.getStringFromTag(tag));
    }

    /**
     * A tag's own color string takes priority. Color.parseColor throws IllegalArgumentException if
     * that string is not a color it recognizes.
     */
    public static int getFromTag(TagDto tag) {
        if (tag.getColor() != null) {
            return Color.parseColor(tag.getColor());
        } else {
            return Color.parseColor(TagColorUtil.getStringFromTag(tag.getTag()));
        }
    }

    /**
     * Returns null for any color not in the pool.
     */
    public static KmTagColor getColorFromString(String color) {
        return colorPoolByColorItems.get(color);
    }

    // Maps a tag length onto a key of the color pool
    private static long normalize(int length) {
        // The length is never negative, so the result is always a valid key from 0 to size-1.
        return (length % TagColorUtil.colorPoolItems.size());
    }

    public static List<KmTagColor> getColorItems() {
        // Copies the values into a new list, so callers can reorder it freely; the entry objects
        // themselves are still shared with the map.
        return new ArrayList<>(colorPoolItems.values());
    }
}
