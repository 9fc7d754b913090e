/*
 * Shows an expandable list where each group is an org and each child is a member with a recorded
 * attendance and a reply, so the user can mark who actually attended. The selection lives only in
 * selectedKmUserIds: each row checkbox, prefillSelection and the bulk select and unselect methods
 * add or remove user ids there. getChildView and getGroupView read that list on every bind to draw
 * checkboxes and per-group counts. The external selectedAllCount label shows selected against
 * numberOfAll, which is a distinct user count taken once in the constructor. Most selection
 * changes end with notifyDataSetChanged so headers and rows are drawn again from the list.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.callback.MultiSelectionChangedCallback;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendancereal.AttendanceRealGroupDto;
import rocks.konzertmeister.production.model.attendancereal.KmUserWithAttendanceRealDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.AttendanceUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;

public class AttendanceRealGroupListItemAdapter extends BaseExpandableListAdapter {

    int layoutResourceId;

    MultiSelectionChangedCallback multiSelectionChangedCallback;

    private KmUserDto loggedInUser;
    private boolean umbrellaAppointment;

    /**
     * Ids of checked users. Each add path checks contains first, so the list holds no duplicates
     * and its size is the selected count. A user listed in several groups appears once here and
     * shows as checked in every group.
     */
    private List<Long> selectedKmUserIds = new ArrayList<>();

    List<AttendanceRealGroupDto> attendanceRealGroups;
    /**
     * Label outside the list that shows selected against total. Each selection-changing method
     * rewrites it itself, because notifyDataSetChanged does not touch it.
     */
    private TextView selectedAllCount;
    private LayoutInflater layoutInflater;

    /**
     * Set only in the constructor, so it does not follow later changes to the groups list.
     */
    private int numberOfAll = 0;

    private Context context;

    public AttendanceRealGroupListItemAdapter(Context context,
            int layoutResourceId,
            List<AttendanceRealGroupDto> attendanceRealGroups,
            TextView selectedAllCount,
            KmUserDto loggedInUser,
            boolean umbrellaAppointment,
            MultiSelectionChangedCallback multiSelectionChangedCallback) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.attendanceRealGroups = attendanceRealGroups;
        this.selectedAllCount = selectedAllCount;
        this.layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This must stay after the assignment of attendanceRealGroups, because getNumberOfAll
        // reads that field and would return 0 if it were still null.
        this.numberOfAll = getNumberOfAll();
        this.loggedInUser = loggedInUser;

        this.multiSelectionChangedCallback = multiSelectionChangedCallback;
        this.umbrellaAppointment = umbrellaAppointment;
    }

    @Override
    public int getGroupCount() {
        return attendanceRealGroups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        AttendanceRealGroupDto group = attendanceRealGroups.get(i);
        return group.getUsers().size();
    }

    @Override
    public Object getGroup(int i) {
        return attendanceRealGroups.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        AttendanceRealGroupDto group = attendanceRealGroups.get(groupPosition);
        return group.getUsers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the positions, while child ids are user ids, as getChildId shows.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        KmUserWithAttendanceRealDto kmUser = (KmUserWithAttendanceRealDto) getChild(groupPosition,
                childPosition);
        return kmUser.getKmUser().getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        AttendanceRealGroupDto attendanceRealGroupDto = (AttendanceRealGroupDto) getGroup(
                groupPosition);
        // The header is inflated fresh on every call and convertView is ignored, so each header is
        // built from the current selection.
        convertView = layoutInflater.inflate(R.layout.fragment_appointment_details_tab_attendancereal_list_group_header, null);

        TextView lblListHeaderOrgName = convertView.findViewById(R.id.appointment_details_attendancereal_list_org_name);
        lblListHeaderOrgName.setText(attendanceRealGroupDto.getOrg().getName());

        TextView lblListHeaderParentOrgName = convertView.findViewById(R.id.appointment_details_attendancereal_list_parentorg_name);
        // The parent org name is shown only for umbrella appointments that have a parent name.
        // Otherwise it is set to GONE, so it takes no space.
        if (umbrellaAppointment && attendanceRealGroupDto.getOrg().getParentName() != null) {
            lblListHeaderParentOrgName.setVisibility(View.VISIBLE);
            lblListHeaderParentOrgName.setText(attendanceRealGroupDto.getOrg().getParentName());
        } else {
            lblListHeaderParentOrgName.setVisibility(View.GONE);
        }

        TextView lblListHeaderorgStatistics = convertView.findViewById(R.id.appointment_details_attendancereal_list_org_selection_count);
        // The group's selected count is computed from the shared selection list. After
        // notifyDataSetChanged, a header reflects checkbox changes made anywhere in the list.
        lblListHeaderorgStatistics.setText(context.getString(R.string.wg_attending_count_group,
                attendanceRealGroupDto.getNumberOfSelectedUsers(selectedKmUserIds),
                attendanceRealGroupDto.getNumberOfUsers()));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        final KmUserWithAttendanceRealDto child = (KmUserWithAttendanceRealDto) getChild(
                groupPosition, childPosition);
        // Child rows are recycled, so every bind below sets each visibility, text, background and
        // check state again.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.fragment_appointment_details_tab_attendancereal_list_item, null);
        }

        RelativeLayout userAvatarLayout = convertView.findViewById(R.id.user_avatar_layout);
        LinearLayout simpleStatusCircleLayout = convertView.findViewById(R.id.simple_status_circle_layout);
        CircleImageView userAvatarView = convertView.findViewById(R.id.user_avatar);
        // Either the avatar layout or the simple status circle is shown, depending on the
        // logged-in user's setting. Both branches set both views because a recycled row may carry
        // the other state.
        if (BoolUtil.isTrue(loggedInUser.getShowAttendanceProfilePictures())) {
            userAvatarLayout.setVisibility(View.VISIBLE);
            simpleStatusCircleLayout.setVisibility(View.GONE);
        } else {
            userAvatarLayout.setVisibility(View.GONE);
            simpleStatusCircleLayout.setVisibility(View.VISIBLE);
        }
        KmUserImageUtil.handleImage(userAvatarView, child.getKmUser().getImageUrl());

        TextView lblListHeaderUserName = convertView.findViewById(R.id.appointment_details_attendancereal_list_kmuser_name);
        lblListHeaderUserName.setText(child.getKmUser().getFullName(loggedInUser));
        CheckBox chb = convertView.findViewById(R.id.appointment_details_attendancereal_list_kmuser_checkbox);
        // The user id is stored on the checkbox so the listener reads it from the view rather than
        // from a captured child.
        chb.setTag(child.getKmUser().getId());

        TextView statusCircle = convertView.findViewById(R.id.appointment_details_attendancereal_status_circle);
        TextView statusCircleSimple = convertView.findViewById(R.id.appointment_details_attendancereal_status_circle_simple);

        // With a reply, both status circles and the avatar border take the reply's colour. With no
        // reply, both circles use the unanswered drawable.
        if (child.getReply() != null) {
            userAvatarView.setBorderColor(ContextCompat.getColor(context,
                    AttendanceUtil.getAttendanceColor(child.getReply())));

            statusCircle.setBackgroundResource(AttendanceUtil.getAttendanceColorResource(
                    child.getReply()));
            statusCircleSimple.setBackgroundResource(AttendanceUtil.getAttendanceColorResource(
                    child.getReply()));
        }
        else {
            statusCircle.setBackgroundResource(R.drawable.circle_unanswered);
            statusCircleSimple.setBackgroundResource(R.drawable.circle_unanswered);
        }
        // The check state comes from the selection list, not from the view, which may hold a
        // previous user's state. The listener is cleared first, so binding does not fire it.
        chb.setOnCheckedChangeListener(null);
        chb.setChecked(selectedKmUserIds.contains(child.getKmUser().getId()));
        chb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Long kmUserId = (Long) buttonView.getTag();
            // The contains check keeps the list duplicate-free, for example when the same user is
            // checked again from another group.
            if (isChecked && !selectedKmUserIds.contains(kmUserId)) {
                addToSelectedKmUserIds(kmUserId);
            }
            if (!isChecked) {
                // Unchecking removes the id whatever group the user was unchecked in, so the user
                // becomes unchecked in all groups.
                removeFromSelectedKmUserIds(kmUserId);
            }
            multiSelectionChangedCallback.selectionChanged(isChecked);
            selectedAllCount.setText(context.getString(R.string.wg_attending_count,
                    getNumberOfSelected(), numberOfAll));
            // Redrawing updates the group header counts and the same user's checkbox in other
            // groups.
            notifyDataSetChanged();
        });
        return convertView;
    }

    private void addToSelectedKmUserIds(Long newMember) {
        selectedKmUserIds.add(newMember);
    }

    private void removeFromSelectedKmUserIds(Long kmUserId) {
        // A Long argument selects the List.remove(Object) overload, so this removes the id value,
        // not an index.
        selectedKmUserIds.remove(kmUserId);
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows return false here, so selection changes only through the checkbox.
        return false;
    }


    /**
     * Pre-checks users whose recorded attendance says attending. A null attending flag counts as
     * not attended. It walks the groups passed in, not the adapter's own list.
     */
    public void prefillSelection(List<AttendanceRealGroupDto> groups) {
        if (CollectionUtil.isEmpty(groups)) {
            return;
        }


        for(AttendanceRealGroupDto group : groups) {
            if (CollectionUtil.isEmpty(group.getUsers())) {
                continue;
            }
            for (KmUserWithAttendanceRealDto attendanceRealUser : group.getUsers()) {
                boolean userHasAttended =
                        attendanceRealUser.getAttendance().getAttending() != null
                                && attendanceRealUser.getAttendance().getAttending()
                                && !selectedKmUserIds.contains(attendanceRealUser.getKmUser()
                                            .getId());
                if (userHasAttended) {
                    selectedKmUserIds.add(attendanceRealUser.getKmUser().getId());
                }

            }
        }

        // Only the count label is refreshed. Rows show the new selection the next time they are
        // bound.
        selectedAllCount.setText(context.getString(R.string.wg_attending_count,
                getNumberOfSelected(), numberOfAll));
    }

    /**
     * Adds every user with a POSITIVE reply and keeps users who are already selected. Users with
     * no reply are skipped.
     */
    public void selectPositiveReply() {
        if (CollectionUtil.isEmpty(attendanceRealGroups)) {
           // An empty groups list still triggers a redraw, but the count label is left unchanged.
           notifyDataSetChanged();
           return;
        }

        for(AttendanceRealGroupDto group : attendanceRealGroups) {
            if (CollectionUtil.isEmpty(group.getUsers())) {
                continue;
            }
            for (KmUserWithAttendanceRealDto attendanceRealUser : group.getUsers()) {
                boolean userIsAlreadyKnown = selectedKmUserIds.contains(attendanceRealUser.getKmUser().getId());
                boolean userHasPositiveReply = attendanceRealUser.getReply() != null
                        && attendanceRealUser.getReply().getAttendanceState().equals(AttendanceState.POSITIVE);
                if (!userIsAlreadyKnown && userHasPositiveReply) {
                    selectedKmUserIds.add(attendanceRealUser.getKmUser().getId());
                }
            }
        }

        selectedAllCount.setText(context.getString(R.string.wg_attending_count,
                getNumberOfSelected(), numberOfAll));

        notifyDataSetChanged();
    }

    /**
     * Adds every listed user. For example, groups {1,2} and {2,3} with 1 already selected yield
     * [1,2,3], so the label shows 3 of 3.
     */
    public void selectAll() {
        if (CollectionUtil.isEmpty(attendanceRealGroups)) {
            notifyDataSetChanged();
            return;
        }

        for (AttendanceRealGroupDto group : attendanceRealGroups) {
            if (CollectionUtil.isEmpty(group.getUsers())) {
                continue;
            }
            for (KmUserWithAttendanceRealDto attendanceRealUser : group.getUsers()) {
                boolean userIsAlreadyKnown = selectedKmUserIds.contains(attendanceRealUser.getKmUser().getId());
                if (!userIsAlreadyKnown) {
                    selectedKmUserIds.add(attendanceRealUser.getKmUser().getId());
                }
            }
        }

        selectedAllCount.setText(context.getString(R.string.wg_attending_count,
                getNumberOfSelected(), numberOfAll));

        notifyDataSetChanged();
    }

    public void unselectPositiveReply() {
        // With nothing selected there is nothing to remove, so the method returns without
        // redrawing or updating the label.
        if (selectedKmUserIds == null || selectedKmUserIds.isEmpty()) {
            return;
        }

        if (!CollectionUtil.isEmpty(attendanceRealGroups)) {
            for(AttendanceRealGroupDto group : attendanceRealGroups) {
                if (CollectionUtil.isEmpty(group.getUsers())) {
                    continue;
                }
                for (KmUserWithAttendanceRealDto attendanceRealUser : group.getUsers()) {
                    // Only users who are selected and have a POSITIVE reply are removed. For
                    // example, selection [1,2,3] where 2 replied positively becomes [1,3], so
                    // manually added users stay.
                    if (attendanceRealUser.getReply() != null
                            && attendanceRealUser.getReply().getAttendanceState().equals(
                                    AttendanceState.POSITIVE)
                            && selectedKmUserIds.contains(attendanceRealUser.getKmUser().getId())) {
                        selectedKmUserIds.remove(attendanceRealUser.getKmUser().getId());
                    }
                }
            }
        }

        notifyDataSetChanged();
        selectedAllCount.setText(context.getString(R.string.wg_attending_count,
                getNumberOfSelected(), numberOfAll));
    }

    public void unselectAll() {
        if (selectedKmUserIds == null || selectedKmUserIds.isEmpty()) {
            return;
        }

        // Unlike the positive-reply variant, this drops every selected id, including ids added by
        // hand.
        selectedKmUserIds.clear();
        notifyDataSetChanged();
        selectedAllCount.setText(context.getString(R.string.wg_attending_count,
                getNumberOfSelected(), numberOfAll));
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller change the
     * selection.
     */
    public List<Long> getSelectedKmUserIds() {
        return selectedKmUserIds;
    }

    public int getNumberOfSelected() {
        return selectedKmUserIds != null ? selectedKmUserIds.size() : 0;
    }

    /**
     * Counts distinct user ids across all groups. For example, groups {1,2} and {2,3} give
     * {1,2,3}, which is 3. Null groups, null user lists and entries without a user are skipped, so
     * a null groups list yields 0.
     */
    public int getNumberOfAll() {
        Set<Long> registeredUsers = new HashSet<>();
        if (attendanceRealGroups != null) {
            for (AttendanceRealGroupDto group : attendanceRealGroups) {
                if (group.getUsers() != null) {
                    for (KmUserWithAttendanceRealDto user : group.getUsers()) {
                        if (user.getKmUser() != null) {
                            registeredUsers.add(user.getKmUser().getId());
                        }
                    }
                }
            }
        }
        return registeredUsers.size();
    }


}
