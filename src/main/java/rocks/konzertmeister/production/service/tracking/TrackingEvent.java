/*
 * Names the user actions that can be handed to TrackingService.log, grouped by area: login and
 * sign-up, appointment changes and reminders, attendance answers, organisations and
 * sub-organisations, pinboard entries, account deletion, groups, recurring appointments, leaving a
 * parent org, appointment requests and messages.
 */
package rocks.konzertmeister.production.service.tracking;

public enum TrackingEvent {
    //Login Sign Up
    USER_LOGGED_IN,
    USER_SIGNED_UP,
    USER_AUTO_LOGIN,
    USER_FORGOT_PASSWORD,

    //Appointment
    APPOINTMENT_CREATED,
    APPOINTMENT_UPDATED,
    APPOINTMENT_CANCELLED,
    APPOINTMENT_DELETED,
    APPOINTMENT_REMIND,
    APPOINTMENT_REACTIVATE,

    //attendance
    ATTENDANCE_POSITIVE,
    ATTENDANCE_NEGATIVE,
    ATTENDANCE_MAYBE,

    //Org
    ORG_CREATED,
    SUBORG_CREATED,
    ORG_DELETED,
    SUBORG_DELETED,

    //Pinnwand
    PINNWALL_ENTRY_CREATED,
    PINNWALL_ENTRY_DELETED,
    APP_RECOMMENDED,

    //ACCOUNT
    ACCOUNT_DELETED,

    //GROUP
    GROUP_CREATED,
    GROUP_USED,
    GROUP_DELETED,

    //Recurring
    RECURRING_APPOINTMENT_CREATED,

    //About Org
    LEAVE_PARENT_ORG,

    //REQUEST
    APPOINTMENT_REQUEST_ACCEPTED,
    APPOINTMENT_REQUEST_DECLINED,

    //Messages
    MESSAGE_SENT,
    MESSAGE_DELETED,
}
