package rocks.konzertmeister.production.model.tag;

import android.content.Context;

import java.io.Serializable;
import java.util.Objects;

import rocks.konzertmeister.production.model.ChipSelectable;
import rocks.konzertmeister.production.model.IdHolder;

/**
 * A tag and its optional colour. Two tags are equal when their text is equal, so a tag typed by
 * the user (from) matches the stored tag of the same name.
 */
public class TagDto implements IdHolder, ChipSelectable, Serializable {

    private Long id;
    private String tag;
    private String color;
    /**
     * Set only for tags made on this device by from(); transient, so it is never sent.
     */
    private transient boolean local;

    public static TagDto from(String tag) {
        TagDto dto = new TagDto();
        dto.tag = tag;
        dto.local = true;
        return dto;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName(Context context) {
        return tag;
    }

    public String getTag() {
        return tag;
    }

    public String getColor() {
        return color;
    }

    public boolean isLocal() {
        return local;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TagDto)) {
            return false;
        }
        return Objects.equals(tag, ((TagDto) o).tag);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tag);
    }
}
