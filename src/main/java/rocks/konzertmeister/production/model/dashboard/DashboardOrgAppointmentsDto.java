/*
 * Pairs an OrgDto with its list of AppointmentDto. Both fields have getters only, so nothing in
 * this class sets them, and each stays null unless it is filled from outside.
 */
package rocks.konzertmeister.production.model.dashboard;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.org.OrgDto;

/**
 * Upcoming appointments of one parent org on the dashboard.
 */
public class DashboardOrgAppointmentsDto {

    private OrgDto parentOrg;
    private List<AppointmentDto> upcomingAppointments;

    public OrgDto getParentOrg() {
        return parentOrg;
    }

    public List<AppointmentDto> getUpcomingAppointments() {
        return upcomingAppointments;
    }
}
