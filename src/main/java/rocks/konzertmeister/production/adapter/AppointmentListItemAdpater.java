/*
 * Turns a mixed list of section headers and appointments into list rows, and lets the user answer
 * an appointment by swiping its row to the right and tapping a negative, maybe or positive button.
 * getView branches on the entry type: headers get a separator view, and appointments get a
 * swipeable row filled with date, deadline, tags, status, attendance badge and attendance bar. A
 * tap goes from the listeners set in setupSwipeClickListeners to handleSwipeClick, which first
 * updates the local statistics and the row. It then calls updateAttendanceValue to send the change
 * through AttendanceRestService and posts refresh events through EventService. The swipe listeners
 * also turn the parent pull-to-refresh off and on, using the scroll listener's top-of-list state.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.ArraySwipeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.adapter.helper.AttendanceBarAdaptderHelper;
import rocks.konzertmeister.production.dialog.DialogCallback;
import rocks.konzertmeister.production.dialog.NegativeAttendanceDescriptionDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AppointmentDateFormatter;
import rocks.konzertmeister.production.formatter.KmDateFormatter;
import rocks.konzertmeister.production.listener.EndlessScrollListener;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentListEntry;
import rocks.konzertmeister.production.model.appointment.AppointmentListSectionDto;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceMode;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.util.AppointmentImageUtil;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.AttendanceBarUtil;
import rocks.konzertmeister.production.util.AttendanceUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * The swipe library finds each row's SwipeLayout through getSwipeLayoutResourceId, and getView
 * builds the rows it manages.
 */
public class AppointmentListItemAdpater extends ArraySwipeAdapter<AppointmentListEntry> {

    private Context mContext;
    /**
     * getView reads entries from this field, not from the superclass, so it must hold at least as
     * many entries as the adapter reports for any position that is drawn.
     */
    List<AppointmentListEntry> appointments;
    private AttendanceRestService attendanceRestService;
    private MainActivity activity;
    /**
     * Disabled while a row swipe opens, and enabled again on close only when the list is scrolled
     * to its top.
     */
    private SwipeRefreshLayout parentSwipeRefresh;
    /**
     * Read only in the swipe close callback, to decide whether pull-to-refresh may come back on.
     */
    private EndlessScrollListener scrollListener;
    private EventService eventService;

    /**
     * The context must be an Activity, because getView casts it to get a LayoutInflater. The same
     * list reference goes to the superclass and to the appointments field.
     */
    public AppointmentListItemAdpater(MainActivity activity, Context
            context, List<AppointmentListEntry> objects,
                                      AttendanceRestService attendanceRestService,
                                      SwipeRefreshLayout parentSwipeRefresh,
                                      EndlessScrollListener scrollListener, EventService eventService) {
        super(context, R.layout.fragment_appointmentlist_list_item, objects);
        this.mContext = context;
        this.appointments = objects;
        this.attendanceRestService = attendanceRestService;
        this.activity = activity;
        this.parentSwipeRefresh = parentSwipeRefresh;
        this.scrollListener = scrollListener;
        this.eventService = eventService;
    }

    /**
     * Replaces only the field that getView reads. It does not notify the adapter and does not
     * change the list the superclass was built with.
     */
    public void setAppointments(List<AppointmentListEntry> appointments) {
        this.appointments = appointments;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity.
        LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
        View row = convertView;
        // An entry that is neither a section nor an appointment skips both branches, so
        // convertView is returned as it was given.
        AppointmentListEntry item = this.appointments.get(position);

        //header
        if (item instanceof AppointmentListSectionDto) {
            // A new view is inflated on every call instead of reusing convertView. Headers and
            // appointments use different layouts, so a recycled view could have the wrong layout
            // for this position.
            row = layoutInflater.inflate(R.layout.fragment_appointmentlist_list_seperator_item, parent, false);
            TextView headerTitle = row.findViewById(R.id.f_appointment_list_seperator_title);
            TextView headerWeek = row.findViewById(R.id.f_appointment_list_seperator_week);
            AppointmentListSectionDto separator = (AppointmentListSectionDto) item;
            headerTitle.setText(separator.getTitle());
            headerWeek.setText(separator.getWeekNumberPrintable());
        }
        //appointment
        else if (item instanceof AppointmentDto) {
            // Each appointment row is inflated fresh, so every setting below starts from the
            // layout defaults and nothing is left over from an earlier appointment.
            row = layoutInflater.inflate(R.layout.fragment_appointmentlist_list_item, parent, false);
            final AppointmentDto appointment = (AppointmentDto) item;

            //setup swipe behaviour
            final SwipeLayout swipeLayout = row.findViewById(R.id.swipeLayout);
            LinearLayout swipeRight = row.findViewById(R.id.bottom_wrapper_right);
            // Dragging from the right edge reveals bottom_wrapper_right, which holds the answer
            // buttons wired in setupSwipeClickListeners.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeRight);

            //disable swipe when rsvp deadline is reached
            if (isDeadlineExceeded(appointment)
                    || appointment.getLiAttendance() == null
                    || (appointment.getActive() != null && !appointment.getActive())) {
                swipeLayout.setSwipeEnabled(false);
            }

            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // Turns off pull-to-refresh and clears any running spinner as soon as a row
                    // starts to open, so the horizontal row gesture is not read as a pull on the
                    // list.
                    parentSwipeRefresh.setEnabled(false);
                    parentSwipeRefresh.setRefreshing(false);
                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    //let refresh swipe be enabled when appointment swipe was closed and scrolled to the top of the list
                    if (scrollListener.isListOnTop()) {
                        parentSwipeRefresh.setEnabled(true);
                    }
                    parentSwipeRefresh.setRefreshing(false);
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {


                }
            });


            CircleImageView orgIconImage = row.findViewById(R.id.appointment_list_item_orgicon);
            CircleImageView parentOrgIconImage = row.findViewById(R.id.appointment_list_item_parentorgicon);
            TextView appointmentTitle = row.findViewById(R.id.appointment_list_item_title);
            View attendanceSymbol = row.findViewById(R.id.appointment_list_item_li_attendance);
            TextView appointmentDescription = row.findViewById(R.id.appointment_list_item_description_preview);
            ImageView appointmentTypeSymbol = row.findViewById(R.id.appointment_list_item_appointmenttype);

            ImageView appointmentLocationIndicator = row.findViewById(R.id.appointment_list_item_locationindicator);
            ImageView appointmentPinnwallIndicator = row.findViewById(R.id.appointment_list_item_pinnwallindicator);
            ImageView appointmentAttendanceBadge = row.findViewById(R.id.appointment_list_item_attendancebadge);
            TextView appointmentTag1 = row.findViewById(R.id.appointment_tag1);
            TextView appointmentTag2 = row.findViewById(R.id.appointment_tag2);
            TextView appointmentTagStatus = row.findViewById(R.id.appointment_tag_status);
            LinearLayout appointmentAttendanceBar = row.findViewById(R.id.appointment_att_bar);
            LinearLayout appointmentAttendanceLimitBar = row.findViewById(R.id.appointment_att_bar_limit);

            TextView dateDay = row.findViewById(R.id.appointment_list_item_appointment_day);
            TextView dateWeekday = row.findViewById(R.id.appointment_list_item_appointment_weekday);
            TextView dateMonth = row.findViewById(R.id.appointment_list_item_appointment_time_month);
            TextView dateTime = row.findViewById(R.id.appointment_list_item_appointment_time);
            TextView deadlineTime = row.findViewById(R.id.appointment_list_item_appointment_time_deadline);
            ImageView deadlineIcon = row.findViewById(R.id.appointment_list_item_appointment_time_deadline_icon);

            //setup date info
            dateDay.setText(AppointmentDateFormatter.getDay(appointment));
            dateWeekday.setText(AppointmentDateFormatter.getWeekday(appointment));
            dateMonth.setText(AppointmentDateFormatter.getMonth(appointment));
            dateTime.setText(AppointmentDateFormatter.getTimeFromTo(appointment, mContext));

            // The time-left text is set first and then hidden when the deadline has passed. In
            // that case only the red timer icon remains.
            deadlineTime.setText(AppointmentDateFormatter.getDeadlineTimeLeft(appointment, getContext()));
            if (isDeadlineExceeded(appointment)) {
                deadlineTime.setVisibility(View.GONE);
                deadlineIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_av_timer_red));
            }
            // Information appointments take no answer, so both the deadline text and its icon are
            // hidden, whatever the two steps above set.
            if (appointment.getTypId() == AppointmentType.INFORMATION.getIdInt()) {
                deadlineTime.setVisibility(View.GONE);
                deadlineIcon.setVisibility(View.GONE);
            }

            //special color for sunday
            if (AppointmentDateFormatter.isSunday(appointment)) {
                // A drawable is looked up from a color resource here, and it becomes the weekday
                // label's background.
                dateWeekday.setBackground(ContextCompat.getDrawable(mContext, R.color.quantum_googred400));
            }

            //setup tag1 and tag2
            boolean isTagged = false;
            if (CollectionUtil.isNotEmpty(appointment.getTags())) {
                isTagged = true;
                handleTags(appointment.getTags(), appointmentTag1, appointmentTag2);
            }

            //setup unpublished tag
            if (BoolUtil.isFalse(appointment.getPublished())) {
                isTagged = true;
                showUnpublishedAsTag(appointmentTag1, appointmentTag2, appointmentTagStatus, appointment);
                appointmentTitle.setTypeface(null, Typeface.ITALIC);
            } else {
                appointmentTitle.setTypeface(null, Typeface.NORMAL);
            }

            //setup pinnwall and location indicator
            appointmentPinnwallIndicator.setVisibility(appointment.getNumPinnwall() != null && appointment.getNumPinnwall() > 0 ? View.VISIBLE : View.INVISIBLE);
            appointmentLocationIndicator.setVisibility(appointment.getLocation() == null ? View.INVISIBLE : View.VISIBLE);

            //setup swipe buttons on click
            setupSwipeClickListeners(row, appointment, swipeLayout, attendanceSymbol, swipeRight, appointmentAttendanceBadge, appointmentAttendanceBar, appointmentAttendanceLimitBar);

            //setup preview ui
            AppointmentImageUtil.handleImage(orgIconImage, appointment);
            AppointmentImageUtil.handleParentImage(parentOrgIconImage, appointment);
            appointmentTitle.setText(appointment.getName());
            appointmentTypeSymbol.setImageDrawable(ContextCompat
                    .getDrawable(mContext, AppointmentTypeUtil.getAppointmentTypeDrawable(appointment.getTypId())));

            //makes deadline bold and red when deadline is near
            if (AppointmentDateFormatter.getDeadlineWarning(appointment)) {
                deadlineTime.setTextColor(ContextCompat.getColor(getContext(), R.color.attendanceNegative));
                deadlineTime.setTypeface(Typeface.DEFAULT_BOLD);
                deadlineIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_av_timer_red));
            }

            AttendanceMode attAppState;

            // With no attendance for this row, the entry is drawn as unanswered.
            if (appointment.getLiAttendance() != null) {
                attAppState = AttendanceUtil.getMode(appointment.getLiAttendance());
            } else {
                attAppState = AttendanceMode.UNANSWERED;
            }

            //set icon and attendance bar color
            int attAppColorDrawableId = 0;
            // Each of the four modes picks a badge image and a bar drawable. Unanswered hides the
            // badge instead, because the row shows no reply yet.
            switch (attAppState) {
                case POSITIVE:
                    appointmentAttendanceBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_positive_attendance));
                    attAppColorDrawableId = R.drawable.attendance_bar_positive;
                    break;
                case NEGATIVE:
                    appointmentAttendanceBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_negative_attendance));
                    attAppColorDrawableId = R.drawable.attendance_bar_negative;
                    break;
                case MAYBE:
                    appointmentAttendanceBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_maybe_attendance));
                    attAppColorDrawableId = R.drawable.attendance_bar_maybe;
                    break;
                case UNANSWERED:
                    appointmentAttendanceBadge.setVisibility(View.INVISIBLE);
                    attAppColorDrawableId = R.drawable.attendance_bar_unanswered;
                    break;
                default:
                    break;
            }
            attendanceSymbol.setBackground(ContextCompat.getDrawable(getContext(), attAppColorDrawableId));

            //adjust ui for cancellation on preview
            if (BoolUtil.isFalse(appointment.getActive())) {

                //get appointment type and add that to the description
                if (StringUtil.hasText(appointment.getCancelDescription())) {
                    appointmentDescription.setText(getContext().getString(AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(appointment.getTypId())) + ": " + appointment.getCancelDescription());
                } else {
                    appointmentDescription.setText(getContext().getString(AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(appointment.getTypId())));
                }

                appointmentDescription.setTextColor(ContextCompat.getColor(mContext, R.color.appointmentCancelled));
                row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.appointmentCancelledBackground));
                // Runs after the unpublished handling, so an entry that is both unpublished and
                // cancelled shows the cancelled status.
                showCancelledAsTag(appointmentTag1, appointmentTag2, appointmentTagStatus);

                // Neither attendance bar is shown for a cancelled appointment.
                appointmentAttendanceBar.setVisibility(View.GONE);
                appointmentAttendanceLimitBar.setVisibility(View.GONE);

            } else {
                //setup infobar -> showing attendance status
                if(appointment.getAttendanceLimit() != null && appointment.getAttendanceLimit() > 0){
                    Integer positiveReplies = appointment.getStatistics() != null ?
                            appointment.getStatistics().getNumPositive() : appointment.getPositiveReplies();
                    AttendanceBarAdaptderHelper.setupLimitedAttendanceBar(appointmentAttendanceLimitBar, mContext, positiveReplies, appointment.getAttendanceLimit());
                }else if (appointment.getStatistics() != null) {
                    AttendanceBarAdaptderHelper.setupAttendanceBar(appointmentAttendanceBar, mContext, appointment.getStatistics());
                }else{
                    AttendanceBarAdaptderHelper.hideAttendanceBar(appointmentAttendanceBar);
                }

                //tags take the place of the description preview
                if (isTagged) {
                    appointmentDescription.setVisibility(View.GONE);
                } else {
                    appointmentDescription.setVisibility(View.VISIBLE);
                    appointmentDescription.setText(appointment.getDescription());
                }

                //set description to address if available and no description is given
                if (!isTagged && appointment.getLocation() != null && appointment.getLocation().getFormattedAddress() != null
                        && !StringUtil.hasText(appointment.getDescription())) {
                    appointmentDescription.setVisibility(View.VISIBLE);
                    appointmentDescription.setText(appointment.getLocation().getFormattedAddress());
                }

                //set description to organisation name
                if (!isTagged && appointment.getLocation() == null && !StringUtil.hasText(appointment.getDescription())) {
                    appointmentDescription.setVisibility(View.VISIBLE);
                    appointmentDescription.setText(appointment.getOrg().getName());
                }
            }

            //only set marked background color if the appointment is active
            if (!BoolUtil.isFalse(appointment.getActive()) && appointment.getLiAttendance() != null && appointment.getLiAttendance().getMarked() != null && appointment.getLiAttendance().getMarked()) {
                row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.markedAppointment));
            }
        }

        return row;
    }

    /**
     * The caller passes only non-empty lists. One tag shows only tag1. With two or more, the first
     * two are shown and the rest are ignored. Color.parseColor throws IllegalArgumentException for
     * a color string it cannot parse.
     */
    private void handleTags(List<TagDto> tags, TextView tag1, TextView tag2) {
        //only one tag
        if (tags.size() == 1) {
            tag1.setVisibility(View.VISIBLE);
            tag1.setText(tags.get(0).getTag());
            DrawableCompat.setTint(tag1.getBackground(), Color.parseColor(tags.get(0).getColor()));
        }
        //show the first two tags
        else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag1.setText(tags.get(0).getTag());
            tag2.setText(tags.get(1).getTag());
            DrawableCompat.setTint(tag1.getBackground(), Color.parseColor(tags.get(0).getColor()));
            DrawableCompat.setTint(tag2.getBackground(), Color.parseColor(tags.get(1).getColor()));
        }
    }

    /**
     * Hides both regular tags and shows one status tag, tinted with the maybe color. When a
     * publish time is set, it is formatted into the text.
     */
    private void showUnpublishedAsTag(TextView tag1, TextView tag2, TextView tagStatus, AppointmentDto appointmentDto) {
        tag1.setVisibility(View.GONE);
        tag2.setVisibility(View.GONE);
        tagStatus.setVisibility(View.VISIBLE);
        if (appointmentDto.getPublishAt() != null) {
            tagStatus.setText(mContext.getString(R.string.sw_unpublished_until, KmDateFormatter.formatWithTimeShort(appointmentDto.getPublishAt())));
        } else {
            tagStatus.setText(mContext.getString(R.string.sw_unpublished));
        }
        DrawableCompat.setTint(tagStatus.getBackground(), ContextCompat.getColor(mContext, R.color.attendanceMaybe));
    }

    /**
     * Same layout as the unpublished status, but with the cancelled text and the negative color.
     */
    private void showCancelledAsTag(TextView tag1, TextView tag2, TextView tagStatus) {
        tag1.setVisibility(View.GONE);
        tag2.setVisibility(View.GONE);
        tagStatus.setVisibility(View.VISIBLE);
        tagStatus.setText(mContext.getString(R.string.sw_cancelled));
        DrawableCompat.setTint(tagStatus.getBackground(), ContextCompat.getColor(mContext, R.color.attendanceNegative));
    }


    /**
     * The comparison is strict, so a deadline equal to the current instant does not count as
     * exceeded yet.
     */
    private boolean isDeadlineExceeded(AppointmentDto appointmentDto) {
        Calendar deadline = appointmentDto.getStatusDeadline();
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        return deadline.before(now);
    }

    private void updateAttendanceValue(AttendanceState newAttendance, String dialogDescription, AttendanceDto oldAttendance) {

        //do nothing on same attendance
        if (newAttendance == oldAttendance.getAttendanceState()) {
            return;
        }

        UpdateAttendanceDto updateAttendanceDto = new UpdateAttendanceDto();
        updateAttendanceDto.setAttendanceId(oldAttendance.getId());
        updateAttendanceDto.setAttendanceState(newAttendance);
        // Null and empty descriptions are both left out of the update.
        if (dialogDescription != null && !dialogDescription.isEmpty()) {
            updateAttendanceDto.setDescription(dialogDescription);
        }

        // Retrofit calls back asynchronously. Success shows a toast and asks for the appointment
        // details to reload. An error response goes to ErrorDisplayHelper with its body, and a
        // transport failure shows a generic update error.
        attendanceRestService.updateAttendance(updateAttendanceDto, new Callback<AttendanceDto>() {
            @Override
            public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), R.string.suc_save, Toast.LENGTH_SHORT).show();
                    eventService.addRefreshEvent(
                            EventType.RELOAD_APPOINTMENT_DETAILS);
                } else {
                    new ErrorDisplayHelper(activity).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<AttendanceDto> call, Throwable t) {
                new ErrorDisplayHelper(activity, getContext().getString(R.string.err_general_header),
                        getContext().getString(R.string.err_update_attendance_status)).
                        handleError();
            }
        });
    }

    /**
     * Wires six click targets: a container and its icon for each of negative, maybe and positive.
     * Each target ends in handleSwipeClick with the matching AttendanceState.
     */
    private void setupSwipeClickListeners(View row, final AppointmentDto appointmentDto, final SwipeLayout layout, View attendanceSymbol, LinearLayout swipeRight, ImageView attendanceBadge, LinearLayout appointmentAttendanceBar, LinearLayout appointmentAttendanceLimitBar) {
        //nothing to answer without an attendance
        if (appointmentDto.getLiAttendance() == null) {
            return;
        }

        //get swipe buttons
        LinearLayout swipeRowBottomNegative = row.findViewById(R.id.swipe_bottom_negative);
        ImageView swipeRowBottomNegativeIcon = row.findViewById(R.id.swipe_bottom_negative_icon);
        LinearLayout swipeRowBottomMaybe = row.findViewById(R.id.swipe_bottom_maybe);
        ImageView swipeRowBottomMaybeIcon = row.findViewById(R.id.swipe_bottom_maybe_icon);
        LinearLayout swipeRowBottomPositive = row.findViewById(R.id.swipe_bottom_positive);
        ImageView swipeRowBottomPositiveIcon = row.findViewById(R.id.swipe_bottom_positive_icon);

        //if maybe is not allowed, then change the layout and offer a Toast on tap
        if (appointmentDto.getAllowOptionMaybe() != null && !appointmentDto.getAllowOptionMaybe()) {
            ViewGroup.LayoutParams params = swipeRight.getLayoutParams();
            int dp = (int) (162 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            params.width = dp;
            swipeRight.setLayoutParams(params);
            swipeRowBottomMaybe.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = swipeRight.getLayoutParams();
            int dp = (int) (242 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            params.width = dp;
            swipeRight.setLayoutParams(params);
            swipeRowBottomMaybe.setVisibility(View.VISIBLE);
        }

        //set the behaviour for all the listeners
        swipeRowBottomNegative.setOnClickListener(view -> {
            // A reason is asked for only when the appointment forces one on negative replies and
            // attending is not explicitly false. If the dialog returns null, the row just closes.
            // Otherwise its result is used as the description.
            if (appointmentDto.getForceDescriptionOnNegativeReply() != null && appointmentDto.getForceDescriptionOnNegativeReply() && !BoolUtil.isFalse(appointmentDto.getLiAttendance().getAttending())) {
                NegativeAttendanceDescriptionDialog
                        .newInstance(new DialogCallback() {
                            @Override
                            public void onDismissDialog(Object object) {
                                if (object == null) {
                                    layout.close(true);
                                } else {
                                    handleSwipeClick(appointmentDto, layout, attendanceSymbol, row, attendanceBadge, AttendanceState.NEGATIVE, (String) object, appointmentAttendanceBar, appointmentAttendanceLimitBar);
                                }
                            }
                        }).show(activity.getSupportFragmentManager(), "attendance reply");
            } else {
                handleSwipeClick(appointmentDto, layout, attendanceSymbol, row, attendanceBadge, AttendanceState.NEGATIVE, null, appointmentAttendanceBar, appointmentAttendanceLimitBar);
            }
        });

        swipeRowBottomNegativeIcon.setOnClickListener(view -> {
            // Unlike the container above, the icon skips the dialog when the stored description
            // already has at least five characters. Example: a four-character reason still
            // triggers the prompt, but a five-character one does not.
            boolean descriptionProvided = appointmentDto.getLiAttendance().getDescription() != null && appointmentDto.getLiAttendance().getDescription().length() >= 5;
            if (appointmentDto.getForceDescriptionOnNegativeReply() != null && appointmentDto.getForceDescriptionOnNegativeReply() && !descriptionProvided && !BoolUtil.isFalse(appointmentDto.getLiAttendance().getAttending())) {
                NegativeAttendanceDescriptionDialog
                        .newInstance(object -> {
                            if (object == null) {
                                layout.close(true);
                            } else {
                                handleSwipeClick(appointmentDto, layout, attendanceSymbol, row, attendanceBadge, AttendanceState.NEGATIVE, (String) object, appointmentAttendanceBar, appointmentAttendanceLimitBar);
                            }
                        }).show(activity.getSupportFragmentManager(), "attendance reply");
            } else {
                handleSwipeClick(appointmentDto, layout, attendanceSymbol, row, attendanceBadge, AttendanceState.NEGATIVE, null, appointmentAttendanceBar, appointmentAttendanceLimitBar);
            }
        });

        swipeRowBottomMaybe.setOnClickListener(view -> {
            // The maybe button is GONE when maybe is disallowed, so this toast acts as a guard if
            // a tap still arrives.
            if (appointmentDto.getAllowOptionMaybe() != null && !appointmentDto.getAllowOptionMaybe()) {
                Toast.makeText(activity, getContext().getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
            } else {
                handleSwipeClick(appointmentDto, layout, attendanceSymbol, row, attendanceBadge, AttendanceState.MAYBE, null, appointmentAttendanceBar, appointmentAttendanceLimitBar);
            }
        });

        swipeRowBottomMaybeIcon.setOnClickListener(view -> {
            if (appointmentDto.getAllowOptionMaybe() != null && !appointmentDto.getAllowOptionMaybe()) {
                Toast.makeText(activity, getContext().getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
            } else {
                handleSwipeClick(appointmentDto, layout, attendanceSymbol, row, attendanceBadge, AttendanceState.MAYBE, null, appointmentAttendanceBar, appointmentAttendanceLimitBar);
            }
        });

        // Positive answers need no reason and have no restriction, so both targets answer at once.
        swipeRowBottomPositiveIcon.setOnClickListener(view ->
                handleSwipeClick(appointmentDto, layout, attendanceSymbol, row, attendanceBadge, AttendanceState.POSITIVE, null, appointmentAttendanceBar, appointmentAttendanceLimitBar));

        swipeRowBottomPositive.setOnClickListener(view ->
                handleSwipeClick(appointmentDto, layout, attendanceSymbol, row, attendanceBadge, AttendanceState.POSITIVE, null, appointmentAttendanceBar, appointmentAttendanceLimitBar));
    }

    /**
     * Order matters: the statistics are updated locally first, so the bar redrawn at the end
     * reflects the new answer before the server replies.
     */
    private void handleSwipeClick(AppointmentDto appointmentDto, SwipeLayout layout, View attendanceSymbol, View row, ImageView attendanceBadge, AttendanceState attendanceState, String description, LinearLayout appointmentAttReplyBar, LinearLayout appointmentAttendanceLimitBar) {
        //update ui local
        AttendanceBarUtil.updateOnAnswerLocally(appointmentDto, appointmentDto.getStatistics(), appointmentDto.getLiAttendance(), attendanceState);
        updateAttendanceValue(attendanceState, description, appointmentDto.getLiAttendance());
        // Clearing marked means the marked background is not applied again the next time getView
        // draws this appointment.
        appointmentDto.getLiAttendance().setMarked(false);

        //close swipe layout
        layout.close(true);
        // Asks for this single appointment to reload, identified by its id, so the list can
        // replace the row with server data.
        eventService.addRefreshEventSingle(
                EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT, appointmentDto.getId());

        // Restyles the badge and bar directly on the existing row views, without waiting for a
        // redraw. The mapping is the same as in getView.
        if (attendanceState == AttendanceState.POSITIVE) {
            //set appointment list entry layout to positive
            attendanceBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_positive_attendance));
            attendanceSymbol.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.attendance_bar_positive));
        } else if (attendanceState == AttendanceState.MAYBE) {
            //set appointment list entry layout to maybe
            attendanceBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_maybe_attendance));
            attendanceSymbol.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.attendance_bar_maybe));
        } else if (attendanceState == AttendanceState.NEGATIVE) {
            //set appointment list entry layout to negative
            attendanceBadge.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_negative_attendance));
            attendanceSymbol.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.attendance_bar_negative));
        }

        //show badge
        attendanceBadge.setVisibility(View.VISIBLE);

        //reset background color
        row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.drawerBackground));

        //redo the view for the attendance bar on this part (could be changed)
        if (!BoolUtil.isFalse(appointmentDto.getActive())) {
            if(appointmentDto.getAttendanceLimit() != null && appointmentDto.getAttendanceLimit() > 0){
                Integer positiveReplies = appointmentDto.getStatistics() != null ?
                        appointmentDto.getStatistics().getNumPositive() : appointmentDto.getPositiveReplies();
                AttendanceBarAdaptderHelper.setupLimitedAttendanceBar(appointmentAttendanceLimitBar, mContext, positiveReplies, appointmentDto.getAttendanceLimit());
            }else if (appointmentDto.getStatistics() != null) {
                AttendanceBarAdaptderHelper.setupAttendanceBar(appointmentAttReplyBar, mContext, appointmentDto.getStatistics());
            }
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }
}
