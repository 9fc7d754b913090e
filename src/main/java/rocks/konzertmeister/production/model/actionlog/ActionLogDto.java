/*
 * Mutable record of one logged action: the user, its creation time as a Calendar, the action type
 * and a display string for that time. The getters and setters do no checks and no copying.
 */
package rocks.konzertmeister.production.model.actionlog;

import java.util.Calendar;

import rocks.konzertmeister.production.model.user.KmUserDto;

/**
 * Transfer object to log a user action.
 */
public class ActionLogDto {

    private Long id;
    private KmUserDto kmUser;
    private Calendar createdAt;
    private ActionLogType type;
    /**
     * Set on its own; nothing here formats it from createdAt, so the two only match if the caller
     * sets both.
     */
    private String displayCreatedAt;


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

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public ActionLogType getType() {
        return type;
    }

    public void setType(ActionLogType type) {
        this.type = type;
    }


    public String getDisplayCreatedAt() {
        return displayCreatedAt;
    }

    public void setDisplayCreatedAt(String displayCreatedAt) {
        this.displayCreatedAt = displayCreatedAt;
    }
}
