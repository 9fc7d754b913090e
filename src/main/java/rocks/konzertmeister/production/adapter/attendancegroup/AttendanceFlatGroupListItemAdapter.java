/*
 * Feeds an expandable list with one group, a flat org group, whose children are that group's users
 * with their attendance for an appointment. getGroupView builds the header from the org name and
 * icon, plus an attendance bar when the group has statistics. getChildView binds a new or reused
 * row for each user. When the logged-in user leads the org, each row gets a right swipe menu whose
 * buttons send a new attendance state through the REST service, close the swipe and, on success,
 * signal attendanceUpdated. While a row is being swiped open, paging and the scroll listener are
 * turned off, and they are turned back on when it closes.
 */
package rocks.konzertmeister.production.adapter.attendancegroup;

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
import rocks.konzertmeister.production.model.attendance.AttendanceFlatGroupDto;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.KmUserWithAttendanceDto;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.util.AttendanceUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class AttendanceFlatGroupListItemAdapter extends AttendanceGroupListItemAdapter {
  /**
   * These fields hold the constructor values next to the ones passed to the superclass. context is
   * used for inflating, colors, strings and toasts, and loggedInUser decides leader rights and
   * whether profile pictures are shown.
   */
  int layoutResourceId;
  protected Context context;
  protected KmUserDto loggedInUser;
  protected AttendanceFlatGroupDto flatGroup;
  protected LayoutInflater layoutInflater;

  /*
   * Shows the attendances of a single flat org group: the group header with its attendance bar
   * and one item per user. Leaders of the org can change attendance states by swiping an item.
   */
  public AttendanceFlatGroupListItemAdapter(Context context,
      int layoutResourceId, AttendanceFlatGroupDto flatGroup, KmViewPager viewPager,
      OnlyOnTopScrollListener scrollListener, AppointmentDto appointment,
      AttendanceRestService attendanceRestService, KmUserDto loggedInUser) {
    super(context, layoutResourceId, viewPager, scrollListener, appointment, attendanceRestService,
        loggedInUser);
    this.layoutResourceId = layoutResourceId;
    this.context = context;
    this.flatGroup = flatGroup;
    this.loggedInUser = loggedInUser;
    // Only getGroupView uses this inflater; getChildView fetches its own from the same system
    // service.
    this.layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getChildrenCount(int i) {
    // The group carries all users within itself.
    // Therefore the number of children is the number of users.
    return flatGroup.getUsers().size();
  }

  @Override
  public Object getGroup(int i) {
    // There is always only one flat group.
    return flatGroup;
  }

  @Override
  public Object getChild(int i, int i1) {
    // The group index is ignored because only one group exists. i1 must lie between 0 and the user
    // count minus one, or the list lookup throws IndexOutOfBoundsException.
    return flatGroup.getUsers().get(i1);
  }

  @Override
  public long getGroupId(int i) {
    // Only position 0 ever occurs here, since getGroupCount returns 1.
    return i;
  }

  @Override
  public long getChildId(int i, int i1) {
    // The child id is the id of the user.
    return flatGroup.getUsers().get(i1).getKmUser().getId();
  }

  @Override
  public boolean hasStableIds() {
    // Indicates whether the child and group IDs are stable across changes to the underlying data.
    return false;
  }

  @Override
  public int getGroupCount() {
    // With a single group, getGroup and getChild can safely ignore the group index they receive.
    return 1;
  }

  @Override
  public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
    // A fresh header is inflated on every call and convertView is never reused. Because the parent
    // is null, the root's XML layout params are not resolved against the list.
    View view = layoutInflater.
        inflate(R.layout.fragment_appointment_details_tab_orgs_list_group_header, null);
    TextView textView = view.
        findViewById(R.id.appointment_details_attendance_list_org_name);
    textView.setText(flatGroup.getOrg().getName());
    textView.setTextSize(17);
    ImageView imageView = view.findViewById(R.id.groupTypeIndicator);
    imageView.setImageDrawable(ContextCompat.
        getDrawable(context, OrgIconUtil.getDrawable()));
    ImageView groupIndicator = view.findViewById(R.id.groupIndicator);
    // b is the expanded flag, so the indicator's selected state follows expansion and a
    // state-based drawable can reflect it.
    groupIndicator.setSelected(b);

    // Without statistics, all four bar segments are hidden so the header shows no bar at all.
    if (flatGroup.getStatistics() == null) {
      TextView statisticRiderNegative = view.
          findViewById(R.id.comp_attendance_bar_negative);
      TextView statisticRiderPositive = view.
          findViewById(R.id.comp_attendance_bar_positive);
      TextView statisticRiderMaybe = view.
          findViewById(R.id.comp_attendance_bar_maybe);
      TextView statisticRiderUnanswered = view.
          findViewById(R.id.comp_attendance_bar_unanswered);
      statisticRiderNegative.setVisibility(View.GONE);
      statisticRiderPositive.setVisibility(View.GONE);
      statisticRiderMaybe.setVisibility(View.GONE);
      statisticRiderUnanswered.setVisibility(View.GONE);
    } else {
      AttendanceBarAdaptderHelper.
          setupAttendanceBar(view, context, flatGroup.getStatistics());
    }

    return view;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {

    final KmUserWithAttendanceDto kmUserWithAttendanceDto =
        (KmUserWithAttendanceDto) getChild(groupPosition, childPosition);
    final View view;

    // A recycled row still shows the previous user's data. For that reason, every view below is
    // set in both branches of each condition, so nothing stale survives a rebind.
    if (convertView == null) {
      LayoutInflater infalInflater = (LayoutInflater) context.
          getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = infalInflater.
          inflate(R.layout.fragment_appointment_details_tab_orgs_list_item, null);
    } else {
      view = convertView;
    }

    ((TextView) view.
        findViewById(R.id.appointment_details_attendance_list_kmuser_name)).
        setText
            (Html.
                fromHtml(kmUserWithAttendanceDto.getKmUser().
                    getFullNameHtmlFormatted(loggedInUser)));

    TextView description = view.findViewById(R.id.appointment_details_attendance_list_description);

    RelativeLayout avatarLayout = view.findViewById(R.id.avatar_layout);
    LinearLayout simpleCircleLayout = view.findViewById(R.id.simple_circle_layout);
    CircleImageView kmUserImgView = view.findViewById(R.id.user_avatar);
    // With profile pictures on, the user's image is loaded into the avatar and the avatar layout
    // replaces the simple circle layout; with them off, the reverse. Both status circles are still
    // colored later, but only the circle in the visible layout is seen.
    if (BoolUtil.
        isTrue(loggedInUser.getShowAttendanceProfilePictures())) {
      KmUserImageUtil.
          handleImage
              (kmUserImgView,
                  kmUserWithAttendanceDto.getKmUser().getImageUrl());
      avatarLayout.setVisibility(View.VISIBLE);
      simpleCircleLayout.setVisibility(View.GONE);
    } else {
      avatarLayout.setVisibility(View.GONE);
      simpleCircleLayout.setVisibility(View.VISIBLE);
    }

    TextView attendanceCircle =
        view.findViewById(R.id.appointment_details_attendance_status_circle);
    TextView attendanceCircleSimple =
        view.findViewById(R.id.appointment_details_attendance_status_circle_simple);

    TextView lastUpdateTimeView =
            view.findViewById(R.id.appointment_details_attendance_list_updated_at);

    ImageView editImageView = view.findViewById(R.id.clickable);

    ImageView externalIndicator = view.findViewById(R.id.external);

    SwipeLayout swipeLayout = view.findViewById(R.id.swipeLayout);
    LinearLayout bottomWrapperRight = view.findViewById(R.id.bottom_wrapper_right);

    // The same org id is checked for every row, so all rows of the group get the same result,
    // either editable or not.
    if (isLLoggedInUserIsLeaderOfOrg(flatGroup.getOrg().getId())) {
      // Makes attendance editable by leader of orgs.
      editImageView.setVisibility(View.VISIBLE);
      swipeLayout.addDrag(SwipeLayout.DragEdge.Right, bottomWrapperRight);
      // Old listeners are removed first. Without this, a reused row would gain one more swipe
      // listener on each bind.
      swipeLayout.removeAllSwipeListener();
      swipeLayout.addSwipeListener(this.getSwipeListener());
      this.setupSwipeClickListeners(view,
          kmUserWithAttendanceDto.getAttendance(), swipeLayout, bottomWrapperRight);
    } else {
      editImageView.setVisibility(View.GONE);
      // For non-leaders, no bottom view is given for the right edge, so the row has no swipe menu
      // to reveal.
      swipeLayout.addDrag(SwipeLayout.DragEdge.Right, null);
    }

    if (kmUserWithAttendanceDto.getAttendance() != null) {

      if (BoolUtil.
          isTrue(kmUserWithAttendanceDto.getAttendance().getExternal())) {
        externalIndicator.setVisibility(View.VISIBLE);
      } else {
        externalIndicator.setVisibility(View.GONE);
      }

      if (StringUtil.hasText(kmUserWithAttendanceDto.getAttendance().getDescription())) {
        description.setVisibility(View.VISIBLE);
        description.setText(kmUserWithAttendanceDto.getAttendance().getDescription());
      } else {
        description.setVisibility(View.GONE);
      }

      // The last update time is shown only to leaders, and only when the attendance has an update
      // time.
      if (kmUserWithAttendanceDto.getAttendance().getUpdatedAt() != null && isLLoggedInUserIsLeaderOfOrg(flatGroup.getOrg().getId())) {
        lastUpdateTimeView.setVisibility(View.VISIBLE);
        lastUpdateTimeView.setText(AttendanceDateFormatter.getDateTime(kmUserWithAttendanceDto.getAttendance()));
      } else {
        lastUpdateTimeView.setVisibility(View.GONE);
      }

      // The avatar border takes the color of the attendance state, matching the status circles set
      // below.
      kmUserImgView.setBorderColor(ContextCompat.
          getColor(context,
              AttendanceUtil.
                  getAttendanceColor(kmUserWithAttendanceDto.getAttendance())));

      attendanceCircle.setVisibility(View.VISIBLE);
      attendanceCircleSimple.setVisibility(View.VISIBLE);
      view.setBackgroundColor(ContextCompat.
          getColor(context, R.color.drawerBackground));
      attendanceCircle.setBackgroundResource(AttendanceUtil.
          getAttendanceColorResource(kmUserWithAttendanceDto.
              getAttendance()));

      attendanceCircleSimple.setBackgroundResource(AttendanceUtil.
              getAttendanceColorResource(kmUserWithAttendanceDto.
                      getAttendance()));
    } else {
      // INVISIBLE, unlike GONE, keeps the circles' space in the layout for users without an
      // attendance.
      attendanceCircle.setVisibility(View.INVISIBLE);
      attendanceCircleSimple.setVisibility(View.INVISIBLE);
      view.setBackgroundColor(ContextCompat.
          getColor(context, R.color.drawerBackground));
      kmUserImgView.setBorderColor(ContextCompat.
          getColor(context, R.color.quantum_grey300));

      externalIndicator.setVisibility(View.GONE);
      lastUpdateTimeView.setVisibility(View.GONE);
      description.setVisibility(View.GONE);
    }
    return view;
  }

  @Override
  public boolean isChildSelectable(int i, int i1) {
    return true;
  }

  @Override
  public boolean isLLoggedInUserIsLeaderOfOrg(Long orgId) {
    // Returns false when no user is logged in or the user leads no org. contains compares the Long
    // ids with equals, so boxed ids from different sources still match.
    return loggedInUser != null && CollectionUtil.isNotEmpty(loggedInUser.getLiLeaderOrgs()) &&
        loggedInUser.getLiLeaderOrgs().contains(orgId);
  }

  /**
   * A SwipeListener that disables scrolling of the view pager and the scroll listener
   * while an item is being swiped open and enables it again once the item is closed.
   *
   * @return the SwipeListener for the swipeable attendance items.
   */
  private SwipeLayout.SwipeListener getSwipeListener() {
    return new SwipeLayout.SwipeListener() {

      // Both scrolling sources are turned off as soon as a swipe starts, so the horizontal drag is
      // not taken by the pager or by list scrolling.
      public void onStartOpen(SwipeLayout layout) {
        if (scrollListener != null) {
          scrollListener.setScrollEnabled(false);
        }
        if (viewPager != null) {
          viewPager.setScrollEnabled(false);
        }
      }

      // Only the pager is turned off again here; the scroll listener stays as onStartOpen left it.
      public void onOpen(SwipeLayout layout) {
        if (viewPager != null) {
          viewPager.setScrollEnabled(false);
        }
      }

      public void onStartClose(SwipeLayout layout) {
      }

      // Closing is the only point where scrolling is turned back on, so a row left open keeps the
      // pager and scroll listener locked.
      public void onClose(SwipeLayout layout) {
        if (scrollListener != null) {
          scrollListener.setScrollEnabled(true);
        }
        if (viewPager != null) {
          viewPager.setScrollEnabled(true);
        }
      }

      public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
      }

      public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
      }
    };
  }

  private void setupSwipeClickListeners(View layout, AttendanceDto attendance, SwipeLayout swipeLayout, LinearLayout bottomWrapperRight) {
    // Rows without an attendance get no click listeners here, because no attendance id exists to
    // update. Listeners left from an earlier bind of a reused row are cleared.
    if (attendance == null) {
      layout.findViewById(R.id.swipe_bottom_negative).setOnClickListener(null);
      layout.findViewById(R.id.swipe_bottom_negative_icon).setOnClickListener(null);
      layout.findViewById(R.id.swipe_bottom_maybe).setOnClickListener(null);
      layout.findViewById(R.id.swipe_bottom_maybe_icon).setOnClickListener(null);
      layout.findViewById(R.id.swipe_bottom_positive).setOnClickListener(null);
      layout.findViewById(R.id.swipe_bottom_positive_icon).setOnClickListener(null);
      return;
    }
    LinearLayout negativeLayout = layout.findViewById(R.id.swipe_bottom_negative);
    ImageView negativeIcon = layout.findViewById(R.id.swipe_bottom_negative_icon);

    LinearLayout maybeLayout = layout.findViewById(R.id.swipe_bottom_maybe);
    ImageView maybeIcon = layout.findViewById(R.id.swipe_bottom_maybe_icon);

    LinearLayout positiveLayout = layout.findViewById(R.id.swipe_bottom_positive);
    ImageView positiveIcon = layout.findViewById(R.id.swipe_bottom_positive_icon);

    ViewGroup.LayoutParams parms;

    // A null allowOptionMaybe counts as allowed; only an explicit false narrows the menu. The dp
    // widths become pixels by multiplying by density and adding 0.5 before the int cast truncates,
    // which rounds to nearest. At density 2.0, 132 dp gives 264.5, which truncates to 264 px, and
    // 192 dp gives 384 px.
    if (appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
      parms = bottomWrapperRight.getLayoutParams();
      parms.width = (int) (132 * context.
          getResources().getDisplayMetrics().density + 0.5f);

      bottomWrapperRight.setLayoutParams(parms);
      maybeLayout.setVisibility(View.GONE);
    } else {
      parms = bottomWrapperRight.getLayoutParams();
      parms.width = (int) (192 * context.
              getResources().getDisplayMetrics().density + 0.5f);

      bottomWrapperRight.setLayoutParams(parms);
      maybeLayout.setVisibility(View.VISIBLE);
    }

    // The container and its icon get the same action, so a tap on either one counts.
    negativeLayout.setOnClickListener(v -> this.handleSwipeClick(attendance, swipeLayout, AttendanceState.NEGATIVE));
    negativeIcon.setOnClickListener(v -> this.handleSwipeClick(attendance, swipeLayout, AttendanceState.NEGATIVE));

    maybeLayout.setOnClickListener(v -> {
      // The maybe option is checked again at click time. If it is not allowed, the user only sees
      // a toast and no request is sent.
      if (appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
        Toast.makeText(context, context.getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
      } else {
        this.handleSwipeClick(attendance, swipeLayout, AttendanceState.MAYBE);
      }
    });
    maybeIcon.setOnClickListener(v ->  {
      if (appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
        Toast.makeText(context, context.getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
      } else {
        this.handleSwipeClick(attendance, swipeLayout, AttendanceState.MAYBE);
      }
    });

    positiveIcon.setOnClickListener(v -> this.handleSwipeClick(attendance, swipeLayout, AttendanceState.POSITIVE));
    positiveLayout.setOnClickListener(v -> this.handleSwipeClick(attendance, swipeLayout, AttendanceState.POSITIVE));
  }

  private void handleSwipeClick(AttendanceDto attendance, SwipeLayout swipeLayout, AttendanceState attendanceState) {
    // The swipe is closed with animation right after the request starts, without waiting for its
    // result.
    this.updateAttendanceValue(attendanceState, attendance);
    swipeLayout.close(true);
  }

  private void updateAttendanceValue(AttendanceState selectedState, AttendanceDto attendance) {

    // Picking the state the attendance already has sends no request and shows no toast.
    if (selectedState == attendance.getAttendanceState()) {
      return;
    }

    UpdateAttendanceDto updateDto = new UpdateAttendanceDto();
    updateDto.setAttendanceId(attendance.getId());
    updateDto.setAttendanceState(selectedState);

    // The request runs asynchronously, and its result arrives only through the callback below. The
    // attendance object passed in is not changed here.
    attendanceRestService.
        updateAttendance(updateDto, new Callback<AttendanceDto>() {
          @Override
          public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
            if (response.isSuccessful()) {
              Toast.makeText(context, R.string.suc_save,
                  Toast.LENGTH_SHORT).show();
              // attendanceUpdated may be null. When it is set, true is emitted only after a
              // successful save, so subscribers can react to the change.
              if (attendanceUpdated != null) {
                attendanceUpdated.onNext(true);
              }
            } else {
              // A non-success HTTP response passes its error body to the helper, which shows the
              // server's error.
              new ErrorDisplayHelper(context).handleError(response.errorBody());
            }
          }

          @Override
          public void onFailure(Call<AttendanceDto> call, Throwable throwable) {
            // Retrofit calls onFailure when the call itself fails, for example with no network or
            // a response that cannot be converted. Such a failure gets a generic header and an
            // attendance-update message instead of a server error body.
            new ErrorDisplayHelper(
                context,
                context.getString(R.string.err_general_header),
                context.getString(R.string.err_update_attendance_status)
            )
                .handleError();
          }
        });
  }
}
