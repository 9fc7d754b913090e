/*
 * Manages two chip groups for tagging: one shows every available tag and the other shows the tags
 * picked so far. Tapping an available chip copies its tag into the selected group as a chip with a
 * close icon. Tapping that close icon removes it again and hides the group once it is empty. A
 * label always shows the current number of selected tags. refreshExisting rebuilds the available
 * chips from scratch and resets the modified flag, which only addSelected sets.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.TagColorUtil;

/**
 * Adapter to handle tags
 */
public class SelectionTagGroupAdapter {
    private Context context;

    public static SelectionTagGroupAdapter createFrom(Context context, ChipGroup existingTagGroup, ChipGroup selectedTagGroup, TextView selectedTagLabel) {
        // The public factory takes the existing group first, but the private constructor expects
        // the selected group first, so the arguments are swapped here.
        return new SelectionTagGroupAdapter(context, selectedTagGroup, existingTagGroup, selectedTagLabel);
    }

    private ChipGroup selectedTagGroup;
    private ChipGroup existingTagGroup;

    private List<TagDto> selectedTags = new ArrayList<>();
    private List<TagDto> existingTags = new ArrayList<>();
    private TextView selectedTagsLabel;
    private boolean modified;

    private SelectionTagGroupAdapter(Context context, ChipGroup selectedTagGroup, ChipGroup existingTagGroup, TextView selectedTagLabel) {
        this.context = context;
        this.selectedTagGroup = selectedTagGroup;
        this.existingTagGroup = existingTagGroup;
        this.selectedTagsLabel = selectedTagLabel;
        init();
    }

    private void init() {

        if (CollectionUtil.isNotEmpty(this.existingTags)) {
            for (TagDto existingTag : this.existingTags) {
                addExistingTag(existingTag);
            }
        }

        // At construction nothing is selected, so the label is formatted with a count of 0.
        selectedTagsLabel.setText(context.getString(R.string.sw_tag_selection, 0));
        modified = false;
    }

    public void refreshExisting(List<TagDto> lastExistingTags, List<TagDto> tagsByAdmin) {
        this.existingTags.clear();
        this.existingTagGroup.removeAllViews();
        // Admin tags are laid out before the caller's last-used tags. A tag present in both lists
        // gets two chips and two entries.
        if (CollectionUtil.isNotEmpty(tagsByAdmin)) {
            for (TagDto tagDto : tagsByAdmin) {
                addExistingTag(tagDto);
                this.existingTags.add(tagDto);
            }
        }

        if (CollectionUtil.isNotEmpty(lastExistingTags)) {
            for (TagDto tagDto : lastExistingTags) {
                addExistingTag(tagDto);
                this.existingTags.add(tagDto);
            }
        }
        // Rebuilding the available tags does not count as a change to the selection.
        this.modified = false;
    }

    public void refreshExisting(List<TagDto> lastExistingTags) {
        this.existingTags.clear();
        this.existingTagGroup.removeAllViews();
        if (CollectionUtil.isNotEmpty(lastExistingTags)) {
            for (TagDto tagDto : lastExistingTags) {
                addExistingTag(tagDto);
                this.existingTags.add(tagDto);
            }
        }
        this.modified = false;
    }

    /**
     * Only this entry point marks the adapter as modified. Taps on available chips go straight to
     * addSelectedTag and leave the flag as it is.
     */
    public void addSelected(TagDto newTag) {
        if (!this.selectedTags.contains(newTag)) {
            addSelectedTag(newTag);
            this.modified = true;
        }
    }

    public List<TagDto> getSelectedTags() {
        // Returns the live list, so later taps and close clicks show up in it.
        return this.selectedTags;
    }

    private void addSelectedTag(final TagDto newTag) {
        // Duplicate detection relies on TagDto equality, so the same tag cannot be selected twice.
        if (this.selectedTags.contains(newTag)) {
            return;
        }

        final Chip currentChip = new Chip(this.context);
        currentChip.setTag(newTag.getTag());
        currentChip.setText(newTag.getTag());
        currentChip.setCloseIconVisible(true);
        currentChip.setCheckable(false);
        currentChip.setClickable(true);
        currentChip.setChecked(false);
        currentChip.setTextColor(ContextCompat.getColor(context, R.color.quantum_black_100));

        this.selectedTags.add(newTag);
        // For example, after a third distinct tag is added the label is formatted with 3.
        selectedTagsLabel.setText(context.getString(R.string.sw_tag_selection, this.selectedTags.size()));

        currentChip.setOnCloseIconClickListener(view -> {
            selectedTagGroup.removeView(currentChip);
            selectedTags.remove(newTag);
            selectedTagsLabel.setText(context.getString(R.string.sw_tag_selection, selectedTags.size()));
            // The group is hidden only when its last chip is gone, so an empty selection takes no
            // space.
            if (selectedTagGroup.getChildCount() == 0)
                selectedTagGroup.setVisibility(View.GONE);
        });

        currentChip.setChipBackgroundColor(ColorStateList.valueOf(TagColorUtil.getFromTag(newTag)));
        selectedTagGroup.addView(currentChip);
        // The group may have been hidden by an earlier close click, so it is shown again on every
        // add.
        selectedTagGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a chip with no close icon for an available tag. It does not record the tag in
     * existingTags; the refresh methods do that.
     */
    private void addExistingTag(final TagDto existingTag) {
        final Chip currentChip = new Chip(this.context);
        currentChip.setTag(existingTag.getTag());
        currentChip.setText(existingTag.getTag());
        currentChip.setCloseIconVisible(false);
        currentChip.setCheckable(false);
        currentChip.setClickable(true);
        currentChip.setChecked(false);
        currentChip.setTextColor(ContextCompat.getColor(context, R.color.quantum_black_100));

        currentChip.setChipBackgroundColor(ColorStateList.valueOf(TagColorUtil.getFromTag(existingTag)));
        existingTagGroup.addView(currentChip);
        existingTagGroup.setVisibility(View.VISIBLE);

        // A tap copies the tag into the selected group. The available chip stays in place, so it
        // can be tapped again without effect.
        currentChip.setOnClickListener(view -> SelectionTagGroupAdapter.this.addSelectedTag(existingTag));
    }

    public boolean isModified() {
        return modified;
    }
}
