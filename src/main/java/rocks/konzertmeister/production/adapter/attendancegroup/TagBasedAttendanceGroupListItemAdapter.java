/*
 * Binds attendance data grouped by tag into an expandable list. Each header row shows a tag name
 * and an attendance bar built from that tag's statistics. Each child row shows one user with their
 * attendance state, description and timestamp. When the logged-in user leads the org held in
 * group, child rows get a right-edge swipe menu with negative, maybe and positive buttons. Tapping
 * a button sends an UpdateAttendanceDto through attendanceRestService, closes the swipe and, on
 * success, pushes true to attendanceUpdated, while the swipe listener locks list and pager
 * scrolling for as long as a row is opening or open.
 */
package rocks.konzertmeister.production.adapter.attendancegroup;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.helper.AttendanceBarAdaptderHelper;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.formatter.AttendanceDateFormatter;
import rocks.konzertmeister.production.layout.KmViewPager;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceGroupDto;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.KmUserWithAttendanceDto;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.util.AttendanceUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * Class to represent a List of AttendanceGroups.
 */
public class TagBasedAttendanceGroupListItemAdapter extends AttendanceGroupListItemAdapter {

    /**
     * The org checked for leadership on every child bind; its id decides whether the swipe menu
     * and the last-updated time appear.
     */
    private GroupDto group;

    /**
     * Hands everything except group to the parent adapter and keeps group only for the leader
     * check in getChildView.
     */
    public TagBasedAttendanceGroupListItemAdapter(
            Context context,
            int layoutResourceId,
            GroupDto group,
            KmViewPager viewPager,
            OnlyOnTopScrollListener scrollListener,
            AppointmentDto appointment,
            AttendanceRestService attendanceRestService,
            KmUserDto loggedInUser) {
        super(context, layoutResourceId, viewPager, scrollListener, appointment, attendanceRestService, loggedInUser);
        this.group = group;
    }

    @Override
    public int getGroupCount() {
        return attendanceGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        AttendanceGroupDto attendanceGroup = attendanceGroups.get(groupPosition);

        // A null group entry or a null user list counts as zero children, so the tag header still
        // renders and no child is ever requested for it; for example, a tag with three users gives
        // 3.
        return attendanceGroup != null && attendanceGroup.getUsers() != null ? attendanceGroup.getUsers().size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position doubles as the id, which is consistent only because hasStableIds returns
        // false and the list does not rely on ids surviving data changes.
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return attendanceGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Needs a valid position and a non-null user list; getChildrenCount returning 0 for a null
        // list keeps the list from asking for children of such a group.
        return attendanceGroups.get(groupPosition).getUsers().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the user's id, so the same user listed under two tags has the same child
        // id in both groups.
        return attendanceGroups.get(groupPosition).getUsers().get(childPosition).getKmUser().getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AttendanceGroupDto attendanceGroup = (AttendanceGroupDto) getGroup(groupPosition);

        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // A new header is inflated on every call and the passed convertView is ignored, so nothing
        // from a recycled header needs resetting; inflating with a null root means root layout
        // params from the parent are not applied.
        convertView = inflater.inflate(R.layout.fragment_appointment_details_tab_orgs_list_group_header, null);

        TextView groupName = convertView.findViewById(R.id.appointment_details_attendance_list_org_name);

        groupName.setText(attendanceGroup.getTag().getTag());
        // With the single-argument setTextSize the value is read as scaled pixels, so 17 follows
        // the user's font scale.
        groupName.setTextSize(17);
        ImageView groupTypeIndicator = convertView.findViewById(R.id.groupTypeIndicator);
        groupTypeIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tag));

        // Reflect the expanded state in the group indicator
        ImageView groupIndicator = convertView.findViewById(R.id.groupIndicator);
        groupIndicator.setSelected(isExpanded);

        // Without statistics all four bar segments are hidden; otherwise the helper fills the bar
        // from the group's statistics.
        if (attendanceGroup.getStatistics() == null) {
            TextView attendanceBarNegative = convertView.findViewById(R.id.comp_attendance_bar_negative);
            TextView attendanceBarPositive = convertView.findViewById(R.id.comp_attendance_bar_positive);
            TextView attendanceBarMaybe = convertView.findViewById(R.id.comp_attendance_bar_maybe);
            TextView attendanceBarUnanswered = convertView.findViewById(R.id.comp_attendance_bar_unanswered);

            attendanceBarNegative.setVisibility(View.GONE);
            attendanceBarPositive.setVisibility(View.GONE);
            attendanceBarMaybe.setVisibility(View.GONE);
            attendanceBarUnanswered.setVisibility(View.GONE);
        } else {
            AttendanceBarAdaptderHelper.setupAttendanceBar(convertView, context, attendanceGroup.getStatistics());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        KmUserWithAttendanceDto attendanceWithUser = (KmUserWithAttendanceDto) getChild(groupPosition, childPosition);

        // Unlike headers, child rows reuse convertView, so every branch below sets visibility and
        // content explicitly; any view left untouched would keep the previous user's state.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_appointment_details_tab_orgs_list_item, null);
        }

        TextView name = convertView.findViewById(R.id.appointment_details_attendance_list_kmuser_name);
        // The name comes as HTML built relative to the logged-in user and is rendered through
        // Html.fromHtml, not as plain text.
        name.setText(Html.fromHtml(attendanceWithUser.getKmUser().getFullNameHtmlFormatted(loggedInUser)));
        TextView description = convertView.findViewById(R.id.appointment_details_attendance_list_description);

        RelativeLayout avatarLayout = convertView.findViewById(R.id.avatar_layout);
        LinearLayout simpleCircleLayout = convertView.findViewById(R.id.simple_circle_layout);
        CircleImageView avatarImage = convertView.findViewById(R.id.user_avatar);

        // The logged-in user's setting picks exactly one of the avatar layout and the simple
        // circle layout; only the avatar branch loads an image.
        boolean kmuserShowsAttendanceProfilePictures = BoolUtil.isTrue(loggedInUser.getShowAttendanceProfilePictures());

        if (kmuserShowsAttendanceProfilePictures) {
            avatarLayout.setVisibility(View.VISIBLE);
            simpleCircleLayout.setVisibility(View.GONE);
            KmUserImageUtil.handleImage(avatarImage, attendanceWithUser.getKmUser().getImageUrl());
        } else {
            avatarLayout.setVisibility(View.GONE);
            simpleCircleLayout.setVisibility(View.VISIBLE);
        }

        TextView status = convertView.findViewById(R.id.appointment_details_attendance_status_circle);
        TextView simpleStatus = convertView.findViewById(R.id.appointment_details_attendance_status_circle_simple);
        TextView lastUpdated = convertView.findViewById(R.id.appointment_details_attendance_list_updated_at);
        ImageView clickable = convertView.findViewById(R.id.clickable);
        ImageView external = convertView.findViewById(R.id.external);
        SwipeLayout swipeLayout = convertView.findViewById(R.id.swipeLayout);
        LinearLayout bottom = convertView.findViewById(R.id.bottom_wrapper_right);

        // Leadership is checked against the tag adapter's org id, not against any per-tag value,
        // so a leader gets the menu on every row of every tag.
        if (isLLoggedInUserIsLeaderOfOrg(group.getId())) {
            clickable.setVisibility(View.VISIBLE);
            // Registers the bottom wrapper as the right-edge drag view. The existing swipe
            // listeners are removed before one is added, so a recycled row does not gather a
            // second listener on each bind.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, bottom);
            swipeLayout.removeAllSwipeListener();
            swipeLayout.addSwipeListener(getSwipeListener());
            // Binds the menu buttons to this row's attendance; when the attendance is null it
            // clears their listeners instead.
            setupSwipeClickListeners(convertView, attendanceWithUser.getAttendance(), swipeLayout, bottom);
        } else {
            clickable.setVisibility(View.GONE);
            // For non-leaders, null is passed in place of the right-edge menu view, and no swipe
            // listener or button handlers are set here.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, null);
        }

        // The null-attendance branch hides every attendance-dependent view, so a recycled row that
        // had an attendance shows no stale state.
        if (attendanceWithUser.getAttendance() != null) {
            if (BoolUtil.isTrue(attendanceWithUser.getAttendance().getExternal())) {
                external.setVisibility(View.VISIBLE);
            } else {
                external.setVisibility(View.GONE);
            }
            if (StringUtil.hasText(attendanceWithUser.getAttendance().getDescription())) {
                description.setVisibility(View.VISIBLE);
                description.setText(attendanceWithUser.getAttendance().getDescription());
            } else {
                description.setVisibility(View.GONE);
            }

            // The last-updated time shows only when a timestamp exists and the viewer leads the
            // org; both conditions are needed.
            if (attendanceWithUser.getAttendance().getUpdatedAt() != null && isLLoggedInUserIsLeaderOfOrg(group.getId())) {
                lastUpdated.setVisibility(View.VISIBLE);
                lastUpdated.setText(AttendanceDateFormatter.getDateTime(attendanceWithUser.getAttendance()));
            } else {
                lastUpdated.setVisibility(View.GONE);
            }

            // The avatar border takes the attendance colour, so the state stays visible when the
            // avatar layout replaces the simple circle.
            avatarImage.setBorderColor(ContextCompat.getColor(context, AttendanceUtil.getAttendanceColor(attendanceWithUser.getAttendance())));

            // Both status circles get the same background resource, so whichever layout is visible
            // shows the same state.
            int statusCircleRessource = AttendanceUtil.getAttendanceColorResource(attendanceWithUser.getAttendance());
            status.setBackgroundResource(statusCircleRessource);
            simpleStatus.setBackgroundResource(statusCircleRessource);
            // A recycled row may have hidden the status circles
            status.setVisibility(View.VISIBLE);
            simpleStatus.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE, unlike GONE, keeps the circles' space, so rows without an attendance stay
            // aligned with the others.
            status.setVisibility(View.INVISIBLE);
            simpleStatus.setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.drawerBackground));
            avatarImage.setBorderColor(ContextCompat.getColor(context, R.color.quantum_grey300));
            external.setVisibility(View.GONE);
            lastUpdated.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isLLoggedInUserIsLeaderOfOrg(Long orgId) {
        // Returns false for a null user or an empty or null leader list; contains compares the
        // Long org id by equals.
        return loggedInUser != null && CollectionUtil.isNotEmpty(loggedInUser.getLiLeaderOrgs()) && loggedInUser.getLiLeaderOrgs().contains(orgId);
    }

    /**
     * Scrolling is locked from the moment a row starts to open until it closes: onStartOpen
     * disables both the list listener and the pager, onOpen disables the pager again, and only
     * onClose re-enables both. Each target is null-checked because either may be absent.
     */
    private SwipeLayout.SwipeListener getSwipeListener() {
        return new SwipeLayout.SwipeListener() {
                    @Override
                    public void onClose(SwipeLayout layout) {
                        if (scrollListener != null) {
                            scrollListener.setScrollEnabled(true);
                        }
                        if (viewPager != null) {
                            viewPager.setScrollEnabled(true);
                        }
                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        if (scrollListener != null) {
                            scrollListener.setScrollEnabled(false);
                        }
                        if (viewPager != null) {
                            viewPager.setScrollEnabled(false);
                        }
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        if (viewPager != null) {
                            viewPager.setScrollEnabled(false);
                        }
                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) { }
                };
    }

    /**
     * Sets up the swipe menu for one row: hides or shows the maybe button, sizes the menu to
     * match, and binds click handlers that carry this row's attendance and swipe layout.
     */
    private void setupSwipeClickListeners(View view, AttendanceDto attendance, SwipeLayout layout, LinearLayout bottomRightMenuWrapper) {
        LinearLayout bottomRightNegative = view.findViewById(R.id.swipe_bottom_negative);
        ImageView bottomRightNegativeIcon = view.findViewById(R.id.swipe_bottom_negative_icon);
        LinearLayout bottomRightMaybe = view.findViewById(R.id.swipe_bottom_maybe);
        ImageView bottomRightMaybeIcon = view.findViewById(R.id.swipe_bottom_maybe_icon);
        LinearLayout bottomRightPositive = view.findViewById(R.id.swipe_bottom_positive);
        ImageView bottomRightPositiveIcon = view.findViewById(R.id.swipe_bottom_positive_icon);

        // Without an attendance there is nothing to update, so the menu buttons lose any click
        // listeners a recycled row still holds.
        if (attendance == null) {
            bottomRightNegative.setOnClickListener(null);
            bottomRightNegativeIcon.setOnClickListener(null);
            bottomRightMaybe.setOnClickListener(null);
            bottomRightMaybeIcon.setOnClickListener(null);
            bottomRightPositive.setOnClickListener(null);
            bottomRightPositiveIcon.setOnClickListener(null);
            return; // No swipe actions without an existing attendance.
        }

        // Maybe counts as disallowed only when the flag is explicitly false; a null flag leaves it
        // allowed.
        if (appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
            //Convert width from dp to px
            ViewGroup.LayoutParams layoutParams = bottomRightMenuWrapper.getLayoutParams();
            // Converts 132 dp to pixels with rounding; at density 2.0 this is 132 * 2 + 0.5 =
            // 264.5, cast to 264 px, the width of the menu without the maybe button.
            layoutParams.width = (int) (132 * context.getResources().getDisplayMetrics().density + 0.5f);
            bottomRightMenuWrapper.setLayoutParams(layoutParams);
            bottomRightMaybe.setVisibility(View.GONE);
        } else {
            //Convert width from dp to px
            ViewGroup.LayoutParams layoutParams = bottomRightMenuWrapper.getLayoutParams();
            // With maybe shown the menu is 192 dp wide; at density 2.0 that is 192 * 2 + 0.5 =
            // 384.5, cast to 384 px.
            layoutParams.width = (int) (192 * context.getResources().getDisplayMetrics().density + 0.5f);
            bottomRightMenuWrapper.setLayoutParams(layoutParams);
            bottomRightMaybe.setVisibility(View.VISIBLE);
        }

        // The wrapper and its icon get the same handler, so a tap on either part of the button
        // sends the update.
        bottomRightNegative.setOnClickListener(negativeListener -> handleSwipeClick(attendance, layout, AttendanceState.NEGATIVE));
        bottomRightNegativeIcon.setOnClickListener(negativeIconListener -> handleSwipeClick(attendance, layout,  AttendanceState.NEGATIVE));

        bottomRightMaybe.setOnClickListener(maybeListener -> {
            // The flag is read again when the button is tapped, so a maybe tap is refused with a
            // toast if the appointment no longer allows it.
            if (appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
                Toast.makeText(context, context.getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
            } else {
                handleSwipeClick(attendance, layout, AttendanceState.MAYBE);
            }
         });

        bottomRightMaybeIcon.setOnClickListener(maybeIconListener -> {
            if (appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
                Toast.makeText(context, context.getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
            } else {
                handleSwipeClick(attendance, layout, AttendanceState.MAYBE);
            }
        });

        bottomRightPositiveIcon.setOnClickListener(positiveIconListener -> handleSwipeClick(attendance, layout, AttendanceState.POSITIVE));
        bottomRightPositive.setOnClickListener(positiveListener -> handleSwipeClick(attendance, layout, AttendanceState.POSITIVE));
    }

    /**
     * The update request is started before the close animation, and the swipe closes even when the
     * state is unchanged and no request goes out.
     */
    private void handleSwipeClick(AttendanceDto attendance, SwipeLayout swipeLayout, AttendanceState newAttendanceState) {
        updateAttendanceValue(newAttendanceState, attendance);
        swipeLayout.close(true);
    }

    private void updateAttendanceValue(AttendanceState newAttendanceState, AttendanceDto attendance) {
        // Picking the state the attendance already has sends no request and shows no toast; enum
        // values are compared by identity.
        if (newAttendanceState != attendance.getAttendanceState()) {
            UpdateAttendanceDto updateAttendanceDto = new UpdateAttendanceDto();
            updateAttendanceDto.setAttendanceId(attendance.getId());
            updateAttendanceDto.setAttendanceState(newAttendanceState);

            attendanceRestService.updateAttendance(updateAttendanceDto, new Callback<AttendanceDto>() {
                @Override
                public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                    // A 2xx reply shows the save toast and pushes true to attendanceUpdated when
                    // it is set. Any other reply goes to ErrorDisplayHelper with the error body.
                    if (response.isSuccessful()) {
                        Toast.makeText(context, R.string.suc_save, Toast.LENGTH_SHORT).show();
                        if (attendanceUpdated != null) {
                            attendanceUpdated.onNext(true);
                        }
                    } else {
                        new ErrorDisplayHelper(context).handleError(response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<AttendanceDto> call, Throwable t) {
                    // A transport failure shows a generic header and an attendance-update message
                    // in place of any server detail.
                    new ErrorDisplayHelper(context,
                            context.getString(R.string.err_general_header),
                            context.getString(R.string.err_update_attendance_status)).handleError();
                }
            });
        }
    }
}
