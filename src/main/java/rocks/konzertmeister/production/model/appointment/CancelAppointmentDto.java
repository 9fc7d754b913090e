/*
 * Plain holder for a cancellation request: the appointment id, whether to inform users, and a
 * description.
 */
package rocks.konzertmeister.production.model.appointment;

public class CancelAppointmentDto {

    private Long appointmentId;
    /**
     * Boxed, so it can be null as well as true or false; it starts as null.
     */
    private Boolean informUsers;
    private String cancelDescription;

    public Long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(final Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public Boolean getInformUsers() {
        return informUsers;
    }

    public void setInformUsers(final Boolean informUsers) {
        this.informUsers = informUsers;
    }

    public String getCancelDescription() {
        return cancelDescription;
    }

    public void setCancelDescription(final String cancelDescription) {
        this.cancelDescription = cancelDescription;
    }
}
