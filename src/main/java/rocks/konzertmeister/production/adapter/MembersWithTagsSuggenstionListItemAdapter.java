/*
 * Lists members for multi-selection. Each row shows the member's name, their tags as removable
 * coloured chips, and an icon that opens AssignTagsDialog to add tags. Tags are changed directly
 * on the KmUserDto objects, so removals and additions stay in the adapter's data. Selection state
 * and the click listener come from MultiSelectionAdapter, and an optional memberLimit blocks new
 * selections once enough members are chosen. Tags that the dialog flags as local are collected in
 * locallyAddedTags, which all rows share and which is passed into each later dialog.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.helper.TagSuggestionMode;
import rocks.konzertmeister.production.dialog.tag.AssignTagsDialog;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.TagRestService;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.TagColorUtil;

public class MembersWithTagsSuggenstionListItemAdapter extends MultiSelectionAdapter<KmUserDto> {

    /**
     * Maximum number of selected members; null means no limit.
     */
    Integer memberLimit;
    int layoutResourceId;
    private Context mContext;
    private LocalStorage localStorage;
    /**
     * Local tags returned by earlier dialogs, gathered from every row of this adapter.
     */
    private List<TagDto> locallyAddedTags = new ArrayList<>();
    private Activity activity;
    private TagRestService tagRestService;

    public MembersWithTagsSuggenstionListItemAdapter(Activity activity, Context context, int layoutResourceId, List<KmUserDto> data, TagRestService tagRestService, LocalStorage localStorage, Integer memberLimit) {
        super(context, layoutResourceId, data);
        this.activity = activity;
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.memberLimit = memberLimit;
        this.localStorage = localStorage;
        this.tagRestService = tagRestService;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so chips added below never pile up on an older
        // view. mContext must be an Activity for this cast to work.
        convertView = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        final KmUserDto kmUser = this.getItemAtPosition(position);

        TextView textView = convertView.findViewById(R.id.fragemnt_group_create_select_member_name);
        textView.setText(kmUser.getFullName(this.localStorage.getLoggedInUser()));
        textView.setTag(kmUser.getId());

        final ChipGroup chipGroup = convertView.findViewById(R.id.member_org_tag_group);
        chipGroup.setVisibility(View.VISIBLE);
        if (CollectionUtil.isNotEmpty(kmUser.getTags())) {
            for (TagDto tag : kmUser.getTags()) {
                // Each chip shows the tag text and also stores it as the view tag, which the close
                // handler uses to find the tag again.
                Chip chip = new Chip(mContext);
                chip.setText(tag.getTag());
                chip.setTag(tag.getTag());
                chip.setCloseIconVisible(true);
                chip.setCheckable(false);
                chip.setClickable(false);
                ColorStateList list = ColorStateList.valueOf((TagColorUtil.getFromTag(tag)));
                chip.setChipBackgroundColor(list);
                chipGroup.addView(chip);
                // Closing a chip removes every tag of this member whose text equals the chip's
                // tag, then drops the chip from the group. Deleting through the iterator keeps the
                // loop valid while entries are removed.
                chip.setOnCloseIconClickListener(c -> {
                            for (Iterator<TagDto> it = kmUser.getTags().iterator(); it.hasNext(); ) {
                                if (it.next().getTag().equals(c.getTag())) {
                                    it.remove();
                                }
                            }
                            chipGroup.removeView(c);
                        }
                );
            }
        }

        ImageView checked = convertView.findViewById(R.id.fragemnt_group_create_select_member_check_icon);
        ImageView payment = convertView.findViewById(R.id.fragemnt_group_create_select_member_payment_icon);

        ImageView addTag = convertView.findViewById(R.id.fragemnt_group_create_add_tag_icon);

        addTag.setOnClickListener(c -> {
            // The dialog is scoped to the selected parent organisation and receives the shared
            // locallyAddedTags list.
            AssignTagsDialog mAddTagDialog = new AssignTagsDialog(mContext, this.tagRestService, this.localStorage, true, TagSuggestionMode.PARENTORG, this.localStorage.getSelectedParentOrg().getId(), locallyAddedTags, tagsToAssign -> {
                if (tagsToAssign != null) {
                    List<TagDto> addedTags = (List<TagDto>) tagsToAssign;
                    if (CollectionUtil.isNotEmpty(addedTags)) {
                        for (TagDto tagDto : addedTags) {
                            // Only tags flagged local are remembered, so that they are passed into
                            // later dialogs.
                            if (tagDto.isLocal()) {
                                locallyAddedTags.add(tagDto);
                            }
                        }
                        // A member without a tag list gets an empty one before the new tags are
                        // appended.
                        if (kmUser.getTags() == null) {
                            kmUser.setTags(new ArrayList<>());
                        }
                        kmUser.getTags().addAll(addedTags);
                        // Adding tags also selects the member. notifyDataSetChanged then redraws
                        // the rows so the new chips and the selection appear.
                        select(kmUser);
                        notifyDataSetChanged();
                        KeyboardUtil.hideKeyboard(activity);
                    }

                }
            });
            mAddTagDialog.show();
        });

        // init receives the check icon and the member id before the limit check below runs.
        init(checked, kmUser.getId());

        // With a limit of 3 and 3 members selected, an unselected row shows the payment icon,
        // hides the check icon and gets no click listener, so it cannot be picked. Rows that are
        // already selected keep their listener.
        if (selectionLimitReached() && !isSelected(kmUser.getId())) {
            payment.setVisibility(View.VISIBLE);
            checked.setVisibility(View.GONE);
        } else {
            MultiSelectionAdapter.MultiSelectionClickListener listener = new MultiSelectionAdapter.MultiSelectionClickListener(textView, checked);
            convertView.setOnClickListener(listener);
            payment.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns true once the selection size is at least memberLimit. A null limit or a null
     * selection gives false.
     */
    private boolean selectionLimitReached() {
        if (this.memberLimit == null) {
            return false;
        } else if (this.getSelection() != null && this.getSelection().size() >= this.memberLimit) {
            return true;
        } else {
            return false;
        }
    }
}
