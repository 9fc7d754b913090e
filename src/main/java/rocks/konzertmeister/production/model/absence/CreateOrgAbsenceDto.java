/*
 * Holds a description, a period from start to end, an AbsenceInviteStrategy and a parent org id
 * for a new absence, plus the member's id. It has only setters, so unset fields stay null.
 */
package rocks.konzertmeister.production.model.absence;

import java.util.Calendar;

/**
 * Absence created by an org manager for the member kmUserId.
 */
public class CreateOrgAbsenceDto {

    private String description;
    private Calendar start;
    private Calendar end;
    private AbsenceInviteStrategy inviteStrategy;
    private Long parentOrgId;
    /**
     * This is the only field that CreateRoomDto lacks; otherwise the two bodies carry the same
     * data.
     */
    private Long kmUserId;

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

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }
}
