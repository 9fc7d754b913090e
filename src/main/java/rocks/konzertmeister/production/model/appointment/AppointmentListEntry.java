/*
 * Abstract base for appointment list rows; subclasses report whether they are section entries.
 */
package rocks.konzertmeister.production.model.appointment;

public abstract class AppointmentListEntry {
    public abstract boolean isSection();
}
