/*
 * Carries an appointment's id and name together with four independent boolean flags named after
 * the answer kinds that AttendanceState also lists. Every field is read and written through a
 * plain accessor with no validation.
 */
package rocks.konzertmeister.production.model.appointment.message;

public class AppointmentMessageReceiversInputDto {
    /**
     * Boxed, so the id stays null until set.
     */
    private Long appointmentId;
    private String appointmentName;
    /**
     * The four flags are primitives, so each defaults to false and none can be null; nothing here
     * stops all four from being false or all true at once.
     */
    private boolean maybe;
    private boolean negative;
    private boolean positive;
    private boolean unanswered;

    public Long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public boolean isMaybe() {
        return maybe;
    }

    public void setMaybe(boolean maybe) {
        this.maybe = maybe;
    }

    public boolean isNegative() {
        return negative;
    }

    public void setNegative(boolean negative) {
        this.negative = negative;
    }

    public boolean isUnanswered() {
        return unanswered;
    }

    public void setUnanswered(boolean unanswered) {
        this.unanswered = unanswered;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public void setAppointmentName(String appointmentName) {
        this.appointmentName = appointmentName;
    }
}
