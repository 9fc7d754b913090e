/*
 * Pairs one user id with the org ids chosen for that user. CreateOrUpdateAppointmentDto holds a
 * list of these, so each user can carry a different org selection.
 */
package rocks.konzertmeister.production.model.appointment;

import java.util.List;

public class KmUserWithSelectedOrgsDto {
    private Long kmUserId;
    private List<Long> selectedOrgIds;

    public Long getKmUserId() {
        return kmUserId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public List<Long> getSelectedOrgIds() {
        return selectedOrgIds;
    }

    public void setSelectedOrgIds(List<Long> selectedOrgIds) {
        this.selectedOrgIds = selectedOrgIds;
    }
}
