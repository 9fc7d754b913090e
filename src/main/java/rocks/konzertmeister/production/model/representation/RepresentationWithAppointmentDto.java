/*
 * Pairs one representation with one appointment. There are no setters, so fields are set only by
 * the two-argument constructor.
 */
package rocks.konzertmeister.production.model.representation;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;

public class RepresentationWithAppointmentDto {
    private AppointmentDto appointment;
    private RepresentationDto representation;

    /**
     * Leaves both fields null.
     */
    public RepresentationWithAppointmentDto() {
        super();
    }

    /**
     * Takes the representation first and the appointment second.
     */
    public RepresentationWithAppointmentDto(RepresentationDto representation, AppointmentDto appointment) {
        this.appointment = appointment;
        this.representation = representation;
    }

    public AppointmentDto getAppointment() {
        return appointment;
    }

    public RepresentationDto getRepresentation() {
        return representation;
    }
}
