/*
 * Shows the appointment kept in localStorage as swipeable tabs and offers an options menu of
 * actions on it. onCreateView refills the selected appointment and logged-in user from the saved
 * Bundle if storage lost them. It then builds the tab list and pager, picks the starting tab from
 * flags set beforehand, and sends any pending QR check-in. onCreateOptionsMenu sets each item's
 * visibility from the user's edit right and the appointment's active, published, type, umbrella
 * and date state. onOptionsItemSelected routes each item to an action object or a new fragment,
 * and most changing actions post a single-appointment refresh event and pop back on success.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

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
import rocks.konzertmeister.production.adapter.AppointmentDetailsPagerAdapter;
import rocks.konzertmeister.production.dialog.AppointmenMessageSelectionDialog;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.appointment.actions.ActionCallback;
import rocks.konzertmeister.production.fragment.appointment.actions.CancelAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.DeleteAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.PrivateShareAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.PublishAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.ReactivateAppoinmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.RemindAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.ShareAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.ShareAppointmentBarAction;
import rocks.konzertmeister.production.fragment.appointment.actions.TogglePinnwallLockedAction;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentFragmentV2;
import rocks.konzertmeister.production.fragment.message.create.CreateMessageFragment;
import rocks.konzertmeister.production.layout.KmViewPager;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.appointment.message.AppointmentMessageReceiversInputDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.BoolUtil;

/**
 * The main fragment to show appointment details.
 */
public class AppointmentDetailsFragment extends KmFragment {
    /**
     * Menu item handles captured in onCreateOptionsMenu so their visibility can be set there; they
     * stay null until the menu has been created.
     */
    private MenuItem cancel;
    private MenuItem delete;
    private MenuItem reactivate;
    private MenuItem remind;
    private MenuItem exportBar;
    private MenuItem duplicate;
    private MenuItem share;
    private MenuItem sharePrivate;
    private MenuItem sendMessage;
    private MenuItem sendPoll;
    private MenuItem publish;
    private MenuItem togglePinnwallLock;
    private SlidingTabLayout tabs;
    private AppointmentDetailsPagerAdapter appointmentDetailsPagerAdapter;
    private KmViewPager viewPager;

    /**
     * Set from outside before the view is created; onCreateView reads both to pick the starting
     * tab, and showPinnwall wins when both are true.
     */
    private boolean showPinnwall = false;
    private boolean showAttendanceList = false;
    /**
     * Appointment id for a pending QR check-in; a non-null value makes checkin() send it on the
     * next view creation, after which the field is reset to null.
     */
    private String checkinAppointmentId;

    private boolean tagPerspective = true;

    public AppointmentDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // localStorage can be empty after the process is recreated, so the selected appointment
        // and logged-in user are refilled from the Bundle written by onSaveInstanceState, but only
        // when storage has no value, so a current selection is not replaced by a saved one.
        View rootView = inflater.inflate(R.layout.fragment_appointment_details, container, false);
        // Handle savedInstanceStates
        if (localStorage.getSelectedAppointment() == null && savedInstanceState != null) {
            AppointmentDto appointmentDto = savedInstanceState.getParcelable("selectedAppointment");
            if (appointmentDto != null) {
                localStorage.storeSelectedAppointment(appointmentDto);
            }
        }

        if (localStorage.getLoggedInUser() == null && savedInstanceState != null) {
            KmUserDto kmUserDto = savedInstanceState.getParcelable("loggedInUser");
            if (kmUserDto != null) {
                localStorage.storeLoggedInUser(kmUserDto);
            }
        }

        // From here on the selected appointment is dereferenced without a null check, so either
        // storage or the restored Bundle must supply it.
        setToolbarTitle(localStorage.getSelectedAppointment().getName());

        // Tab labels in page order: index 0 reply, 1 invited, 2 pinnwall, 3 files, 4 feed, and
        // optionally 5 attendance.
        List<String> switches = new ArrayList<>();
        switches.add(getString(R.string.sw_reply));
        switches.add(getString(R.string.sw_invited));
        switches.add(getString(R.string.sw_pinnwall));
        switches.add(getString(R.string.sw_files));
        switches.add(getString(R.string.sw_feed));

        // The attendance tab is appended only when the user may edit or act as secretary, the
        // appointment is not flagged inactive, and its type is not INFORMATION, giving either 5 or
        // 6 tabs.
        if ((BoolUtil.isTrue(localStorage.getSelectedAppointment().getLiEditAllowed()) ||
                BoolUtil.isTrue(localStorage.getSelectedAppointment().getLiSecretaryAllowed()))
                && !BoolUtil.isFalse(localStorage.getSelectedAppointment().getActive())
                && localStorage.getSelectedAppointment().getTypId().intValue() != AppointmentType.INFORMATION.getIdInt()) {
            switches.add(getString(R.string.sw_attendance_real));
        }

        setHasOptionsMenu(true);

        viewPager = rootView.findViewById(R.id.fragment_appointment_details_pager);
        // The adapter is built once per fragment instance and reused when the view is recreated,
        // so the tab list is the one computed on the first onCreateView; later changes in rights
        // or state do not add or remove tabs until a new fragment is created.
        if (appointmentDetailsPagerAdapter == null) {
            appointmentDetailsPagerAdapter = new AppointmentDetailsPagerAdapter(getChildFragmentManager(),
                    switches,
                    switches.size());
        }

        MainActivity mainActivity = (MainActivity) getActivity();
        // The cast assumes the host activity is MainActivity, which is handed this pager.
        mainActivity.setAppointmentViewPager(viewPager);

        viewPager.setAdapter(appointmentDetailsPagerAdapter);
        // With at most six pages a limit of 5 keeps every page alive: from page 0 the farthest
        // page, index 5, is exactly 5 away, so switching tabs does not recreate child fragments.
        viewPager.setOffscreenPageLimit(5);

        tabs = rootView.findViewById(R.id.fragment_appointment_details_tabs);
        tabs.setDistributeEvenly(true);

        tabs.setCustomTabColorizer(position -> R.color.appointmentDetailsTabs);
        tabs.setViewPager(viewPager);

        // Index 2 is the pinnwall tab from the label list above; the attendance flag selects index
        // 1, the second tab, and otherwise the first tab is shown.
        if(showPinnwall) {
            viewPager.setCurrentItem(2, true);
        } else if(showAttendanceList) {
            viewPager.setCurrentItem(1, true);

        } else {
            viewPager.setCurrentItem(0, true);
        }

        // This runs on every view creation while a check-in id is set. The id is cleared once the
        // check-in has been sent.
        checkin();

        return rootView;
    }

    /**
     * If triggered by scanning a QR token.
     */
    private void checkin() {
        // The id is copied to a local and the field cleared before the request starts, so the
        // check-in is sent once even if the view is recreated while the call is running, and it is
        // not retried after a failure.
        if(checkinAppointmentId != null) {
            // Captured now because the callback can run after the fragment is detached, when
            // getContext() would return null.
            Context context = getContext();
            String appointmentId = checkinAppointmentId;
            checkinAppointmentId = null;
            attendanceRealRestService.checkin(appointmentId, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Retrofit calls onResponse for any HTTP reply, including error status codes,
                    // so the toast is shown only for 2xx answers.
                    if (response.isSuccessful()) {
                        Toast.makeText(context, R.string.wg_checkin_qr_success,
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Errors are silently ignored.
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Besides storing the handles, the poll-answer save item from the same menu resource is
        // always hidden on this screen.
        menuInflater.inflate(R.menu.menu_appointment_details, menu);
        // Save the menuitems for enabling/disabling
        cancel = menu.findItem(R.id.action_cancel);
        delete = menu.findItem(R.id.action_delete);
        reactivate = menu.findItem(R.id.action_reactivate);
        remind = menu.findItem(R.id.action_remind);
        exportBar = menu.findItem(R.id.action_share_bar);
        duplicate = menu.findItem(R.id.action_duplicate);
        share = menu.findItem(R.id.action_share);
        sharePrivate = menu.findItem(R.id.action_share_private);
        sendMessage = menu.findItem(R.id.action_send_message);
        sendPoll = menu.findItem(R.id.action_send_poll);
        togglePinnwallLock = menu.findItem(R.id.action_toggle_pinwall);
        publish = menu.findItem(R.id.action_toggle_publish);
        hide(menu.findItem(R.id.action_save_poll_answer));

        AppointmentDto appointmentDto = localStorage.getSelectedAppointment();
        // The single lock item works as a toggle; its title names the opposite of the current
        // state, so a locked pinnwall offers unlock.
        if(BoolUtil.isTrue(appointmentDto.getPinnwallLocked())) {
            togglePinnwallLock.setTitle(getString(R.string.wg_unlock_pinnwall_up));
        } else {
            togglePinnwallLock.setTitle(getString(R.string.wg_lock_pinnwall_up));
        }
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        // Visibility is set in two passes: this block shows or hides by edit right and active
        // state, then the gates below can only hide. Example: for an editable, active, published,
        // non-information appointment with no umbrella org and isPast true, this block shows
        // cancel and remind, then the gates hide remind, cancel, delete, reactivate and publish,
        // leaving export, duplicate, both shares, message, poll and the lock toggle.
        if (appointmentDto.getLiEditAllowed()) {
            if (!BoolUtil.isFalse(appointmentDto.getActive())) {
                hide(delete);
                hide(reactivate);
                show(cancel, remind, exportBar, duplicate, share, sharePrivate, sendMessage, sendPoll, togglePinnwallLock, publish);
            } else {
                hide(cancel);
                hide(remind);
                hide(exportBar);
                // Inactive appointments offer delete and reactivate instead of cancel; publish is
                // neither shown nor hidden in this branch, so it keeps the visibility it already
                // had unless the published check below hides it.
                show(delete, reactivate, duplicate, share, sharePrivate, sendMessage, sendPoll, togglePinnwallLock);
            }
        } else {
            // Only share rights
            hide(cancel, delete, reactivate, remind, exportBar, duplicate, sendMessage, sendPoll, togglePinnwallLock, publish);
            show(share, sharePrivate);
        }

        // Gating if any principle is met for hiding actions.
        boolean isPast = now.after(appointmentDto.getEnd());
        boolean isVotingClosed = now.after(appointmentDto.getStatusDeadline());
        boolean isInformation = appointmentDto.getTypId().intValue() == AppointmentType.INFORMATION.getIdInt();
        // Each gate only hides, so their order does not matter and none of them can bring back an
        // item hidden earlier.
        if (isVotingClosed) {
            hide(remind);
        }
        if (isInformation) {
            hide(remind, exportBar);
        }
        if (isPast) {
            hide(remind);
            hide(cancel);
            hide(delete);
            hide(reactivate);
        }

        if (appointmentDto.getUmbrellaOrgId() != null) {
            // Umbrella organisation appointment: no messages or polls.
            hide(sendMessage);
            hide(sendPoll);
        }

        if(BoolUtil.isTrue(appointmentDto.getPublished())) {
            // Published, do not show.
            hide(publish);
        }

        if(BoolUtil.isFalse(appointmentDto.getPublished())) {
            // Not published: do not show reminder button.
            hide(remind);
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Each argument must be non-null, so every id looked up in onCreateOptionsMenu has to exist in
     * menu_appointment_details.
     */
    private void hide(MenuItem ...items) {
        for(MenuItem m : items) {
            m.setVisible(false);
        }
    }

    private void show(MenuItem ...items) {
        for(MenuItem m : items) {
            m.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled id returns true to mark the selection consumed, and unknown ids fall
        // through to the superclass; handlers that take an appointment get the one in localStorage
        // at the moment of the click.
        switch (item.getItemId()) {
            case R.id.action_cancel:
                cancelAppointment();
                return true;
            case R.id.action_delete:
                deleteAppointment();
                return true;
            case R.id.action_duplicate:
                duplicateAppointment(localStorage.getSelectedAppointment());
                return true;
            case R.id.action_reactivate:
                reactivateAppointment();
                return true;
            case R.id.action_remind:
                remindAppointment();
                return true;
            case R.id.action_send_message:
                sendMessage(localStorage.getSelectedAppointment(), false);
                return true;
            case R.id.action_send_poll:
                sendMessage(localStorage.getSelectedAppointment(), true);
                return true;
            case R.id.action_share:
                shareAppointment(localStorage.getSelectedAppointment());
                return true;
            case R.id.action_share_bar:
                shareAppointmentBar();
                return true;
            case R.id.action_share_private:
                sharePrivateAppointment(localStorage.getSelectedAppointment());
                return true;
            case R.id.action_toggle_pinwall:
                togglePinnwallLock(localStorage.getSelectedAppointment());
                return true;
            case R.id.action_toggle_publish:
                publishAppointment(localStorage.getSelectedAppointment());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void remindAppointment() {
          // Reminding keeps this screen open: on success only the pager adapter is told, instead
          // of the refresh-and-pop done by cancel, delete and the others.
          ActionCallback afterRemind = new ActionCallback() {
             @Override
             public void onActionPerformedSuccess() {
                 appointmentDetailsPagerAdapter.informReminderSent();
             }
         };

          new RemindAppointmentAction(getContext(), localStorage.getSelectedAppointment(),
                appointmentRestService, localStorage, trackingService, paymentDialog,
                  afterRemind).execute();
    }

    private void cancelAppointment() {
        new CancelAppointmentAction(getContext(), localStorage.getSelectedAppointment(),
                appointmentRestService, localStorage, trackingService, paymentDialog,
                () -> {
                    eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT,
                            localStorage.getSelectedAppointment().getId());
                    trackingService.log(TrackingEvent.APPOINTMENT_CANCELLED);
                    getFragmentManager().popBackStack();
                })
                .execute();
    }

    private void deleteAppointment() {
        new DeleteAppointmentAction(getContext(), localStorage.getSelectedAppointment(),
                appointmentRestService, localStorage, trackingService, paymentDialog,
                () -> {
                    eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT,
                            localStorage.getSelectedAppointment().getId());
                    getFragmentManager().popBackStack();
                })
                .execute();
    }

    private void reactivateAppointment() {
        new ReactivateAppoinmentAction(getContext(), localStorage.getSelectedAppointment(),
                appointmentRestService, localStorage, trackingService, paymentDialog,
                () -> {
                    eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT,
                            localStorage.getSelectedAppointment().getId());
                    getFragmentManager().popBackStack();
                })
                .execute();
    }

    private void shareAppointmentBar() {
        // Passes null as the callback, while shareAppointment below passes an empty lambda;
        // nothing on this screen follows the export.
        new ShareAppointmentBarAction(getContext(), localStorage.getSelectedAppointment(),
                appointmentRestService, localStorage, trackingService, paymentDialog, null)
                .execute();
    }

    private void duplicateAppointment(AppointmentDto appointment) {
        CreateOrEditAppointmentFragmentV2 createOrEditAppointmentFragment =
                new CreateOrEditAppointmentFragmentV2();
        createOrEditAppointmentFragment.setPrefillFromAppointment(appointment);
        // The editor replaces this fragment in content_frame and the transaction joins the back
        // stack, so Back returns to these details.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, createOrEditAppointmentFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void shareAppointment(AppointmentDto appointment) {
        ShareAppointmentAction shareAppointmentAction =  new ShareAppointmentAction(getContext(), appointment,
                appointmentRestService, localStorage, trackingService, paymentDialog,
                () -> {
                });
        shareAppointmentAction.execute();
    }

    private void sharePrivateAppointment(AppointmentDto appointment) {
        new PrivateShareAppointmentAction(getContext(), appointment,
                appointmentRestService, localStorage, trackingService, paymentDialog, null)
                .execute();
    }

    private void togglePinnwallLock(AppointmentDto appointmentDto) {
        new TogglePinnwallLockedAction(getContext(), appointmentDto,
                appointmentRestService, pinnwallRestService, localStorage, trackingService, paymentDialog,
                () -> {
                    eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT,
                            localStorage.getSelectedAppointment().getId());
                    getFragmentManager().popBackStack();
                })
                .execute();
    }

    private void publishAppointment(AppointmentDto appointmentDto) {
        new PublishAppointmentAction(getContext(), appointmentDto,
                appointmentRestService, localStorage, trackingService, paymentDialog,
                () -> {
                    eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT,
                            localStorage.getSelectedAppointment().getId());
                    getFragmentManager().popBackStack();
                })
                .execute();
    }

    private void sendMessage(AppointmentDto appointmentDto, final boolean asPoll) {
        // Messages and polls need pro features; a plan that reports them unavailable gets the
        // payment dialog instead of the receiver picker.
        if (BoolUtil.isFalse(appointmentDto.getOrg().getPaymentPlan().getProFeaturesAvailable())) {
            paymentDialog.showProNotAvailable(appointmentDto.getOrg(), getContext());
            return;
        }

        // The dialog result is cast to AppointmentMessageReceiversInputDto, so the dialog must
        // deliver that type; the chosen receivers preselect the new message, asPoll switches the
        // composer to poll mode, and the back stack entry lets Back return here.
        AppointmenMessageSelectionDialog.newInstance(r -> {
            AppointmentMessageReceiversInputDto appointmentMessageReceiversInputDto = (AppointmentMessageReceiversInputDto) r;

            CreateMessageFragment createMessageFragment = new CreateMessageFragment();
            createMessageFragment.preselectAppointment(appointmentMessageReceiversInputDto);
            createMessageFragment.setPollMode(asPoll);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, createMessageFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }, getContext(), appointmentDto).show(getFragmentManager(), "appContextMenu");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same keys that onCreateView reads back when localStorage is empty after recreation;
        // renaming either side breaks the restore.
        outState.putParcelable("selectedAppointment", localStorage.getSelectedAppointment());
        outState.putParcelable("loggedInUser", localStorage.getLoggedInUser());
    }

    /**
     * These setters only store values; they take effect on the next onCreateView, which chooses
     * the starting tab and runs the check-in.
     */
    public void setShowPinnwall(boolean showPinnwall) {
        this.showPinnwall = showPinnwall;
    }

    public void setShowAttendanceList(boolean showAttendanceList) {
        this.showAttendanceList = showAttendanceList;
    }

    public void setCheckinAppointmentId(String checkinAppointmentId) {
        this.checkinAppointmentId = checkinAppointmentId;
    }
}
