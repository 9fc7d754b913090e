/*
 * Feeds a RecyclerView with a mixed list of date-section headers and appointment rows for one
 * representation. Each appointment row can be swiped open to reply positive, maybe or negative.
 * onBindViewHolder fills a row from its AppointmentDto and wires the swipe targets through
 * setupSwipeClickListeners. Each tap goes to handleSwipeClick, which repaints the row and hands
 * the reply to updateAttendanceValue for the REST call. The swipeActive flag is shared by the
 * swipe listeners, the reply handlers and the row click handler, so a tap during an open swipe
 * emits nothing on the click subject. setRepresentation has to be called before any appointment
 * row is bound, and callers notify the RecyclerView themselves after clear or addAppointments.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.databinding.FragmentRepresentationAppointmentlistListItemBinding;
import rocks.konzertmeister.production.databinding.FragmentRepresentationAppointmentlistListSeperatorItemBinding;
import rocks.konzertmeister.production.dialog.NegativeAttendanceDescriptionDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AppointmentDateFormatter;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentListEntry;
import rocks.konzertmeister.production.model.appointment.AppointmentListSectionDto;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceMode;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.model.representation.RepresentationMode;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.AppointmentImageUtil;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.AttendanceUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class RepresentationAppointmentsListItemAdpater extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * View type for every entry whose isSection() is false; onBindViewHolder casts such entries to
     * AppointmentDto.
     */
    private static final int ROW_TYPE_APPOINTMENT = 1;
    /**
     * View type for entries whose isSection() is true; onBindViewHolder casts them to
     * AppointmentListSectionDto.
     */
    private static final int ROW_TYPE_DATE_SEPERATOR = 0;
    Context context;
    MainActivity activity;
    /**
     * Set to true when a row's swipe menu starts opening and back to false when it closes or a
     * reply is handled; while it is true, row taps are not forwarded to onItemClickedSubject.
     */
    private boolean swipeActive;
    private TrackingService trackingService;
    private AttendanceRestService attendanceRestService;
    private EventService eventService;
    /**
     * The surrounding pull-to-refresh layout, turned off while a swipe menu is open and turned
     * back on when it closes.
     */
    private SwipeRefreshLayout parentSwipeRefresh;
    private boolean loadNextAppointments = true;
    /**
     * Emits the AppointmentDto of a tapped appointment row; subscribers get it through
     * getOnItemClickedSubject.
     */
    private PublishSubject<AppointmentDto> onItemClickedSubject;
    /**
     * Entries in display order; the adapter position is the list index, and each entry's
     * isSection() decides its row type.
     */
    List<AppointmentListEntry> appointments;
    /**
     * Its mode is read while binding each appointment row, and READ turns swiping off for that
     * row.
     */
    private RepresentationDto representation;




    /**
     * The list starts empty and swipeActive starts false, so nothing shows until addAppointments
     * is called and the RecyclerView is notified.
     */
    public RepresentationAppointmentsListItemAdpater(MainActivity activity, Context context,
                                                     AttendanceRestService attendanceRestService,
                                                     SwipeRefreshLayout swipeRefreshLayout,
                                                     TrackingService trackingService,
                                                     EventService eventService) {
        this.onItemClickedSubject = PublishSubject.create();
        this.swipeActive = false;
        this.context = context;
        this.activity = activity;
        this.attendanceRestService = attendanceRestService;
        this.trackingService = trackingService;
        this.eventService = eventService;
        this.parentSwipeRefresh = swipeRefreshLayout;
        this.appointments = new ArrayList<AppointmentListEntry>();
    }


    /**
     * Empties the list without notifying the RecyclerView; the caller has to trigger the refresh.
     */
    public void clear() {
        this.appointments.clear();
    }

    /**
     * Appends the given entries after the existing ones, keeping their order, and also leaves
     * notifying the RecyclerView to the caller.
     */
    public void addAppointments(List<AppointmentListEntry> appointments) {
        this.appointments.addAll(appointments);
    }

    @Override
    public int getItemCount() {
        return this.appointments != null ? this.appointments.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, so only the two row-type constants are expected;
        // any other value yields a null holder.
        switch (viewType) {
            case ROW_TYPE_APPOINTMENT:
                FragmentRepresentationAppointmentlistListItemBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_representation_appointmentlist_list_item, parent, false);
                holder = new AppointmentListViewHolder(binding);
                break;
            case ROW_TYPE_DATE_SEPERATOR:
                FragmentRepresentationAppointmentlistListSeperatorItemBinding seperatorBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_representation_appointmentlist_list_seperator_item, parent, false);
                holder = new AppointmentSeperatorListViewHolder(seperatorBinding);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Per-bind locals: hasTags later decides whether the description preview is hidden, and
        // backgroundRessource is filled by the attendance switch below.
        boolean hasTags = false;
        int backgroundRessource = 0;
        switch (getItemViewType(position)) {
            case ROW_TYPE_APPOINTMENT:
                final AppointmentListViewHolder appointmentHolder = (AppointmentListViewHolder) holder;

                // This cast holds because getItemViewType returned the appointment type only for
                // entries that are not sections.
                final AppointmentDto appointmentDto = (AppointmentDto) this.appointments.get(position);
                appointmentHolder.binding.setModel(appointmentDto);

                appointmentHolder.binding.appointmentListItemAppointmentDay.setText(AppointmentDateFormatter.getDay(appointmentDto));
                appointmentHolder.binding.appointmentListItemAppointmentWeekday.setText(AppointmentDateFormatter.getWeekday(appointmentDto));
                appointmentHolder.binding.appointmentListItemAppointmentTimeMonth.setText(AppointmentDateFormatter.getMonth(appointmentDto));
                appointmentHolder.binding.appointmentListItemAppointmentTime.setText(AppointmentDateFormatter.getTimeFromTo(appointmentDto, context));

                // The countdown text is set even when the next check hides it, so the view always
                // holds this appointment's value.
                appointmentHolder.binding.appointmentListItemAppointmentTimeDeadline.setText(AppointmentDateFormatter.getDeadlineTimeLeft(appointmentDto, context));
                // Past the deadline the countdown is hidden and the icon turns red; otherwise the
                // holder's default icon is restored, because a recycled holder may still show the
                // red icon from an earlier row.
                if (isDeadlineExceeded(appointmentDto)) {
                    appointmentHolder.binding.appointmentListItemAppointmentTimeDeadline.setVisibility(View.GONE);
                    appointmentHolder.binding.appointmentListItemAppointmentTimeDeadlineIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_av_timer_red));
                } else {
                    appointmentHolder.binding.appointmentListItemAppointmentTimeDeadline.setVisibility(View.VISIBLE);
                    appointmentHolder.binding.appointmentListItemAppointmentTimeDeadlineIcon.setImageDrawable(appointmentHolder.defaultDeadlineIcon);
                }

                // Sunday appointments get a red weekday background; all other days use the dark
                // primary colour.
                if (AppointmentDateFormatter.isSunday(appointmentDto)) {
                    appointmentHolder.binding.appointmentListItemAppointmentWeekday.setBackground(ContextCompat.getDrawable(context, R.color.quantum_googred400));
                } else {
                    appointmentHolder.binding.appointmentListItemAppointmentWeekday.setBackground(ContextCompat.getDrawable(context, R.color.colorPrimaryDark));
                }

                // Up to two tag labels are shown; with no tags both labels are hidden and hasTags
                // stays false.
                if (CollectionUtil.isNotEmpty(appointmentDto.getTags())) {
                    hasTags = true;
                    handleTags(appointmentDto.getTags(), appointmentHolder.binding.appointmentTag1, appointmentHolder.binding.appointmentTag2);
                } else {
                    appointmentHolder.binding.appointmentTag1.setVisibility(View.GONE);
                    appointmentHolder.binding.appointmentTag2.setVisibility(View.GONE);
                }

                // Dragging from the right edge reveals bottomWrapperRight, the panel holding the
                // reply buttons.
                appointmentHolder.binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, appointmentHolder.binding.bottomWrapperRight);

                // Holders are recycled, so listeners from a previous bind are removed first;
                // otherwise each rebind would add another listener that also toggles the refresh
                // layout and swipeActive.
                appointmentHolder.binding.swipeLayout.removeAllSwipeListener();
                appointmentHolder.binding.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {

                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        // Disables pull-to-refresh and stops any running refresh indicator while
                        // the menu opens.
                        parentSwipeRefresh.setEnabled(false);
                        parentSwipeRefresh.setRefreshing(false);
                        swipeActive = true;
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        swipeActive = true;
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        // Closing the menu re-enables pull-to-refresh and allows row taps again.
                        parentSwipeRefresh.setEnabled(true);
                        parentSwipeRefresh.setRefreshing(false);
                        swipeActive = false;
                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                        //you are swiping.
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                        //if you are hoding on the surface layout
                    }
                });


                // The pinboard indicator shows only for a count above zero; INVISIBLE keeps its
                // space so the row layout does not shift.
                appointmentHolder.binding.appointmentListItemPinnwallindicator.setVisibility(appointmentDto.getNumPinnwall() != null && appointmentDto.getNumPinnwall() > 0 ? View.VISIBLE : View.INVISIBLE);
                appointmentHolder.binding.appointmentListItemLocationindicator.setVisibility(appointmentDto.getLocation() != null ? View.VISIBLE : View.INVISIBLE);

                //setup clicklistener
                setupSwipeClickListeners(appointmentHolder.binding, appointmentDto, appointmentHolder.binding.swipeLayout, appointmentHolder.binding.appointmentListItemLiAttendance, appointmentHolder.binding.bottomWrapperRight, appointmentHolder.binding.appointmentListItemAttendancebadge);

                AppointmentImageUtil.handleImage(appointmentHolder.binding.appointmentListItemOrgicon, appointmentDto);
                AppointmentImageUtil.handleParentImage(appointmentHolder.binding.appointmentListItemParentorgicon, appointmentDto);

                // The type icon comes from a drawable id chosen by AppointmentTypeUtil for the
                // appointment's type id.
                appointmentHolder.binding.appointmentListItemAppointmenttype.setImageDrawable(ContextCompat.getDrawable(context, AppointmentTypeUtil.getAppointmentTypeDrawable(appointmentDto.getTypId())));
                // The warning state makes the countdown red and bold with a red icon; otherwise
                // only colour and typeface are restored, so the icon chosen by the deadline check
                // above is kept.
                if (AppointmentDateFormatter.getDeadlineWarning(appointmentDto)) {
                    appointmentHolder.binding.appointmentListItemAppointmentTimeDeadline.setTextColor(ContextCompat.getColor(context, R.color.attendanceNegative));
                    appointmentHolder.binding.appointmentListItemAppointmentTimeDeadline.setTypeface(Typeface.DEFAULT_BOLD);
                    appointmentHolder.binding.appointmentListItemAppointmentTimeDeadlineIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_av_timer_red));
                } else {
                    appointmentHolder.binding.appointmentListItemAppointmentTimeDeadline.setTextColor(appointmentHolder.defaultDeadlineColors);
                    appointmentHolder.binding.appointmentListItemAppointmentTimeDeadline.setTypeface(appointmentHolder.defaultDeadlineTypeface);
                }

                // Without an own attendance record, the row is treated as UNANSWERED.
                AttendanceMode am = appointmentDto.getLiAttendance() != null ? AttendanceUtil.getMode(appointmentDto.getLiAttendance())
                        : AttendanceMode.UNANSWERED;

                // The badge is made visible first because a recycled row may have hidden it; only
                // the UNANSWERED case hides it again.
                appointmentHolder.binding.appointmentListItemAttendancebadge.setVisibility(View.VISIBLE);
                switch (am) {
                    case NEGATIVE:
                        appointmentHolder.binding.appointmentListItemAttendancebadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_negative_attendance));
                        backgroundRessource = R.drawable.attendance_bar_negative;
                        break;
                    case MAYBE:
                        appointmentHolder.binding.appointmentListItemAttendancebadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_maybe_attendance));
                        backgroundRessource = R.drawable.attendance_bar_maybe;
                        break;
                    case POSITIVE:
                        appointmentHolder.binding.appointmentListItemAttendancebadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_positive_attendance));
                        backgroundRessource = R.drawable.attendance_bar_positive;
                        break;
                    case UNANSWERED:
                        appointmentHolder.binding.appointmentListItemAttendancebadge.setVisibility(View.INVISIBLE);
                        backgroundRessource = R.drawable.attendance_bar_unanswered;
                        break;
                }
                // The coloured status bar takes the drawable chosen in the switch above.
                appointmentHolder.binding.appointmentListItemLiAttendance.setBackground(ContextCompat.getDrawable(context, backgroundRessource));

                // A cancelled appointment shows the type-specific cancelled label, followed by ":
                // " and the cancel reason when there is one, in the cancelled colour and
                // background.
                if (BoolUtil.isFalse(appointmentDto.getActive())) {
                    if (StringUtil.hasText(appointmentDto.getCancelDescription())) {
                        appointmentHolder.binding.appointmentListItemDescriptionPreview.setText(context.getString(AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(appointmentDto.getTypId())) + ": " + appointmentDto.getCancelDescription());
                    } else {
                        appointmentHolder.binding.appointmentListItemDescriptionPreview.setText(context.getString(AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(appointmentDto.getTypId())));
                    }
                    appointmentHolder.binding.appointmentListItemDescriptionPreview.setVisibility(View.VISIBLE);
                    appointmentHolder.binding.appointmentListItemDescriptionPreview.setTextColor(ContextCompat.getColor(context, R.color.appointmentCancelled));
                    appointmentHolder.binding.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.appointmentCancelledBackground));
                } else {
                    // Active rows reset background and text colour, since a recycled holder may
                    // carry the cancelled styling.
                    appointmentHolder.binding.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.drawerBackground));
                    appointmentHolder.binding.appointmentListItemDescriptionPreview.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor));
                    if (hasTags) {
                        appointmentHolder.binding.appointmentListItemDescriptionPreview.setVisibility(View.GONE);
                    } else {
                        appointmentHolder.binding.appointmentListItemDescriptionPreview.setVisibility(View.VISIBLE);
                        appointmentHolder.binding.appointmentListItemDescriptionPreview.setText(appointmentDto.getDescription());
                    }
                    // Fallback when there are no tags and no description text: the organisation's
                    // name fills the preview, for example an empty description shows the org name
                    // instead of a blank line.
                    if (!hasTags && !StringUtil.hasText(appointmentDto.getDescription())) {
                        appointmentHolder.binding.appointmentListItemDescriptionPreview.setVisibility(View.VISIBLE);
                        appointmentHolder.binding.appointmentListItemDescriptionPreview.setText(appointmentDto.getOrg().getName());
                    }
                }

                // Swiping is allowed only before the deadline, with an own attendance record, when
                // the appointment is not explicitly inactive, and when the representation is not
                // in READ mode; this reads representation, so it must already be set.
                if (isDeadlineExceeded(appointmentDto) || appointmentDto.getLiAttendance() == null
                        || (appointmentDto.getActive() != null && !appointmentDto.getActive())
                        || representation.getMode() == RepresentationMode.READ) {
                    appointmentHolder.binding.swipeLayout.setSwipeEnabled(false);
                } else {
                    appointmentHolder.binding.swipeLayout.setSwipeEnabled(true);
                }

                // Replaced on every bind so it always refers to this row's appointment; taps are
                // ignored while a swipe menu is open.
                holder.itemView.setOnClickListener(view -> {
                    if (!swipeActive) {
                        onItemClickedSubject.onNext(appointmentDto);
                    }
                });
                break;
            case ROW_TYPE_DATE_SEPERATOR:
                final AppointmentSeperatorListViewHolder seperatorHolder = (AppointmentSeperatorListViewHolder) holder;
                // Section rows show only the header title and the printable week number.
                AppointmentListSectionDto sectionDto = (AppointmentListSectionDto) appointments.get(position);

                seperatorHolder.binding.fAppointmentListSeperatorTitle.setText(sectionDto.getTitle());
                seperatorHolder.binding.fAppointmentListSeperatorWeek.setText(sectionDto.getWeekNumberPrintable());

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses the row type from the entry itself, so sections and appointments can be
        // interleaved in any order.
        if (this.appointments.get(position).isSection()) {
            return ROW_TYPE_DATE_SEPERATOR;
        } else {
            return ROW_TYPE_APPOINTMENT;
        }
    }

    /**
     * True only when the status deadline lies strictly before the current time, for example a
     * deadline of 10:00 checked at 10:01.
     */
    private boolean isDeadlineExceeded(AppointmentDto appointment) {
        Calendar deadline = appointment.getStatusDeadline();
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        return deadline.before(now);
    }

    public void setLoadNextAppointments(boolean loadNextAppointments) {
        this.loadNextAppointments = loadNextAppointments;
    }

    /**
     * Called only with a non-empty list. One tag fills the first label and hides the second; two
     * or more fill both labels, and tags after the second are not shown. Each label's background
     * is tinted with the tag's colour string through Color.parseColor.
     */
    private void handleTags(List<TagDto> tags, TextView tagOne, TextView tagTwo) {
        if (tags.size() == 1) {
            tagOne.setVisibility(View.VISIBLE);
            tagTwo.setVisibility(View.GONE);
            tagOne.setText(tags.get(0).getTag());
            DrawableCompat.setTint(tagOne.getBackground(), Color.parseColor(tags.get(0).getColor()));
        } else {
            tagOne.setVisibility(View.VISIBLE);
            tagTwo.setVisibility(View.VISIBLE);
            tagOne.setText(tags.get(0).getTag());
            tagTwo.setText(tags.get(1).getTag());
            DrawableCompat.setTint(tagOne.getBackground(), Color.parseColor(tags.get(0).getColor()));
            DrawableCompat.setTint(tagTwo.getBackground(), Color.parseColor(tags.get(1).getColor()));
        }
    }

    /**
     * The bind passes appointmentListItemLiAttendance as attendanceBar and bottomWrapperRight as
     * bottomWrapperRight. So the width set below applies to the swipe menu, and attendanceBar is
     * the coloured status bar.
     */
    private void setupSwipeClickListeners(final FragmentRepresentationAppointmentlistListItemBinding binding,
                                          final AppointmentDto appointmentDto,
                                          final SwipeLayout swipeView,
                                          final View attendanceBar,
                                          final LinearLayout bottomWrapperRight,
                                          final ImageView attendanceBadge) {
        // Rows without an own attendance record get no reply listeners; onBindViewHolder also
        // disables swiping for them.
        if (appointmentDto.getLiAttendance() == null) {
            return;
        }

        final LinearLayout swipeBottomNegative = binding.swipeBottomNegative;
        final ImageView negativeIcon = binding.swipeBottomNegativeIcon;

        final LinearLayout swipeBottomMaybe = binding.swipeBottomMaybe;
        final ImageView maybeIcon = binding.swipeBottomMaybeIcon;

        final LinearLayout swipeBottomPositive = binding.swipeBottomPositive;
        final ImageView positiveIcon = binding.swipeBottomPositiveIcon;

        ViewGroup.LayoutParams layoutParams = bottomWrapperRight.getLayoutParams();
        // A null allowOptionMaybe counts as allowed. Converting dp to px with rounding, at density
        // 2.0 the wide menu is 242 * 2 + 0.5 = 484.5, stored as 484 px, and the narrow one is 162
        // * 2 + 0.5 = 324.5, stored as 324 px.
        if (appointmentDto.getAllowOptionMaybe() == null || appointmentDto.getAllowOptionMaybe()) {
            layoutParams.width = (int) (242 * context.getResources().getDisplayMetrics().density + 0.5f);
            bottomWrapperRight.setLayoutParams(layoutParams);
            swipeBottomMaybe.setVisibility(View.VISIBLE);
        } else {
            layoutParams.width = (int) (162 * context.getResources().getDisplayMetrics().density + 0.5f);
            bottomWrapperRight.setLayoutParams(layoutParams);
            swipeBottomMaybe.setVisibility(View.GONE);
        }

        // When the appointment forces a reason for negative replies, and BoolUtil does not report
        // the current attending value as false, a dialog asks for the reason before anything is
        // sent.
        swipeBottomNegative.setOnClickListener(view -> {
            if (BoolUtil.isTrue(appointmentDto.getForceDescriptionOnNegativeReply())
                    && !BoolUtil.isFalse(appointmentDto.getLiAttendance().getAttending())) {
                // A null dialog result means cancelled: the menu closes, swipeActive is cleared
                // and no reply is sent; any other result is used as the description string.
                NegativeAttendanceDescriptionDialog.newInstance(result -> {
                    if (result == null) {
                        swipeView.close(true);
                        swipeActive = false;
                        return;
                    }
                    String desc = (String) result;
                    handleSwipeClick(appointmentDto, swipeView, attendanceBar, attendanceBadge, AttendanceState.NEGATIVE, desc);
                }).show(activity.getSupportFragmentManager(), "attendance reply");
            } else {
                handleSwipeClick(appointmentDto, swipeView, attendanceBar, attendanceBadge, AttendanceState.NEGATIVE, null);
            }
        });

        // The icon applies the same rule as the area around it, except that a stored description
        // of at least 5 characters skips the dialog; for example "Sick." (5 characters) skips it,
        // while "ill" (3 characters) still asks.
        negativeIcon.setOnClickListener(view -> {
            boolean thereWasADescriptionLeftEarlier = appointmentDto.getLiAttendance().getDescription() != null &&
                    appointmentDto.getLiAttendance().getDescription().length() >= 5;
            if (appointmentDto.getForceDescriptionOnNegativeReply() != null
                    && appointmentDto.getForceDescriptionOnNegativeReply() == true
                    && !thereWasADescriptionLeftEarlier
                    && !BoolUtil.isFalse(appointmentDto.getLiAttendance().getAttending())) {
                NegativeAttendanceDescriptionDialog.newInstance(result -> {
                    if (result == null) {
                        swipeView.close(true);
                        swipeActive = false;
                        return;
                    }
                    String desc = (String) result;
                    handleSwipeClick(appointmentDto, swipeView, attendanceBar, attendanceBadge, AttendanceState.NEGATIVE, desc);
                }).show(activity.getSupportFragmentManager(), "attendance reply");
            } else {
                handleSwipeClick(appointmentDto, swipeView, attendanceBar, attendanceBadge, AttendanceState.NEGATIVE, null);
            }
        });

        // Only an explicit false blocks the maybe reply and shows a toast instead; null is treated
        // as allowed, matching the width check above.
        swipeBottomMaybe.setOnClickListener(view -> {
            if (appointmentDto.getAllowOptionMaybe() != null && !appointmentDto.getAllowOptionMaybe()) {
                Toast.makeText(context, context.getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
            } else {
                handleSwipeClick(appointmentDto, swipeView, attendanceBar, attendanceBadge, AttendanceState.MAYBE, null);
            }
        });
        // Same rule as the maybe area, so tapping the icon or its container gives the same result.
        maybeIcon.setOnClickListener(view -> {
            if (appointmentDto.getAllowOptionMaybe() != null && !appointmentDto.getAllowOptionMaybe()) {
                Toast.makeText(context, context.getResources().getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
            } else {
                handleSwipeClick(appointmentDto, swipeView, attendanceBar, attendanceBadge, AttendanceState.MAYBE, null);
            }
        });
        // Positive replies need no confirmation or reason, from either the icon or its container.
        positiveIcon.setOnClickListener(view -> handleSwipeClick(appointmentDto, swipeView, attendanceBar, attendanceBadge, AttendanceState.POSITIVE, null));
        swipeBottomPositive.setOnClickListener(view -> handleSwipeClick(appointmentDto, swipeView, attendanceBar, attendanceBadge, AttendanceState.POSITIVE, null));
    }

    /**
     * Hands the reply to updateAttendanceValue, clears the marked flag, closes the menu and resets
     * swipeActive. It then repaints the badge and bar right away, without waiting for the server's
     * answer. The badge is made visible because UNANSWERED rows had hidden it.
     */
    private void handleSwipeClick(AppointmentDto appointmentDto, SwipeLayout swipeView,
                                  View attendanceBar, ImageView attendanceBadge, AttendanceState newState, String description) {
        updateAttendanceValue(newState, description, appointmentDto.getLiAttendance());
        appointmentDto.getLiAttendance().setMarked(false);
        swipeView.close(true);
        swipeActive = false;

        if (newState == AttendanceState.POSITIVE) {
            attendanceBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_positive_attendance));
            attendanceBar.setBackground(ContextCompat.getDrawable(context, R.drawable.attendance_bar_positive));
        } else if (newState == AttendanceState.MAYBE) {
            attendanceBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_maybe_attendance));
            attendanceBar.setBackground(ContextCompat.getDrawable(context, R.drawable.attendance_bar_maybe));
        } else if (newState == AttendanceState.NEGATIVE) {
            attendanceBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_negative_attendance));
            attendanceBar.setBackground(ContextCompat.getDrawable(context, R.drawable.attendance_bar_negative));
        }
        attendanceBadge.setVisibility(View.VISIBLE);
    }

    private void updateAttendanceValue(AttendanceState newState, String description, AttendanceDto liAttendance) {
        // A request goes out only when the new state differs from the stored one, or when a null
        // state is given for a record that was never updated; for example, a stored MAYBE followed
        // by a MAYBE tap sends nothing, while a POSITIVE tap sends an update.
        if ((newState == null && liAttendance.getUpdatedAt() == null) || newState != liAttendance.getAttendanceState()) {
            UpdateAttendanceDto updateDto = new UpdateAttendanceDto();
            updateDto.setAttendanceId(liAttendance.getId());
            updateDto.setAttendanceState(newState);
            // Null or empty descriptions are left out of the update.
            if (description != null && !description.isEmpty()) {
                updateDto.setDescription(description);
            }
            // The call is asynchronous. On a successful response it shows a saved toast and posts
            // RELOAD_APPOINTMENT_DETAILS; an error response body goes to ErrorDisplayHelper; a
            // network or conversion failure shows a generic update-failed message.
            attendanceRestService.updateAttendance(updateDto, new Callback<AttendanceDto>() {
                @Override
                public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                    if (response.isSuccessful()) {
                        Toast.makeText(context, R.string.suc_save, Toast.LENGTH_SHORT).show();
                        eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_DETAILS);
                    } else {
                        new ErrorDisplayHelper(activity).handleError(response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<AttendanceDto> call, Throwable t) {
                    new ErrorDisplayHelper(activity, context.getString(R.string.err_general_header), context.getString(R.string.err_update_attendance_status)).handleError();
                }
            });
        }
    }

    /**
     * The same subject instance is returned for the adapter's whole lifetime, so subscribing once
     * is enough.
     */
    public PublishSubject<AppointmentDto> getOnItemClickedSubject() {
        return this.onItemClickedSubject;
    }

    public int getAppointmentCount() {
        return this.appointments != null ? this.appointments.size() : 0;
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the adapter shows.
     */
    public List<AppointmentListEntry> getAppointments() {
        return appointments;
    }

    /**
     * Must be called before appointment rows are bound, because binding reads the representation's
     * mode.
     */
    public void setRepresentation(RepresentationDto representation) {
        this.representation = representation;
    }

    /**
     * The constructor captures the deadline icon, text colours and typeface from the freshly
     * inflated layout, before any bind changes them; onBindViewHolder restores these on recycled
     * rows.
     */
    static class AppointmentListViewHolder extends RecyclerView.ViewHolder {
        private FragmentRepresentationAppointmentlistListItemBinding binding;
        private final Drawable defaultDeadlineIcon;
        private final ColorStateList defaultDeadlineColors;
        private final Typeface defaultDeadlineTypeface;

        AppointmentListViewHolder(FragmentRepresentationAppointmentlistListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultDeadlineIcon = binding.appointmentListItemAppointmentTimeDeadlineIcon.getDrawable();
            this.defaultDeadlineColors = binding.appointmentListItemAppointmentTimeDeadline.getTextColors();
            this.defaultDeadlineTypeface = binding.appointmentListItemAppointmentTimeDeadline.getTypeface();
        }
    }

    /**
     * Holder for section header rows; it only keeps the separator binding.
     */
    static class AppointmentSeperatorListViewHolder extends RecyclerView.ViewHolder {
        private FragmentRepresentationAppointmentlistListSeperatorItemBinding binding;

        AppointmentSeperatorListViewHolder(FragmentRepresentationAppointmentlistListSeperatorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Every position uses the same view id, which the swipe adapter uses to find each row's
     * SwipeLayout.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipeLayout;
    }
}
