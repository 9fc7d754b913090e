package rocks.konzertmeister.production.activity;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.selection.OrgKmUserSelection;

/**
 * Holds the current selection of org, sub org, appointment and user in org.
 */
public interface SelectionHolder {

    /**
     * The org setter has no matching getter in this interface. Only the sub org, appointment and
     * user-in-org selections can be read back through it.
     */
    void setSelectedOrg(OrgDto org);

    void setSelectedSubOrg(OrgDto org);

    OrgDto getSelectedSubOrg();

    void setSelectedAppointment(AppointmentDto appointment);

    AppointmentDto getSelectedAppointment();
    void setSelectedKmUserInOrg(OrgKmUserSelection orgKmUserSelection);
    OrgKmUserSelection getSelectedKmUserInOrg();
}
