/*
 * Carries a description, a start and an end, an AbsenceInviteStrategy and a parent org id, each
 * stored by its setter and null if never set. The class has no getters.
 */
package rocks.konzertmeister.production.model.absence;

import java.util.Calendar;

/**
 * Request body of a personal absence (AbsenceResource.createPersonsalAbsence), despite the name.
 */
public class CreateRoomDto {

    private String description;
    private Calendar start;
    private Calendar end;
    private AbsenceInviteStrategy inviteStrategy;
    /**
     * There is no user id here, unlike CreateOrgAbsenceDto.
     */
    private Long parentOrgId;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStart(Calendar start) {
        this.start = start;
    }

    public void setEnd(Calendar end) {
        this.end = end;
    }

    public void setInviteStrategy(AbsenceInviteStrategy inviteStrategy) {
        this.inviteStrategy = inviteStrategy;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }
}
