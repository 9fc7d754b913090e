/*
 * Enumerates fixed string keys, one per constant, exposed through getId. The keys differ from the
 * constant names; for example, NOTIFICATION maps to "kmNotificationId".
 */
package rocks.konzertmeister.production.model.notification;

public enum NotificationPayload {

    NOTIFICATION_TYP("typId"),
    NOTIFICATION("kmNotificationId"),
    APPOINTMENT("appointmentId"),
    APPOINTMENT_CHECKIN("appointmentCheckinId"),
    ORG("orgId"),
    MESSAGE("messageId"),
    ROOM("roomId"),
    ROOM_BOOKING("roomBookingId"),
    KM_PUSH_KEY("kmPushSecret");

    private final String id;

    NotificationPayload(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
