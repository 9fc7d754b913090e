/*
 * Pairs the current overall status with a list of status updates. Both fields start null, and the
 * getter hands back the stored list reference itself.
 */
package rocks.konzertmeister.production.model.status;

import java.util.List;

public class StatusDto {
    private KmStatus currentStatus;
    private List<StatusUpdateDto> updates;

    public KmStatus getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(KmStatus currentStatus) {
        this.currentStatus = currentStatus;
    }

    public List<StatusUpdateDto> getUpdates() {
        return updates;
    }

    public void setUpdates(List<StatusUpdateDto> updates) {
        this.updates = updates;
    }
}
