/*
 * Sets which action chips on an appointment detail screen are visible, based on the appointment's
 * edit permission, active flag, timing, umbrella org and published state. A first branch shows or
 * hides every chip according to edit permission and active state. Each later check can only hide
 * chips, so it narrows the set chosen by that branch, and a chip left visible at the end has
 * passed all of them. hide and show only switch View visibility between GONE and VISIBLE.
 */
package rocks.konzertmeister.production.util;

import android.view.View;

import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;

public class AppointmentActionUtil {

    /**
     * All twelve chips must be non-null, because every one of them reaches hide or show and has
     * setVisibility called on it.
     */
    public static void handleVisibilityOfAppointmentActions(
            AppointmentDto appointmentDto,
            Chip chipGroupAppointmentDetailsRedirect,
            Chip chipGroupAppointmentDetailsEdit,
            Chip chipGroupAppointmentDetailsCancel,
            Chip chipGroupAppointmentDetailsReactivate,
            Chip chipGroupAppointmentDetailsDelete,
            Chip chipGroupAppointmentDetailsAttendance,
            Chip chipGroupAppointmentDetailsRequest,
            Chip chipGroupAppointmentDetailsManageGroup,
            Chip chipGroupAppointmentDetailsPublish,
            Chip chipGroupAppointmentDetailsDeclineRequest,
            Chip chipGroupAppointmentDetailsAcceptRequest,
            Chip chipGroupAppointmentDetailsPublishAction) {

        //Get Now
        Calendar now = new GregorianCalendar();
        // The current time is captured once so that every comparison below uses the same instant.
        now.setTime(new Date());

        //0. LiEditAllowed false ==> appointment no more edit allowed
        if (appointmentDto.getLiEditAllowed()) {
            //1. Appointment is active true | false
            if (!BoolUtil.isFalse(appointmentDto.getActive())) {
                // This branch is taken unless BoolUtil.isFalse reports the active flag as false;
                // reactivate and delete are hidden and the other ten chips are shown.
                hide(chipGroupAppointmentDetailsReactivate, chipGroupAppointmentDetailsDelete);
                show(chipGroupAppointmentDetailsCancel,
                        chipGroupAppointmentDetailsRequest,
                        chipGroupAppointmentDetailsAttendance,
                        chipGroupAppointmentDetailsRedirect,
                        chipGroupAppointmentDetailsEdit,
                        chipGroupAppointmentDetailsManageGroup,
                        chipGroupAppointmentDetailsPublish,
                        chipGroupAppointmentDetailsDeclineRequest,
                        chipGroupAppointmentDetailsAcceptRequest,
                        chipGroupAppointmentDetailsPublishAction);
            } else {
                // On an inactive appointment cancel, request, attendance and publish action are
                // hidden, while reactivate and delete become visible together with the remaining
                // editing chips.
                hide(chipGroupAppointmentDetailsCancel,
                        chipGroupAppointmentDetailsRequest,
                        chipGroupAppointmentDetailsAttendance,
                        chipGroupAppointmentDetailsPublishAction);
                show(chipGroupAppointmentDetailsReactivate,
                        chipGroupAppointmentDetailsDelete,
                        chipGroupAppointmentDetailsRedirect,
                        chipGroupAppointmentDetailsEdit,
                        chipGroupAppointmentDetailsManageGroup,
                        chipGroupAppointmentDetailsPublish,
                        chipGroupAppointmentDetailsDeclineRequest,
                        chipGroupAppointmentDetailsAcceptRequest);
            }
        } else {
            // Without edit permission all chips except edit and manage group are hidden, and the
            // later steps can only hide further.
            hide(chipGroupAppointmentDetailsCancel,
                    chipGroupAppointmentDetailsReactivate,
                    chipGroupAppointmentDetailsDelete,
                    chipGroupAppointmentDetailsRequest,
                    chipGroupAppointmentDetailsAttendance,
                    chipGroupAppointmentDetailsRedirect,
                    chipGroupAppointmentDetailsPublish,
                    chipGroupAppointmentDetailsDeclineRequest,
                    chipGroupAppointmentDetailsAcceptRequest,
                    chipGroupAppointmentDetailsPublishAction);
            show(chipGroupAppointmentDetailsEdit, chipGroupAppointmentDetailsManageGroup);
        }

        //2. Appointment is already over
        boolean isOver = now.after(appointmentDto.getEnd());
        // Both checks go through Calendar.after. The deadline check hides only the request chip,
        // and the end check hides request, cancel, reactivate, delete and publish action.
        if (now.after(appointmentDto.getStatusDeadline())) {
            //Deadline passed
            hide(chipGroupAppointmentDetailsRequest);
        }

        if (isOver) {
            hide(chipGroupAppointmentDetailsRequest,
                    chipGroupAppointmentDetailsCancel,
                    chipGroupAppointmentDetailsReactivate,
                    chipGroupAppointmentDetailsDelete,
                    chipGroupAppointmentDetailsPublishAction);
        }

        //3. Hide actions not available for appointments of an umbrella org
        if (appointmentDto.getUmbrellaOrgId() != null) {
            // Any non-null umbrella org id triggers this, whichever branch ran above.
            hide(chipGroupAppointmentDetailsPublish, chipGroupAppointmentDetailsDeclineRequest);
        }

        //4. Published state
        if (BoolUtil.isTrue(appointmentDto.getPublished())) {
            // A published appointment loses its publish action and an unpublished one loses the
            // request chip; when neither BoolUtil check matches, this step changes nothing.
            hide(chipGroupAppointmentDetailsPublishAction);
        }

        if (BoolUtil.isFalse(appointmentDto.getPublished())) {
            hide(chipGroupAppointmentDetailsRequest);
        }
    }

    /**
     * hide chips.
     *
     * @param chips array
     */
    private static void hide(Chip... chips) {
        // Accepts any number of chips; a call with none does nothing.
        for (Chip chip : chips) {
            chip.setVisibility(View.GONE);
        }
    }

    /**
     * show chips.
     *
     * @param chips array
     */
    private static void show(Chip... chips) {
        // Mirrors hide, making each chip passed visible.
        for (Chip chip : chips) {
            chip.setVisibility(View.VISIBLE);
        }
    }
}
