/*
 * Shows members of connected orgs, grouped under their parent org, for selection when an
 * appointment is created. Each member row shows the member's name, marks it in a warning colour
 * with an absence summary when absenceMap has entries for that user, and shows chips for the
 * member's orgs. Chip toggles are first checked by checkProCallback, and then reported as org
 * contexts added to or removed from the user, with at least one chip kept checked. Member
 * selection itself is handled by the ExpandableMultiSelectionAdapter helpers: init, isSelected and
 * MultiSelectionClickListener.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.callback.MultiSelectionChangedCallback;
import rocks.konzertmeister.production.dialog.CheckProCallback;
import rocks.konzertmeister.production.dialog.MemberOrgContextRemovedFromKmUserCallback;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.appointment.MemberSubOrgContext;
import rocks.konzertmeister.production.model.org.MembersOfConnectedOrgsSuggestionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.AbsenceUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.ConnectedOrgMemberUtil;
import rocks.konzertmeister.production.util.NameUtil;

public class CreateAppointmentConnectedOrgsMemberSuggestionListItemAdapter
        extends ExpandableMultiSelectionAdapter<MembersOfOrgSuggestionDto> {

    int layoutResourceId;
    private Context mContext;
    /**
     * Groups: each entry is a parent org with its members, which become the child rows.
     */
    private List<MembersOfConnectedOrgsSuggestionDto> data;
    private Map<Long, List<AbsenceDto>> absenceMap;
    private MemberSubOrgContext memberSubOrgContext;
    private KmUserDto loggedIn;
    private MemberOrgContextRemovedFromKmUserCallback memberOrgContextRemovedFromKmUserCallback;
    private CheckProCallback checkProCallback;

    public CreateAppointmentConnectedOrgsMemberSuggestionListItemAdapter(
            Context context,
            int textViewResourceId,
            List<MembersOfConnectedOrgsSuggestionDto> data,
            MemberSubOrgContext memberSubOrgContext,
            KmUserDto loggedIn,
            CheckProCallback checkProCallback,
            Map<Long, List<AbsenceDto>> absenceMap,
            MemberOrgContextRemovedFromKmUserCallback memberOrgContextRemovedFromKmUserCallback,
            MultiSelectionChangedCallback multiSelectionChangedCallback) {

        // The superclass receives a list built from data by ConnectedOrgMemberUtil, while this
        // class reads data directly for group and child lookups.
        super(context, textViewResourceId, ConnectedOrgMemberUtil.getConnectedOrgMembers(data), multiSelectionChangedCallback);
        layoutResourceId = textViewResourceId;
        mContext = context;
        this.data = data;
        this.memberSubOrgContext = memberSubOrgContext;
        this.loggedIn = loggedIn;
        this.checkProCallback = checkProCallback;
        this.memberOrgContextRemovedFromKmUserCallback = memberOrgContextRemovedFromKmUserCallback;
        this.absenceMap = absenceMap;
    }


    private void displayMembersOrgsAsChips(MembersOfOrgSuggestionDto memberOfConnectedOrgsSuggestionDto, ChipGroup chipGroup) {
        memberSubOrgContext.init(memberOfConnectedOrgsSuggestionDto);
        // Rows are recycled, so earlier chips are removed first. Otherwise chips from a previous
        // member would pile up in the group.
        chipGroup.removeAllViews();

        memberOfConnectedOrgsSuggestionDto.getMemberOrgs().forEach(orgDto -> {
            final Chip chip = new Chip(mContext);
            chip.setText(orgDto.getName());
            chip.setTag(orgDto.getId());
            chip.setCloseIconVisible(false);
            chip.setChipIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_suborgicon_24));
            chip.setTextColor(ContextCompat.getColor(mContext, R.color.quantum_black_100));
            chip.setClickable(true);
            chip.setCheckable(true);
            // The initial check state of each chip comes from memberSubOrgContext, which was
            // initialised for this member just above.
            chip.setChecked(memberSubOrgContext.orgSelected(memberOfConnectedOrgsSuggestionDto.getKmUserId(), orgDto.getId()));
            chip.setTextColor(ContextCompat.getColor(mContext, R.color.defaultTextColor));
            chip.setChipBackgroundColor(ColorStateList.valueOf(Color.TRANSPARENT));
            chipGroup.addView(chip);
            chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // When the check is not allowed, the toggle is undone by restoring the previous
                // state, and no callback is fired.
                if (checkProCallback.allowed()) {
                    if (!isChecked) {
                        List<Chip> selectedChips = getCheckedChips(chipGroup);

                        // The listener runs after the chip's state has changed, so a count of 0
                        // means the last checked chip was just unchecked. For example, with two
                        // checked chips, unchecking one leaves 1 and the removal is reported.
                        // Unchecking the remaining one leaves 0, so it is re-checked.
                        if (selectedChips.size() == 0) {
                            // revert on last chip
                            buttonView.setChecked(true);
                            return;
                        }
                        memberOrgContextRemovedFromKmUserCallback.orgContextRemoved(memberOfConnectedOrgsSuggestionDto.getKmUserId(), orgDto.getId());
                    } else {
                        memberOrgContextRemovedFromKmUserCallback.orgContextAdded(memberOfConnectedOrgsSuggestionDto.getKmUserId(), orgDto.getId());
                    }
                } else {
                    buttonView.setChecked(!isChecked);
                }
            });
        });
    }

    /**
     * Every child is cast to Chip. This holds because displayMembersOrgsAsChips clears the group
     * and then adds only chips.
     */
    private List<Chip> getCheckedChips(ChipGroup group) {
        List<Chip> checkedChips = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            final Chip chip = (Chip) group.getChildAt(i);
            if (chip.isChecked()) {
                checkedChips.add(chip);
            }
        }
        return checkedChips;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int i) {
        MembersOfConnectedOrgsSuggestionDto member = data.get(i);
        return member.getMembers().size();
    }

    @Override
    public Object getGroup(int i) {
        return data.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getMembers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids come from the DTO ids rather than from positions, which is what
        // hasStableIds promises.
        return data.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return data.get(groupPosition).getMembers().get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        MembersOfConnectedOrgsSuggestionDto membersOfConnectedOrgsSuggestionDto = (MembersOfConnectedOrgsSuggestionDto) getGroup(groupPosition);
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // Group headers are inflated fresh on each call, and convertView is ignored.
        convertView = inflater.inflate(R.layout.fragment_appointment_create_connected_orgs_member_list_group_header, null);
        TextView selectedParentOrgNameView = convertView.findViewById(R.id.appointment_details_parent_org_name);
        selectedParentOrgNameView.setText(membersOfConnectedOrgsSuggestionDto.getParentOrg().getName());
        selectedParentOrgNameView.setTextSize(17);
        ImageView indicator = convertView.findViewById(R.id.groupIndicator);
        // The indicator's selected state follows the expanded flag, so its drawable can show the
        // expanded or collapsed look.
        indicator.setSelected(b);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        MembersOfOrgSuggestionDto membersOfOrgSuggestionDto = (MembersOfOrgSuggestionDto) getChild(
                groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(layoutResourceId, null);
        }

        TextView userNameView = convertView.findViewById(R.id.fragemnt_appointment_create_select_member_name);
        TextView userAbsenceView = convertView.findViewById(R.id.fragemnt_appointment_create_select_member_absence);


        userNameView.setText(
                Html.fromHtml(NameUtil.getFullNameHtmlFormatted(membersOfOrgSuggestionDto.getKmUserFirstname(),
                        membersOfOrgSuggestionDto.getKmUserLastname(), loggedIn)));
        userNameView.setTag(membersOfOrgSuggestionDto.getKmUserId());
        // When absenceMap is null, or has no entry for this user, the member is treated as having
        // no absences.
        List<AbsenceDto> absencesOfKmUser = absenceMap != null ? absenceMap.get(membersOfOrgSuggestionDto.getKmUserId()) : null;
        // Both branches set the absence view's visibility and the name colour, because a recycled
        // row may still show another member's absence state.
        if (CollectionUtil.isEmpty(absencesOfKmUser)) {
            userAbsenceView.setVisibility(View.GONE);
            userNameView.setTextColor(ContextCompat.getColor(mContext, R.color.defaultTextColor));
        } else {
            userAbsenceView.setVisibility(View.VISIBLE);
            userNameView.setTextColor(ContextCompat.getColor(mContext, R.color.attendanceNegative));
            userAbsenceView.setText(AbsenceUtil.getAbsencesAsString(absencesOfKmUser, mContext));
        }

        ChipGroup memberOrgsView = convertView.findViewById(R.id.fragemnt_appointment_create_select_member_orgs);
        memberOrgsView.setVisibility(View.VISIBLE);

        displayMembersOrgsAsChips(membersOfOrgSuggestionDto, memberOrgsView);

        ImageView memberSelectionView = convertView.findViewById(
                R.id.fragemnt_appointment_create_select_member_check_icon);
        ImageView memberPaymentView = convertView.findViewById(
                R.id.fragemnt_appointment_create_select_member_payment_icon);

        // init is called before isSelected is checked, so the check icon is prepared for this
        // member's id on a recycled row.
        init(memberSelectionView, membersOfOrgSuggestionDto.getId());

        // Selected members have the payment icon hidden. Unselected members have the check icon
        // hidden.
        if (!isSelected(membersOfOrgSuggestionDto.getId())) {
            memberSelectionView.setVisibility(View.GONE);
        } else {
            memberPaymentView.setVisibility(View.GONE);
        }

        // Clicking the whole row goes to the superclass's multi-selection listener, which is given
        // the name view and the check icon.
        convertView.setOnClickListener(new ExpandableMultiSelectionAdapter.MultiSelectionClickListener(
                userNameView, memberSelectionView));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows report themselves as selectable, unlike the attendance list where selection
        // goes only through the checkbox.
        return true;
    }
}
