/*
 * Holds the receivers of an appointment message as plain mutable state: one group, a list of orgs
 * and a list of user ids. Each is set and read through its own accessor with no checks, and lists
 * are stored and returned as the same reference.
 */
package rocks.konzertmeister.production.model.appointment.message;

import java.util.List;

import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.org.OrgDto;

public class AppointmentMessageReceiversDto {
    private GroupDto group;
    private List<OrgDto> orgs;
    /**
     * User ids only, not user objects; null until set.
     */
    private List<Long> selectedKmUserIds;

    public List<OrgDto> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<OrgDto> orgs) {
        this.orgs = orgs;
    }

    public List<Long> getSelectedKmUserIds() {
        return selectedKmUserIds;
    }

    public void setSelectedKmUserIds(List<Long> selectedKmUserIds) {
        this.selectedKmUserIds = selectedKmUserIds;
    }

    public GroupDto getGroup() {
        return group;
    }

    public void setGroup(GroupDto group) {
        this.group = group;
    }
}
