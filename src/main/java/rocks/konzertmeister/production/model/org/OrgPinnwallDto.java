/*
 * Holds one wall message of an organization with its sender, its creation time both as a Calendar
 * and as ready-made display text, a pin flag, and per-item edit and delete permissions.
 */
package rocks.konzertmeister.production.model.org;

import java.util.Calendar;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class OrgPinnwallDto implements IdHolder {
    private Long id;
    private Calendar createdAtDateTime;
    private String message;
    private KmUserDto sender;
    /**
     * Kept separately from createdAtDateTime. Nothing here derives one from the other, so both
     * must be set.
     */
    private String displayCreatedAt;
    /**
     * A Boolean object, so it may be null when no value was set, unlike the two primitive
     * permission flags below, which default to false.
     */
    private Boolean pinnedOnTop;
    private boolean liEditAllowed;
    private boolean liDeleteAllowed;

    /**
     * Gives a display name even without a sender: a null sender yields "-", and otherwise the
     * sender's full name is returned as KmUserDto supplies it.
     */
    public String getSenderKmUserFullname() {
        if (sender == null) {
            return "-";
        }
        return sender.getFullName();
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Calendar getCreatedAtDateTime() {
        return createdAtDateTime;
    }

    public void setCreatedAtDateTime(Calendar createdAtDateTime) {
        this.createdAtDateTime = createdAtDateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public KmUserDto getSender() {
        return sender;
    }

    public void setSender(KmUserDto sender) {
        this.sender = sender;
    }

    public String getDisplayCreatedAt() {
        return displayCreatedAt;
    }

    public void setDisplayCreatedAt(String displayCreatedAt) {
        this.displayCreatedAt = displayCreatedAt;
    }

    public Boolean getPinnedOnTop() {
        return pinnedOnTop;
    }

    public void setPinnedOnTop(Boolean pinnedOnTop) {
        this.pinnedOnTop = pinnedOnTop;
    }

    public boolean isLiEditAllowed() {
        return liEditAllowed;
    }

    public void setLiEditAllowed(boolean liEditAllowed) {
        this.liEditAllowed = liEditAllowed;
    }

    public boolean isLiDeleteAllowed() {
        return liDeleteAllowed;
    }

    public void setLiDeleteAllowed(boolean liDeleteAllowed) {
        this.liDeleteAllowed = liDeleteAllowed;
    }
}
