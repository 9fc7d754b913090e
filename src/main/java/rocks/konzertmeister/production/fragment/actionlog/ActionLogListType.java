package rocks.konzertmeister.production.fragment.actionlog;

/**
 * Type for an action log
 */
public enum ActionLogListType {
    /**
     * Selects whose reminders the log lists: appointments or polls.
     */
    APPOINTMENT_REMINDER,
    POLL_REMINDER
}
