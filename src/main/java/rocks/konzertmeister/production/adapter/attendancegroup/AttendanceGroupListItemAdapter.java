/*
 * Feeds an Android expandable list for one appointment: each group row is an org header with an
 * attendance statistics bar, and each child row is one member with their attendance state.
 * setAttendanceGroups fills the backing list, and the list view then calls getGroupView and
 * getChildView to draw rows. For org leaders, a member row can be swiped open to reveal negative,
 * maybe and positive buttons; a tap goes through handleSwipeClick to updateAttendanceValue, which
 * sends the change through AttendanceRestService and emits true on attendanceUpdated when the
 * server accepts it. While a row is swiping, the swipe listener turns off scrolling on the shared
 * pager and scroll listener, which refresh can replace.
 */
package rocks.konzertmeister.production.adapter.attendancegroup;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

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
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.util.AttendanceUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class AttendanceGroupListItemAdapter extends BaseExpandableListAdapter {

    /**
     * Emits true after each successful server update of an attendance state. It is created once,
     * so subscribers obtained through getAttendanceUpdated stay attached across later
     * setAttendanceGroups and refresh calls.
     */
    protected PublishSubject<Boolean> attendanceUpdated = PublishSubject.create();
    int layoutResourceId;
    protected Context context;
    protected KmUserDto loggedInUser;
    /**
     * The pager and scroll listener are read from these fields when a swipe event fires, not
     * captured when the listener is built, so a later refresh also affects listeners already
     * attached to rows.
     */
    protected KmViewPager viewPager;
    protected OnlyOnTopScrollListener scrollListener;
    protected AppointmentDto appointment;
    /**
     * The adapter keeps this one list instance for its whole life; setAttendanceGroups copies into
     * it rather than storing the caller's list.
     */
    protected List<AttendanceGroupDto> attendanceGroups;
    protected AttendanceRestService attendanceRestService;

    public AttendanceGroupListItemAdapter(Context context, int layoutResourceId, KmViewPager viewPager, OnlyOnTopScrollListener scrollListener, AppointmentDto appointmentDto, AttendanceRestService attendanceRestService, KmUserDto loggedInUser) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.loggedInUser = loggedInUser;
        this.viewPager = viewPager;
        this.scrollListener = scrollListener;
        this.appointment = appointmentDto;
        this.attendanceGroups = new ArrayList<>();
        this.attendanceRestService = attendanceRestService;
    }

    /**
     * Copies the given elements into the adapter's own list with clear then addAll, so later
     * changes to the caller's list do not reach the adapter. A null argument makes addAll throw.
     * This method does not notify the list view, so the caller decides when rows are redrawn.
     */
    public void setAttendanceGroups(List<AttendanceGroupDto> attendanceGroups) {
        if (this.attendanceGroups == null) {
            this.attendanceGroups = new ArrayList<>();
        }
        this.attendanceGroups.clear();
        this.attendanceGroups.addAll(attendanceGroups);
    }

    /**
     * Swaps the pager and scroll listener that swipe callbacks toggle; since the callbacks read
     * the fields at event time, rows already bound use the new objects from then on.
     */
    public void refresh(KmViewPager pager, OnlyOnTopScrollListener scrollListener) {
        this.viewPager = pager;
        this.scrollListener = scrollListener;
    }

    /**
     * Group ids come from org ids and child ids from user ids, so an org or member keeps the same
     * id after the groups are replaced.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        return attendanceGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Summary groups have an empty user list, so they report zero children and expand to
        // nothing.
        return attendanceGroups.get(groupPosition).getUsers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return attendanceGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return attendanceGroups.get(groupPosition).getUsers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return attendanceGroups.get(groupPosition).getOrg().getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return attendanceGroups.get(groupPosition).getUsers().get(childPosition).getKmUser().getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AttendanceGroupDto group = (AttendanceGroupDto) getGroup(groupPosition);
        // The context must be an Activity here; any other Context makes this cast throw.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        // A group is a summary row only when all three hold: the list spans multiple parent orgs,
        // the group has no users, and its org has no parent. For example, a parentless org with an
        // empty user list in a multi-parent list is drawn as a summary.
        boolean summary = group.isMultipleParentOrgs() && CollectionUtil.isEmpty(group.getUsers()) && group.getOrg().getParentId() == null;

        // Display summary row
        if(summary) {
            // The recycled convertView is never reused for headers; a fresh view is inflated on
            // every call, so summary and normal headers can use different layouts without checking
            // which layout the old view had.
            convertView = inflater.inflate(R.layout.fragment_appointment_details_tab_orgs_list_group_summary_header, null);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.markedAppointment));
        } else {
            convertView = inflater.inflate(R.layout.fragment_appointment_details_tab_orgs_list_group_header, null);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.drawerBackground));
        }

        TextView orgName = convertView.findViewById(R.id.appointment_details_attendance_list_org_name);
        TextView parentOrgName = convertView.findViewById(R.id.appointment_details_attendance_list_parentorg_name);

        orgName.setText(group.getOrg().getName());

        // groupType indicator
        ImageView groupType = convertView.findViewById(R.id.groupTypeIndicator);
        // set group type icon
        groupType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_suborgicon_24));


        // groupIndicator
        ImageView groupIndicator = convertView.findViewById(R.id.groupIndicator);
        // The indicator's selected state mirrors whether the group is expanded.
        groupIndicator.setSelected(isExpanded);

        // Only lists spanning multiple parent orgs distinguish three header kinds: summary,
        // parentless org with members, and org with a parent whose name is shown.
        if(group.isMultipleParentOrgs()) {

            // Summary row
            if(summary) {
                parentOrgName.setVisibility(View.GONE);
                // The summary label is this fixed text prefix plus the org name, not a string
                // resource.
                orgName.setText( "Zusammenfassung " + group.getOrg().getName());
                groupIndicator.setVisibility(View.GONE);
                groupType.setVisibility(View.GONE);
                // Org with members and without parent
            } else if(CollectionUtil.isNotEmpty(group.getUsers()) && group.getOrg().getParentId() == null) {
                parentOrgName.setVisibility(View.GONE);
                groupIndicator.setVisibility(View.VISIBLE);
                groupType.setVisibility(View.VISIBLE);
                // Org with parent: show parent name
            } else {
                parentOrgName.setVisibility(View.VISIBLE);
                groupIndicator.setVisibility(View.VISIBLE);
                groupType.setVisibility(View.VISIBLE);
                parentOrgName.setText(group.getOrg().getParentName());
            }
        } else {
            // With a single parent org the parent name is always hidden; the indicator and type
            // icon keep the visibility of the freshly inflated layout.
            parentOrgName.setVisibility(View.GONE);
        }

        // Without statistics all four bar segments are hidden; otherwise the helper fills the bar
        // from the group's statistics.
        if(group.getStatistics() == null) {
            TextView comp_stat_negative = convertView.findViewById(R.id.comp_attendance_bar_negative);
            TextView comp_stat_positive = convertView.findViewById(R.id.comp_attendance_bar_positive);
            TextView comp_stat_maybe = convertView.findViewById(R.id.comp_attendance_bar_maybe);
            TextView comp_stat_unanswered = convertView.findViewById(R.id.comp_attendance_bar_unanswered);
            comp_stat_negative.setVisibility(View.GONE);
            comp_stat_positive.setVisibility(View.GONE);
            comp_stat_maybe.setVisibility(View.GONE);
            comp_stat_unanswered.setVisibility(View.GONE);
        } else {
            AttendanceBarAdaptderHelper.setupAttendanceBar(convertView, context, group.getStatistics());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AttendanceGroupDto group = (AttendanceGroupDto) getGroup(groupPosition);
        KmUserWithAttendanceDto childPerson = (KmUserWithAttendanceDto) getChild(groupPosition, childPosition);

        // Child rows are recycled, so every branch below sets each view's visibility, colour and
        // text explicitly; a property set for one member would otherwise leak into the next member
        // shown in that view.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_appointment_details_tab_orgs_list_item, null);
        }

        RelativeLayout avatarLayout = convertView.findViewById(R.id.avatar_layout);
        LinearLayout simpleCircleLayout = convertView.findViewById(R.id.simple_circle_layout);

        CircleImageView attendanceStateImageView = convertView.findViewById(R.id.user_avatar);
        // The logged-in user's profile picture setting picks between the avatar layout with a
        // loaded image and the plain circle layout.
        if (BoolUtil.isTrue(this.loggedInUser.getShowAttendanceProfilePictures())) {
            avatarLayout.setVisibility(View.VISIBLE);
            simpleCircleLayout.setVisibility(View.GONE);
            KmUserImageUtil.handleImage(attendanceStateImageView ,childPerson.getKmUser().getImageUrl());
        } else {
            avatarLayout.setVisibility(View.GONE);
            simpleCircleLayout.setVisibility(View.VISIBLE);
        }

        TextView attendanceKmUserName = convertView.findViewById(R.id.appointment_details_attendance_list_kmuser_name);
        // The name comes as HTML built relative to the logged-in user and is rendered through
        // Html.fromHtml.
        attendanceKmUserName.setText(Html.fromHtml(childPerson.getKmUser().getFullNameHtmlFormatted(loggedInUser)));

        TextView description = convertView.findViewById(R.id.appointment_details_attendance_list_description);
        TextView statusCircle = convertView.findViewById(R.id.appointment_details_attendance_status_circle);
        TextView statusCircleSimple = convertView.findViewById(R.id.appointment_details_attendance_status_circle_simple);
        TextView lastAttendanceUpdateDateTime = convertView.findViewById(R.id.appointment_details_attendance_list_updated_at);
        ImageView clickableIcon = convertView.findViewById(R.id.clickable);
        ImageView externalIcon = convertView.findViewById(R.id.external);

        // Setup SwipeLayout
        SwipeLayout swipeLayout = convertView.findViewById(R.id.swipeLayout);
        LinearLayout multipleLayout = convertView.findViewById(R.id.bottom_wrapper_right);
        // Listeners from an earlier bind of this recycled view are removed first; without this
        // each rebind would add another listener to the same row.
        swipeLayout.removeAllSwipeListener();
        // Swiping is enabled only when the logged-in user leads this group's org and the member
        // has an attendance record to update.
        if (isLLoggedInUserIsLeaderOfOrg(group.getOrg().getId()) && childPerson.getAttendance() != null) {
            clickableIcon.setVisibility(View.VISIBLE);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, multipleLayout);
            swipeLayout.addSwipeListener(getSwipeListener());
            // Click listeners are set again on each bind; setOnClickListener replaces the previous
            // one, so they always point at this member's attendance.
            setupSwipeClickListeners(convertView, childPerson.getAttendance(), swipeLayout, multipleLayout);
        } else {
            clickableIcon.setVisibility(View.GONE);
            // A null drag view means the row cannot be swiped open for users who do not lead the
            // group's org, or for rows without an attendance record.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, null);
        }

        if (childPerson.getAttendance() != null) {

            if (BoolUtil.isTrue(childPerson.getAttendance().getExternal())) {
                externalIcon.setVisibility(View.VISIBLE);
            } else {
                externalIcon.setVisibility(View.GONE);
            }

            if (StringUtil.hasText(childPerson.getAttendance().getDescription())) {
                description.setVisibility(View.VISIBLE);
                description.setText(childPerson.getAttendance().getDescription());
            } else {
                description.setVisibility(View.GONE);
            }

            // The last update time is shown only to leaders of the group's org, and only when the
            // record has one.
            if (childPerson.getAttendance().getUpdatedAt() != null && isLLoggedInUserIsLeaderOfOrg(group.getOrg().getId())) {
                lastAttendanceUpdateDateTime.setVisibility(View.VISIBLE);
                lastAttendanceUpdateDateTime.setText(AttendanceDateFormatter.getDateTime(childPerson.getAttendance()));
            } else {
                lastAttendanceUpdateDateTime.setVisibility(View.GONE);
            }

            // An inactive member overrides what was set just above: the external icon and update
            // time are hidden and the description is replaced with the inactive notice.
            if (BoolUtil.isFalse(childPerson.getActive())) {
                convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.attendanceSubOrgInactive));
                attendanceStateImageView.setBorderColor(ContextCompat.getColor(context, R.color.quantum_grey300));
                // INVISIBLE rather than GONE keeps the circle's space, so the row layout does not
                // shift.
                statusCircle.setVisibility(View.INVISIBLE);
                statusCircleSimple.setVisibility(View.INVISIBLE);
                externalIcon.setVisibility(View.GONE);
                lastAttendanceUpdateDateTime.setVisibility(View.GONE);
                description.setVisibility(View.VISIBLE);
                description.setText(context.getString(R.string.info_suborg_inactive));
            } else {
                statusCircleSimple.setVisibility(View.VISIBLE);
                statusCircle.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.drawerBackground));
                attendanceStateImageView.setBorderColor(ContextCompat.getColor(context, AttendanceUtil.getAttendanceColor(childPerson.getAttendance())));
                // Both circle styles get the same state colour, so switching the profile picture
                // setting shows a consistent state.
                statusCircle.setBackgroundResource(AttendanceUtil.getAttendanceColorResource(childPerson.getAttendance()));
                statusCircleSimple.setBackgroundResource(AttendanceUtil.getAttendanceColorResource(childPerson.getAttendance()));
            }
        } else {
            // With no attendance record, every state marker is hidden and the row gets the neutral
            // background and grey border.
            statusCircle.setVisibility(View.INVISIBLE);
            statusCircleSimple.setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.drawerBackground));
            attendanceStateImageView.setBorderColor(ContextCompat.getColor(context, R.color.quantum_grey300));
            externalIcon.setVisibility(View.GONE);
            lastAttendanceUpdateDateTime.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            clickableIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A new listener is built per bind. Opening a row disables scrolling on the list and the
     * pager, so the drag is not taken over by them; closing turns both back on. onOpen disables
     * only the pager again.
     */
    private SwipeLayout.SwipeListener getSwipeListener() {
        return new SwipeLayout.SwipeListener() {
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
            public void onOpen(SwipeLayout layout) {
                if (viewPager != null) {
                    viewPager.setScrollEnabled(false);
                }
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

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
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
    }

    /**
     * The null guard repeats the caller's check, so this method is harmless if called for a row
     * without attendance.
     */
    private void setupSwipeClickListeners(View convertView, AttendanceDto attendanceDto, SwipeLayout swipeLayout, LinearLayout bottomWrapperRight) {
        if (attendanceDto == null) {
            return;
        }

        final LinearLayout swipe_bottom_negative = convertView.findViewById(R.id.swipe_bottom_negative);
        final ImageView swipe_bottom_negative_icon = convertView.findViewById(R.id.swipe_bottom_negative_icon);

        final LinearLayout swipe_bottom_maybe = convertView.findViewById(R.id.swipe_bottom_maybe);
        final ImageView swipe_bottom_maybe_icon = convertView.findViewById(R.id.swipe_bottom_maybe_icon);

        final LinearLayout swipe_bottom_positive = convertView.findViewById(R.id.swipe_bottom_positive);
        final ImageView swipe_bottom_positive_icon = convertView.findViewById(R.id.swipe_bottom_positive_icon);

        // Width is converted from dp to pixels with rounding: at density 2.0, 132 dp gives 132 * 2
        // + 0.5 = 264.5, cast to 264 px. Without the maybe option the panel is 60 dp narrower than
        // the 192 dp used otherwise. A null allowOptionMaybe counts as allowed.
        if (appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
            ViewGroup.LayoutParams layoutparams = bottomWrapperRight.getLayoutParams();
            layoutparams.width = (int) (132 * context.getResources().getDisplayMetrics().density + 0.5f);
            bottomWrapperRight.setLayoutParams(layoutparams);
            swipe_bottom_maybe.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutparams = bottomWrapperRight.getLayoutParams();
            layoutparams.width = (int) (192 * context.getResources().getDisplayMetrics().density + 0.5f);
            bottomWrapperRight.setLayoutParams(layoutparams);
            swipe_bottom_maybe.setVisibility(View.VISIBLE);
        }

        // NEGATIVE
        swipe_bottom_negative.setOnClickListener(v -> {
            handleSwipeClick(attendanceDto, swipeLayout, AttendanceState.NEGATIVE);
        });

        swipe_bottom_negative_icon.setOnClickListener(v -> {
            handleSwipeClick(attendanceDto, swipeLayout, AttendanceState.NEGATIVE);
        });

        // MAYBE
        swipe_bottom_maybe.setOnClickListener(v -> {
            // The appointment's setting is read again at tap time; if maybe is disallowed then,
            // the tap only shows a toast and sends nothing.
            if (appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
                Toast.makeText(context, context.getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
                return;
            }
            handleSwipeClick(attendanceDto, swipeLayout, AttendanceState.MAYBE);
        });

        swipe_bottom_maybe_icon.setOnClickListener(v -> {

            if (appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
                Toast.makeText(context, context.getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
                return;
            }

            handleSwipeClick(attendanceDto, swipeLayout, AttendanceState.MAYBE);
        });

        // POSITIVE
        swipe_bottom_positive_icon.setOnClickListener(v -> {
            handleSwipeClick(attendanceDto, swipeLayout, AttendanceState.POSITIVE);
        });
        swipe_bottom_positive.setOnClickListener(v -> {
            handleSwipeClick(attendanceDto, swipeLayout, AttendanceState.POSITIVE);
        });
    }

    /**
     * The request is started and the row closes at once with animation, without waiting for the
     * server's reply.
     */
    private void handleSwipeClick(AttendanceDto dto, SwipeLayout swipeLayout, AttendanceState status) {
        this.updateAttendanceValue(status, dto);
        swipeLayout.close(true);
    }

    private void updateAttendanceValue(AttendanceState attendanceState, AttendanceDto dto) {
        // Nothing is sent when the chosen state equals the current one; tapping positive on an
        // already positive record just closes the row.
        if (attendanceState != dto.getAttendanceState()) {
            UpdateAttendanceDto updateAttendanceDto = new UpdateAttendanceDto();
            updateAttendanceDto.setAttendanceId(dto.getId());
            updateAttendanceDto.setAttendanceState(attendanceState);
            // The call is asynchronous. The local AttendanceDto is not changed here, so the row
            // shows the old state until a subscriber of attendanceUpdated reloads the data.
            attendanceRestService.updateAttendance(updateAttendanceDto, new Callback<AttendanceDto>() {
                @Override
                public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                    if (response.isSuccessful()) {
                        Toast.makeText(context, R.string.suc_save, Toast.LENGTH_SHORT).show();
                        // Success is signalled with a toast and then an emission, so subscribers
                        // can reload after the save.
                        if (attendanceUpdated != null) {
                            attendanceUpdated.onNext(true);
                        }
                    } else {
                        // A non-success HTTP response is shown from the server's error body, while
                        // a transport failure below gets a fixed general message.
                        new ErrorDisplayHelper(context).handleError(response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<AttendanceDto> call, Throwable t) {
                    new ErrorDisplayHelper(context, context.getString(R.string.err_general_header), context.getString(R.string.err_update_attendance_status)).handleError();
                }
            });
        }
    }

    /**
     * Returns false when there is no logged-in user or the user leads no orgs; otherwise checks
     * whether the given org id is among the led orgs.
     */
    public boolean isLLoggedInUserIsLeaderOfOrg(Long orgId) {
        return this.loggedInUser != null && CollectionUtil.isNotEmpty(this.loggedInUser.getLiLeaderOrgs()) && this.loggedInUser.getLiLeaderOrgs().contains(orgId);
    }

    /**
     * Exposes the subject directly; as a PublishSubject it delivers only emissions made after a
     * subscriber attaches.
     */
    public PublishSubject<Boolean> getAttendanceUpdated() {
        return attendanceUpdated;
    }
}
