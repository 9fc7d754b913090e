/*
 * Kinds of action a log entry can carry; its only constant is REMIND_APPOINTMENT.
 */
package rocks.konzertmeister.production.model.actionlog;

/**
 * Actiontype.
 */
public enum ActionLogType {
    REMIND_APPOINTMENT;
}
