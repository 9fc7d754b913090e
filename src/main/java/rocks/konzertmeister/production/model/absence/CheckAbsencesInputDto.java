/*
 * Request body for checking absences between start and end, limited by a parent org or an umbrella
 * org and a list of user ids. It has setters only, so any field never set stays null.
 */
package rocks.konzertmeister.production.model.absence;

import java.util.Calendar;
import java.util.List;

public class CheckAbsencesInputDto {

    private Calendar start;
    private Calendar end;
    private Long parentOrgId;
    /**
     * Unlike parentOrgId, the umbrella org id is a String.
     */
    private String umbrellaOrgId;
    private List<Long> kmUserIds;

    public void setStart(Calendar start) {
        this.start = start;
    }

    public void setEnd(Calendar end) {
        this.end = end;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public void setUmbrellaOrgId(String umbrellaOrgId) {
        this.umbrellaOrgId = umbrellaOrgId;
    }

    public void setKmUserIds(List<Long> kmUserIds) {
        this.kmUserIds = kmUserIds;
    }
}
