/*
 * Mutable holder for one absence: the absent user, a description, a start and end time, the parent
 * organisation, the creator and an invite strategy. Each field has a plain getter and setter with
 * no checks, so any field stays null until it is set. The four display strings sit next to the raw
 * values, but nothing here derives them, so the code that fills this object must set them itself.
 */
package rocks.konzertmeister.production.model.absence;

import java.util.Calendar;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class AbsenceDto {

    private Long id;
    private KmUserDto kmUser;
    private String description;
    /**
     * The getters and setters pass this Calendar by reference, so changing the returned object
     * changes the stored start; the same holds for end.
     */
    private Calendar start;
    private Calendar end;
    /**
     * Kept apart from parentOrg; the setters do not keep the two in step, so one can be set while
     * the other stays null or differs.
     */
    private Long parentOrgId;
    private OrgDto parentOrg;
    private KmUserDto creator;
    /**
     * One of INVITE, INVITE_AUTO_UNATTEND or NO_INVITE, or null if never set.
     */
    private AbsenceInviteStrategy inviteStrategy;

    private String displayTimeSpan;
    private String displayOrgName;
    private String displayCreatorName;
    private String displayKmUserName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public KmUserDto getKmUser() {
        return kmUser;
    }

    public void setKmUser(KmUserDto kmUser) {
        this.kmUser = kmUser;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Calendar getStart() {
        return start;
    }

    public void setStart(Calendar start) {
        this.start = start;
    }

    public Calendar getEnd() {
        return end;
    }

    public void setEnd(Calendar end) {
        this.end = end;
    }

    public Long getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public OrgDto getParentOrg() {
        return parentOrg;
    }

    public void setParentOrg(OrgDto parentOrg) {
        this.parentOrg = parentOrg;
    }

    public KmUserDto getCreator() {
        return creator;
    }

    public void setCreator(KmUserDto creator) {
        this.creator = creator;
    }

    public AbsenceInviteStrategy getInviteStrategy() {
        return inviteStrategy;
    }

    public void setInviteStrategy(AbsenceInviteStrategy inviteStrategy) {
        this.inviteStrategy = inviteStrategy;
    }

    public String getDisplayTimeSpan() {
        return displayTimeSpan;
    }

    public void setDisplayTimeSpan(String displayTimeSpan) {
        this.displayTimeSpan = displayTimeSpan;
    }

    public String getDisplayOrgName() {
        return displayOrgName;
    }

    public void setDisplayOrgName(String displayOrgName) {
        this.displayOrgName = displayOrgName;
    }

    public String getDisplayCreatorName() {
        return displayCreatorName;
    }

    public void setDisplayCreatorName(String displayCreatorName) {
        this.displayCreatorName = displayCreatorName;
    }

    public String getDisplayKmUserName() {
        return displayKmUserName;
    }

    public void setDisplayKmUserName(String displayKmUserName) {
        this.displayKmUserName = displayKmUserName;
    }
}
