/*
 * Edits a meeting point for an appointment: a date and time through KmDateTimePickerDialog, a
 * location through CreateAppointmentLocationSelectionFragment, and a free-text description. The
 * caller sets the callback, and optionally a meeting point and an initial date, before the view is
 * shown. Choosing a location replaces this fragment on the back stack. For that reason the
 * description and date are stored in selectedMeetingPoint first and are written back into the
 * views in onCreateView and onResume. Approve returns the filled meeting point through the
 * callback, reset returns an empty MeetingPointDto, and both pop the back stack.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.KmDateTimePickerDialog;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.appointment.MeetingPointDto;
import rocks.konzertmeister.production.model.location.LocationDto;
import rocks.konzertmeister.production.util.BoolUtil;

public class CreateOrEditAppointmentMeetingPointSelectionFragment extends KmCancelApproveFragment {

    private FragmentCallback fragmentCallback;
    private MeetingPointDto selectedMeetingPoint;

    private KmDateTimePickerDialog meetingDateDialog;
    private EditText meetingDate;
    private EditText meetingTime;
    private EditText meetingLocation;
    private ImageView meetingTimeHelp;
    private ImageView meetingLocationHelp;
    private EditText description;
    private Chip reset;
    private Calendar initDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View view = inflater.inflate(R.layout.fragment_appointment_create_select_meetingpoint, container, false);

        // Kept across view recreation; a new one is created only when none was given or kept from
        // before.
        if(selectedMeetingPoint == null) {
            this.selectedMeetingPoint = new MeetingPointDto();
        }

        // The location field is a read-only three-line display. Tapping it opens the location
        // picker instead of editing the text.
        this.meetingLocation = view.findViewById(R.id.appointment_create_meeting_location);
        this.meetingLocation.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.meetingLocation.setLines(3);
        this.meetingLocation.setFocusable(false);
        this.meetingLocation.setKeyListener(null);
        this.meetingLocation.setSingleLine(false);
        this.meetingLocation.setOnClickListener(view1 -> openLocationSelection());
        this.meetingLocationHelp = view.findViewById(R.id.appointment_create_meeting_location_help);
        this.description = view.findViewById(R.id.appointment_create_meeting_description);
        this.reset = view.findViewById(R.id.btn_reset);

        // The date and time fields accept no typing; only the picker dialog fills them.
        this.meetingDate = view.findViewById(R.id.appointment_create_meeting_date);
        this.meetingDate.setInputType(InputType.TYPE_NULL);
        this.meetingDate.setFocusable(false);
        this.meetingDate.setKeyListener(null);

        this.meetingTime = view.findViewById(R.id.appointment_create_meeting_time);
        this.meetingTime.setInputType(InputType.TYPE_NULL);
        this.meetingTime.setFocusable(false);
        this.meetingTime.setKeyListener(null);

        this.meetingTimeHelp = view.findViewById(R.id.appointment_create_meetingtime_help);

        // The dialog is built once and outlives the view; on later views, refresh rebinds it to
        // the new date and time fields. initDate seeds only a newly built dialog, and
        // setMeetingDateTime below overrides it when the meeting point already has a time.
        if(meetingDateDialog == null) {
            meetingDateDialog = new KmDateTimePickerDialog(meetingDate, meetingTime, 0,
                    getContext(), () -> true, selected -> {
                Calendar date = (Calendar) selected;
                Calendar forStart = (Calendar) (date.clone());
                forStart.set(Calendar.HOUR_OF_DAY, date.get(Calendar.HOUR_OF_DAY) + 2);
                Calendar forEnd = (Calendar) (date.clone());
                forEnd.set(Calendar.HOUR_OF_DAY, date.get(Calendar.HOUR_OF_DAY) - 2);
            });

            if(initDate != null) {
                meetingDateDialog.updateSelected(initDate);
            }
        } else {
            meetingDateDialog.refresh(meetingDate, meetingTime);
        }

        // Reset hands back a new, empty MeetingPointDto instead of the edited one, so the caller's
        // meeting point is cleared.
        reset.setOnClickListener(v -> {
            fragmentCallback.onCloseFragment(false, new MeetingPointDto());
            resetNavigation();
            this.getFragmentManager().popBackStack();
        });

        HelpDialogHelper.attachHelp(this.meetingTimeHelp, this.getContext(), R.string.hlp_meeting_time);
        HelpDialogHelper.attachHelp(this.meetingLocationHelp, this.getContext(), R.string.hlp_meeting_location);

        // Writes selectedMeetingPoint into the views, so values saved before opening the location
        // picker reappear.
        setLocationSelectionText();
        setMeetingDateTime();
        setDescription();

        return view;
    }

    /**
     * The picker's callback stores a result that is not a reset as the meeting location. onResume
     * repeats the text update once this fragment is shown again.
     */
    private void openLocationSelection() {
        CreateAppointmentLocationSelectionFragment createAppointmentLocationSelectionFragment = new CreateAppointmentLocationSelectionFragment();
        createAppointmentLocationSelectionFragment.setFragmentCallback(new FragmentCallback() {
            @Override
            public void onCloseFragment(boolean reset, Object object) {
                if(!reset) {
                    selectedMeetingPoint.setMeetingLocation((LocationDto) object);
                    setLocationSelectionText();
                }
            }
        });

        if(selectedMeetingPoint.getMeetingLocation() != null) {
            createAppointmentLocationSelectionFragment.setSelectedLocation(selectedMeetingPoint.getMeetingLocation());
        }

        // Keep the typed description and the picked date before leaving this screen
        this.selectedMeetingPoint.setDescription(description.getText().toString());
        // The dialog's time is copied into a new GregorianCalendar holding the same instant, but
        // only when the meeting point already has a time.
        if(selectedMeetingPoint.getMeetingDateTime() != null && meetingDateDialog.getSelected() != null) {
            GregorianCalendar pickedDate = new GregorianCalendar();
            pickedDate.setTime(meetingDateDialog.getSelected().getTime());
            this.selectedMeetingPoint.setMeetingDateTime(pickedDate);
        }
        // When the user has turned Google services off, the picker opens only after the user
        // confirms the dialog, which calls allowGoogleServices with no callback. Answering no
        // stays on this screen.
        if (BoolUtil.isFalse(localStorage.getLoggedInUser().getAllowGoogleServices())) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.dialog_google_services_disabled_create_edit_appointment))
                    .setPositiveButton(getString(R.string.sw_yes), (dialog, which) -> {
                        allowGoogleServices(null);
                        getFragmentManager().beginTransaction()
                                .replace(R.id.content_frame, createAppointmentLocationSelectionFragment)
                                .addToBackStack(null)
                                .commit();
                    })
                    .setNegativeButton(getString(R.string.sw_no), null).show();
        } else {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, createAppointmentLocationSelectionFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * A geo location shows its formatted address and a non-geo one shows its typed name; with no
     * location the field is cleared.
     */
    private void setLocationSelectionText() {
        if(selectedMeetingPoint != null  && selectedMeetingPoint.getMeetingLocation() != null) {
            if(BoolUtil.isTrue(selectedMeetingPoint.getMeetingLocation().getGeo())) {
                this.meetingLocation.setText(selectedMeetingPoint.getMeetingLocation().getFormattedAddress());
            } else {
                this.meetingLocation.setText(selectedMeetingPoint.getMeetingLocation().getName());
            }
        } else {
            this.meetingLocation.getText().clear();
        }
    }

    private void setMeetingDateTime() {
        if(selectedMeetingPoint != null  && selectedMeetingPoint.getMeetingDateTime() != null) {
            meetingDateDialog.updateSelected(selectedMeetingPoint.getMeetingDateTime());
        }
    }

    private void setDescription() {
        if(selectedMeetingPoint != null  && selectedMeetingPoint.getDescription() != null) {
            this.description.setText(selectedMeetingPoint.getDescription());
        }
    }

    /**
     * Reapplies the saved location, time and description when the fragment returns to the front,
     * for example after the location picker pops.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocationSelectionText();
        setMeetingDateTime();
        setDescription();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_approve_approve) {
            // Stores the picked instant as a new GregorianCalendar together with the current
            // description, then returns the meeting point with reset false.
            Calendar selectedDate = meetingDateDialog.getSelected();
            GregorianCalendar gCal = new GregorianCalendar();
            gCal.setTime(selectedDate.getTime());

            selectedMeetingPoint.setMeetingDateTime(gCal);
            selectedMeetingPoint.setDescription(this.description.getText().toString());
            fragmentCallback.onCloseFragment(false, selectedMeetingPoint);
            resetNavigation();
            this.getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setSelectedMeetingPoint(MeetingPointDto selectedMeetingPoint) { this.selectedMeetingPoint = selectedMeetingPoint; }

    /**
     * Used only when the picker dialog is first created in onCreateView.
     */
    public void setInitDate(Calendar initDate) {
        this.initDate = initDate;
    }
}
