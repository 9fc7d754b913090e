/*
 * Maps numeric appointment type ids to icons and string resources. Ids 1 to 6 each have an entry,
 * and 4 and 5, the ones isRequest reports as requests, get their own icons and cancel texts. Any
 * other id yields 0 from every mapping method, so callers receive no resource rather than an
 * exception.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;

public class AppointmentTypeUtil {
    /**
     * Only ids 4 and 5 count as requests, matching the separate request entries in the mappings
     * below.
     */
    public static boolean isRequest(int id){
        if(id == 4 || id == 5){
            return true;
        }
        return false;
    }
    /**
     * Returns a drawable resource id for the type, or 0 for an unknown id.
     */
    public static int getAppointmentTypeDrawable(int id) {
        switch (id){
            case 1:
                return R.drawable.ic_clapper_note_24;
            case 2:
                return R.drawable.ic_spotlight;
            case 3:
                return R.drawable.ic_dots_horizontal_circle;
            case 4:
                return R.drawable.ic_clapper_note_24_qm;
            case 5:
                return R.drawable.ic_spotlight_qm;
            case 6:
                return R.drawable.ic_info_black_24dp;
            default:
                return 0;

        }
    }

    /**
     * Uses the same id scheme as getAppointmentTypeDrawable but with the lm_ drawables for 1, 2, 4
     * and 5; types 3 and 6 have the same icons in both. It is private, so only this class can call
     * it.
     */
    private static int getAppointmentTypeDrawableLoeschmeister(int id) {
        switch (id){
            case 1:
                return R.drawable.lm_appointmenttyperehearsal;
            case 2:
                return R.drawable.lm_appointmenttypeperformance;
            case 3:
                return R.drawable.ic_dots_horizontal_circle;
            case 4:
                return R.drawable.lm_appointmenttyperehearsalrequest;
            case 5:
                return R.drawable.lm_appointmenttypeperformancerequest;
            case 6:
                return R.drawable.ic_info_black_24dp;
            default:
                return 0;

        }
    }

    /**
     * Returns the string resource for the type's display name, or 0 for an unknown id.
     */
    public static int getAppointmentTypeStringValue(int id) {
        switch (id){
            case 1:
                return R.string.appointment_type_rehersal;
            case 2:
                return R.string.appointment_type_concert;
            case 3:
                return R.string.appointment_type_misc;
            case 4:
                return R.string.appointment_type_rehearsal_request;
            case 5:
                return R.string.appointment_type_concert_request;
            case 6:
                return R.string.appointment_type_information;
            default:
                return 0;
        }
    }

    /**
     * Types 1, 2, 3 and 6 share the generic cancel dialog text; only the two request types have
     * their own.
     */
    public static int getAppointmentCancelDialogStringValue(int type) {
        switch (type){
            case 1:
            case 2:
            case 3:
                return R.string.dialog_cancel_appointment;
            case 4:
                return R.string.dialog_cancel_rehearsal_request;
            case 5:
                return R.string.dialog_cancel_performance_request;
            case 6:
                return R.string.dialog_cancel_appointment;
            default:
                return 0;

        }
    }

    /**
     * Uses the same grouping as the cancel dialog, here for the text shown once an appointment is
     * cancelled.
     */
    public static int getAppointmentTypeCancelledStringValue(int type) {
        switch (type){
            case 1:
            case 2:
            case 3:
                return R.string.wg_cancelled_appointment;
            case 4:
                return R.string.wg_cancelled_rehearsal_reqeust;
            case 5:
                return R.string.wg_cancelled_performance_reqeust;
            case 6:
                return R.string.wg_cancelled_appointment;
            default:
                return 0;

        }
    }
}
