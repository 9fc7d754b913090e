/*
 * Turns a NotificationDto into two presentation values: a localized sentence and a drawable
 * resource id. Both public methods first resolve the DTO's numeric type id to a NotificationType
 * and then switch on it. A type needs a case in each switch; without one it gets the fallback text
 * and the default black calendar icon. Text comes from Android string resources filled with format
 * arguments from the DTO, usually the creator name plus an organization, appointment, room or
 * message detail. The class holds no state, and each call reads only its arguments and the
 * Context's resources.
 */
package rocks.konzertmeister.production.adapter.helper;

import android.content.Context;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.notification.NotificationDto;
import rocks.konzertmeister.production.model.notification.NotificationType;
import rocks.konzertmeister.production.util.AnswerStatusUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class NotificationAdapterHelper {

    /**
     * Builds the display text by mapping the notification type to a string resource and passing
     * DTO fields as its format arguments. Which fields are passed differs per type: payment and
     * billing group types pass only the organization name, and representation types pass only the
     * creator name. The argument order must match the placeholders of each resource.
     */
    public static String getLocalizedNotificationMessage(Context context, NotificationDto notificationDto) {
        NotificationType type = NotificationType.getById(notificationDto.getTypId());
        String message = "N/A";

        // An id that getById does not resolve yields an empty string, not the "N/A" fallback
        // below, so such notifications show no text at all.
        if (type == null) {
            return "";
        }

        // Every case returns directly, so control never falls through from one case into the next.
        switch (type) {
            case MEMBERSHIP_REQUEST_NEW:
                return context.getString(R.string.not_member_request, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case MEMBERSHIP_REQUEST_ACCEPT:
                return context.getString(R.string.not_member_request_accept, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case ROLE_LEADER_ADD:
                return context.getString(R.string.not_leader_added, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case ROLE_LEADER_REMOVE:
                return context.getString(R.string.not_leader_remove, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case APPOINTMENT_NEW:
                return context.getString(R.string.not_appointment_add, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case APPOINTMENT_EDIT:
                return context.getString(R.string.not_appointment_edit, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case APPOINTMENT_CANCEL:
                return context.getString(R.string.not_appointment_cancel, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case APPOINTMENT_REACTIVATE:
                return context.getString(R.string.not_appointment_reactivate, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case ATTENDANCE_UPDATED:
                // When additionalInformation has text, it is read as two AttendanceState constant
                // names joined by a comma, old state first; for example "A,B" gives old A and new
                // B. Without it, the shorter message without the states is used.
                if (StringUtil.hasText(notificationDto.getAdditionalInformation())) {
                    String[] attendanceOldNewStrings = notificationDto.getAdditionalInformation().split(",");
                    // valueOf needs the exact constant name, so surrounding spaces or an unknown
                    // name throw IllegalArgumentException. Text with no comma throws
                    // ArrayIndexOutOfBoundsException at index 1, and neither exception is caught
                    // here. Parts after the second are ignored.
                    AttendanceState answerStatusOld = AttendanceState.valueOf(attendanceOldNewStrings[0]);
                    AttendanceState answerStatusNew = AttendanceState.valueOf(attendanceOldNewStrings[1]);
                    // AnswerStatusUtil maps each state to a string resource id, and resolving that
                    // id gives the state's wording in the device language.
                    String answerStatusStringOld = context.getString(AnswerStatusUtil.getAnswerStatusStringValue(answerStatusOld));
                    String answerStatusStringNew = context.getString(AnswerStatusUtil.getAnswerStatusStringValue(answerStatusNew));
                    // Arguments go in the order creator, appointment, old state, new state.
                    return context.getString(R.string.not_attendance_update_additional_info, notificationDto.getCreatorName(), notificationDto.getAppointmentName(), answerStatusStringOld, answerStatusStringNew);
                }
                return context.getString(R.string.not_attendance_update, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case APPOINTMENT_ACCEPTED:
                // Rehearsal and rehearsal-request appointments get the rehearsal wording. Concert
                // and concert-request appointments get the performance wording.
                if (notificationDto.getAppointmentTypId() == AppointmentType.REHERSAL.getIdInt() || notificationDto.getAppointmentTypId() == AppointmentType.REHEARSAL_REQUEST.getIdInt())
                    return context.getString(R.string.not_rehearsal_request_accepted, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
                if (notificationDto.getAppointmentTypId() == AppointmentType.CONCERT.getIdInt() || notificationDto.getAppointmentTypId() == AppointmentType.CONCERT_REQUEST.getIdInt())
                    return context.getString(R.string.not_performance_request_accepted, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
                // Reached for an appointment type id matching none of the four types above, which
                // also gets the rehearsal wording.
                return context.getString(R.string.not_rehearsal_request_accepted, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case APPOINTMENT_REMIND:
                return context.getString(R.string.not_appointment_remind, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case NEW_ADMIN_TRANSITION:
                return context.getString(R.string.not_new_admin_transition, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case ADMIN_TRANSITION_ACCEPTED:
                return context.getString(R.string.not_admin_transition_accepted, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case ADMIN_TRANSITION_DECLINED:
                return context.getString(R.string.not_admin_transition_declined, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case ADMIN_TRANSITION_CANCELLED:
                return context.getString(R.string.not_admin_transition_cancelled, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case PINNWALL_ENTRY_NEW:
                return context.getString(R.string.not_pinnwall_created, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case PAYMENT_INVOICE_SENT:
                return context.getString(R.string.not_payment_invoice_sent, notificationDto.getOrgName());
            case PAYMENT_REMIND_OPEN_INVOICE:
                return context.getString(R.string.not_payment_remind_open_invoice, notificationDto.getOrgName());
            case PAYMENT_REMIND_OPEN_INVIOCE_URGENT:
                return context.getString(R.string.not_payment_remind_open_invoice_urgent, notificationDto.getOrgName());
            case PAYMENT_PAST_DUE:
                return context.getString(R.string.not_payment_past_due, notificationDto.getOrgName());
            case PAYMENT_REMIND_TRIAL_ENDS:
                return context.getString(R.string.not_payment_remind_trial_ends, notificationDto.getOrgName());
            case PAYMENT_REMIND_AUTO_EXTEND:
                return context.getString(R.string.not_payment_remind_auto_extend, notificationDto.getOrgName());
            case PAYMENT_DOWNGRADE_TO_BASIC:
                return context.getString(R.string.not_payment_downgrade_to_basic, notificationDto.getOrgName());
            case MEMBER_ADD:
                return context.getString(R.string.not_member_added, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case ROLE_SECRETARY_ADD:
                return context.getString(R.string.not_secretary_added, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case ROLE_SECRETARY_REMOVE:
                return context.getString(R.string.not_secretary_remove, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case MESSAGE_NEW:
                // When the DTO carries no message, "-" stands in for the receiving organizations,
                // so the format string still gets its second argument.
                String formattedOrgs = notificationDto.getMessage() != null ? notificationDto.getMessage().getReceiverOrgsFormatted() : "-";
                return context.getString(R.string.not_new_message, notificationDto.getCreatorName(), formattedOrgs);
            case MESSAGE_POLL_NEW:
                // formattedOrgs is still in scope from the previous case because all cases share
                // one switch block; Java requires this assignment before it is read here.
                formattedOrgs = notificationDto.getMessage() != null ? notificationDto.getMessage().getReceiverOrgsFormatted() : "-";
                return context.getString(R.string.not_new_poll, notificationDto.getCreatorName(), formattedOrgs);
            case MESSAGE_POLL_EDIT:
                String pollTitle = "-";
                if (notificationDto.getMessage() != null) {
                    // The poll title is the subject when it is set and the body otherwise. "-" is
                    // used only when the DTO has no message at all.
                    pollTitle = (notificationDto.getMessage().getSubject() != null) ? notificationDto.getMessage().getSubject() : notificationDto.getMessage().getBody();
                }
                return context.getString(R.string.not_poll_edit, notificationDto.getCreatorName(), pollTitle);
            case REPRESENTATION_NEW_PARENT:
                return context.getString(R.string.not_new_representation_parent, notificationDto.getCreatorName());
            case REPRESENTATION_NEW_CHILD:
                return context.getString(R.string.not_new_representation_child, notificationDto.getCreatorName());
            case MEMBERSHIP_REQUEST_DELETED:
                return context.getString(R.string.not_member_request_removed, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case BILLING_GROUP_REQUEST_ACCEPTED:
                return context.getString(R.string.not_group_request_accepted, notificationDto.getOrgName());
            case BILLING_GROUP_REQUEST_REJECTED:
                return context.getString(R.string.not_group_request_rejected, notificationDto.getOrgName());
            case ATTENDANCE_NEGATIVE:
                return context.getString(R.string.not_attendance_negative, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case NEW_APPOINTMENT_FEED_FILE:
                return context.getString(R.string.not_new_appointment_feed_file, notificationDto.getCreatorName(), notificationDto.getAppointmentName());
            case POLL_REMIND:
                String pollSubject = "-";
                if (notificationDto.getMessage() != null) {
                    // Uses the same subject-then-body choice as MESSAGE_POLL_EDIT, kept in its own
                    // variable.
                    pollSubject = (notificationDto.getMessage().getSubject() != null) ? notificationDto.getMessage().getSubject() : notificationDto.getMessage().getBody();
                }
                return context.getString(R.string.not_poll_remind, notificationDto.getCreatorName(), pollSubject);
            case ROLE_CO_LEADER_ADD:
                return context.getString(R.string.not_co_leader_added, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case ROLE_CO_LEADER_REMOVE:
                return context.getString(R.string.not_co_leader_remove, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case NEW_ORG_ROOM_ACCESS:
                // Organization room access passes three arguments: creator, organization and room.
                // Direct access and removal below pass creator and room only.
                return context.getString(R.string.not_new_org_room_access, notificationDto.getCreatorName(), notificationDto.getOrgName(), notificationDto.getRoomName());
            case NEW_DIRECT_ROOM_ACCESS:
                return context.getString(R.string.not_new_direct_room_access, notificationDto.getCreatorName(), notificationDto.getRoomName());
            case ROOM_ACCESS_REMOVED:
                return context.getString(R.string.not_room_access_removed, notificationDto.getCreatorName(), notificationDto.getRoomName());
            case ORG_PINNWALL_ENTRY_NEW:
                return context.getString(R.string.not_new_org_pinnwall_entry, notificationDto.getCreatorName(), notificationDto.getOrgName());
            case ROOM_BOOKING_NEW:
                // Room bookings pass creator, room name and booking name, in that order.
                return context.getString(R.string.not_new_room_booking, notificationDto.getCreatorName(), notificationDto.getRoomName(), notificationDto.getRoomBookingName());
        }
        // Reached only for a resolved type that has no case above, giving the literal "N/A".
        return message;
    }

    /**
     * Chooses a drawable resource id for the notification's type. The black calendar icon covers
     * both unresolved type ids and resolved types without a case. Several types share one icon
     * through stacked case labels; for example, all seven payment types return the decagram check
     * icon.
     */
    public static int getIcon(NotificationDto notificationDto) {

        NotificationType type = NotificationType.getById(notificationDto.getTypId());
        if (type == null) {
            return R.drawable.ic_date_range_black_24dp;
        }

        switch (type) {
            case APPOINTMENT_CANCEL:
                return R.drawable.ic_date_range_red_24dp;
            case APPOINTMENT_REACTIVATE:
            case APPOINTMENT_NEW:
                return R.drawable.ic_date_range_green_24dp;
            case ROLE_LEADER_ADD:
            case ROLE_LEADER_REMOVE:
                return R.drawable.ic_account_star;
            case ROLE_SECRETARY_ADD:
            case ROLE_SECRETARY_REMOVE:
                return R.drawable.ic_account_edit;
            case MEMBERSHIP_REQUEST_NEW:
            case MEMBERSHIP_REQUEST_ACCEPT:
            case MEMBER_ADD:
            case MEMBERSHIP_REQUEST_DELETED:
                return R.drawable.ic_account_plus;
            case APPOINTMENT_ACCEPTED:
                // Unlike the text method, only plain REHERSAL and CONCERT get the clapper and
                // spotlight icons. Their request types and any other appointment type get the
                // account-edit icon.
                if (notificationDto.getAppointmentTypId() == AppointmentType.REHERSAL.getIdInt())
                    return R.drawable.ic_clapper_note_24_qm;
                if (notificationDto.getAppointmentTypId() == AppointmentType.CONCERT.getIdInt())
                    return R.drawable.ic_spotlight_qm;
                return R.drawable.ic_account_edit;
            case APPOINTMENT_REMIND:
                return R.drawable.ic_remind;
            case PAYMENT_INVOICE_SENT:
            case PAYMENT_REMIND_OPEN_INVOICE:
            case PAYMENT_REMIND_OPEN_INVIOCE_URGENT:
            case PAYMENT_PAST_DUE:
            case PAYMENT_REMIND_TRIAL_ENDS:
            case PAYMENT_REMIND_AUTO_EXTEND:
            case PAYMENT_DOWNGRADE_TO_BASIC:
                return R.drawable.ic_check_decagram;
            case MESSAGE_NEW:
                return R.drawable.ic_message_text;
            case MESSAGE_POLL_NEW:
            case MESSAGE_POLL_EDIT:
            case POLL_REMIND:
                return R.drawable.ic_message_question;
            case PINNWALL_ENTRY_NEW:
                return R.drawable.ic_playlist_plus;
            case REPRESENTATION_NEW_PARENT:
            case REPRESENTATION_NEW_CHILD:
                return R.drawable.ic_account_child_outline;
            case NEW_ADMIN_TRANSITION:
            case ADMIN_TRANSITION_ACCEPTED:
                return R.drawable.ic_compare_arrows_green_24dp;
            case ADMIN_TRANSITION_DECLINED:
            case ADMIN_TRANSITION_CANCELLED:
                return R.drawable.ic_compare_arrows_red_24dp;
            // Billing group results reuse the decagram icon of the payment types.
            case BILLING_GROUP_REQUEST_ACCEPTED:
            case BILLING_GROUP_REQUEST_REJECTED:
                return R.drawable.ic_check_decagram;
            case ATTENDANCE_NEGATIVE:
                // Negative attendance shares the red calendar icon with cancelled appointments.
                return R.drawable.ic_date_range_red_24dp;
            case NEW_APPOINTMENT_FEED_FILE:
                return R.drawable.ic_file_normal;
            case ROLE_CO_LEADER_ADD:
            case ROLE_CO_LEADER_REMOVE:
                return R.drawable.ic_account_eye;
            // All three room access types share one room icon, whether access was granted or
            // removed.
            case NEW_DIRECT_ROOM_ACCESS:
            case ROOM_ACCESS_REMOVED:
            case NEW_ORG_ROOM_ACCESS:
                return R.drawable.baseline_meeting_room_24;
            case ORG_PINNWALL_ENTRY_NEW:
                return R.drawable.ic_playlist_plus;
            case ROOM_BOOKING_NEW:
                return R.drawable.seat;
        }
        // Fallback for a resolved type that has no case in the switch.
        return R.drawable.ic_date_range_black_24dp;
    }
}
