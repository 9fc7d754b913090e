/*
 * Renders a list of tags as Material chips inside a ChipGroup and tracks whether they were
 * changed. The static factories build an instance from tag objects or from plain strings, and the
 * constructor clears the group and draws the initial chips, optionally only the first displayLimit
 * of them. add, addAll and init(List) change both the backing list and the chips through
 * displayTag, and the close icon of a closable chip removes it from both. Either init resets the
 * modified flag, and any later add or close sets it.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.TagColorUtil;

public class TagGroupAdapter {

    private Context context;
    private List<TagDto> tags;
    private ChipGroup tagGroup;
    private boolean closable;
    private boolean modified;
    private TagDisplayMode tagDisplayMode;
    private Integer displayLimit;

    public static TagGroupAdapter fromTagStringItems(Context context, ChipGroup tagGroup, List<String> tags, boolean closable, TagDisplayMode tagDisplayMode) {
        return new TagGroupAdapter(context, tagGroup, getFromStrings(tags), closable, tagDisplayMode, null);
    }

    public static TagGroupAdapter fromTagItems(Context context, ChipGroup tagGroup, List<TagDto> tags, boolean closable, TagDisplayMode tagDisplayMode) {
        return new TagGroupAdapter(context, tagGroup, tags, closable, tagDisplayMode, null);
    }

    public static TagGroupAdapter fromTagItems(Context context, ChipGroup tagGroup, List<TagDto> tags, boolean closable, TagDisplayMode tagDisplayMode, Integer displayLimit) {
        return new TagGroupAdapter(context, tagGroup, tags, closable, tagDisplayMode, displayLimit);
    }

    /**
     * Each string is wrapped by TagDto.from; null or empty input gives an empty list, not null.
     */
    private static List<TagDto> getFromStrings(List<String> tags) {
        List<TagDto> newTags = new ArrayList<TagDto>();
        if (CollectionUtil.isNotEmpty(tags))
            for (final String tag : tags)
                newTags.add(TagDto.from(tag));
        return newTags;
    }

    private TagGroupAdapter(Context context, ChipGroup tagGroup, List<TagDto> tags, boolean closable, TagDisplayMode tagDisplayMode, Integer displayLimit) {

        this.context = context;
        this.tagGroup = tagGroup;
        // The caller's list is stored as is, so adds and close-icon removals change that same
        // list.
        this.tags = tags;
        this.closable = closable;
        tagGroup.removeAllViews();
        this.tagDisplayMode = tagDisplayMode;
        this.displayLimit = displayLimit;
        init();
    }

    private void init() {

        if (CollectionUtil.isNotEmpty(tags)) {
            int count = 0;
            for (final TagDto tag : tags) {
                // count advances only when a limit is set; with displayLimit 3 and five tags,
                // chips appear for the first three while all five stay in tags and in the getters.
                if (displayLimit != null) {
                    count++;
                    if (count <= displayLimit)
                        displayTag(tag);
                } else {
                    displayTag(tag);
                }
            }
        }
        // Reset after drawing, so the initial chips do not count as a modification.
        modified = false;
    }

    /**
     * Replaces the content: the held list is cleared, or created if null, and every chip is
     * removed; then each given tag is drawn and added. displayLimit is not applied here.
     */
    public void init(List<TagDto> tags) {

        if (this.tags == null)
            this.tags = new ArrayList<TagDto>();
        else
            this.tags.clear();
        tagGroup.removeAllViews();

        if (CollectionUtil.isNotEmpty(tags)) {
            for (final TagDto tag : tags) {
                displayTag(tag);
                this.tags.add(tag);
            }
        }
        modified = false;
    }

    public void addAll(List<TagDto> tags) {
        for (final TagDto tag : tags)
            add(tag);
    }

    public void add(TagDto tagDto) {
        if (this.tags == null)
            this.tags = new ArrayList<TagDto>();
        // Duplicates are found with List.contains, so TagDto.equals decides; a tag already present
        // is neither drawn again nor marks the adapter modified.
        if (!this.tags.contains(tagDto)) {
            displayTag(tagDto);
            this.tags.add(tagDto);
            modified = true;
        }
    }

    public void add(String tag) {
        if (this.tags == null)
            this.tags = new ArrayList<TagDto>();
        final TagDto tagDto = TagDto.from(tag);
        if (!this.tags.contains(tagDto)) {
            displayTag(tagDto);
            this.tags.add(tagDto);
            modified = true;
        }
    }

    private void displayTag(final TagDto tag) {

        final Chip chip = new Chip(context);
        // The TagDto is kept as the chip's tag so the close handler can remove exactly that object
        // from the list.
        chip.setTag(tag);
        chip.setText(tag.getTag());
        chip.setCloseIconVisible(closable);
        chip.setCheckable(false);
        chip.setClickable(false);
        chip.setChecked(false);
        chip.setTextColor(ContextCompat.getColor(context, R.color.quantum_black_100));

        // SMALL and MEDIUM swap in a drawable from an XML resource and set the text on it; any
        // other mode, including null, keeps the default chip.
        if (tagDisplayMode == TagDisplayMode.SMALL) {
            final ChipDrawable chipDrawable = ChipDrawable.createFromResource(context, R.xml.smallchip);
            chipDrawable.setText(tag.getTag());
            chip.setChipDrawable(chipDrawable);
        } else if (tagDisplayMode == TagDisplayMode.MEDIUM) {
            final ChipDrawable chipDrawable = ChipDrawable.createFromResource(context, R.xml.mediumchip);
            chipDrawable.setText(tag.getTag());
            chip.setChipDrawable(chipDrawable);
        } else{
            chip.setText(tag.getTag());
        }

        // The background color is set after the drawable swap, so it applies to the drawable the
        // chip ends up with.
        chip.setChipBackgroundColor(ColorStateList.valueOf(TagColorUtil.getFromTag(tag)));

        tagGroup.addView(chip);
        // Each drawn chip makes the group visible again, since the close handler hides it when the
        // last chip is removed.
        tagGroup.setVisibility(View.VISIBLE);

        if (closable)
            chip.setOnCloseIconClickListener(v -> {
                tagGroup.removeView(chip);
                tags.remove(chip.getTag());
                if (tagGroup.getChildCount() == 0) tagGroup.setVisibility(View.GONE);
                modified = true;
            });
    }

    public boolean isModified() {
        return modified;
    }

    public List<TagDto> getTags() {
        return tags;
    }

    /**
     * Both conversions return null, not an empty list, when there are no tags, so callers must
     * check for null.
     */
    public List<Long> getTagsIds() {
        if (CollectionUtil.isEmpty(tags))
            return null;
        final List<Long> tagIds = new ArrayList<Long>();
        for (final TagDto tagDto : tags)
            tagIds.add(tagDto.getId());
        return tagIds;
    }

    public List<String> getTagsAsString() {
        if (CollectionUtil.isEmpty(tags))
            return null;
        final List<String> tagsAsString = new ArrayList<String>();
        for (final TagDto tagDto : tags)
            tagsAsString.add(tagDto.getTag());
        return tagsAsString;
    }
}
