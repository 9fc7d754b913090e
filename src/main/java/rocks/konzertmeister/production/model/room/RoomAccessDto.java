/*
 * Holds one access entry for a room as a plain mutable bean: the room id, an access mode, and the
 * holder, given as ids (orgId, kmUserId), as full org and user objects, as display names, or as a
 * mail address. It has no logic, and each getter returns its field exactly as set. Every field
 * except externalUser starts as null.
 */
package rocks.konzertmeister.production.model.room;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class RoomAccessDto {

    private Long id;
    private Long orgId;
    private Long kmUserId;

    /**
     * Either READ or WRITE once set; null on a new instance.
     */
    private RoomAccessMode mode;
    private Long roomId;

    /**
     * Stored independently of the id and object fields; nothing here keeps them consistent with
     * each other.
     */
    private String mail;

    /**
     * Display names are separate strings and are not derived from org or kmUser.
     */
    private String displayKmUserName;
    private String displayOrgName;

    private OrgDto org;
    private KmUserDto kmUser;

    /**
     * Primitive, so it reads false on a new instance rather than null.
     */
    private boolean externalUser;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getKmUserId() {
        return kmUserId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public RoomAccessMode getMode() {
        return mode;
    }

    public void setMode(RoomAccessMode mode) {
        this.mode = mode;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getDisplayKmUserName() {
        return displayKmUserName;
    }

    public void setDisplayKmUserName(String displayKmUserName) {
        this.displayKmUserName = displayKmUserName;
    }

    public String getDisplayOrgName() {
        return displayOrgName;
    }

    public void setDisplayOrgName(String displayOrgName) {
        this.displayOrgName = displayOrgName;
    }

    public OrgDto getOrg() {
        return org;
    }

    public void setOrg(OrgDto org) {
        this.org = org;
    }

    public KmUserDto getKmUser() {
        return kmUser;
    }

    public void setKmUser(KmUserDto kmUser) {
        this.kmUser = kmUser;
    }

    public boolean isExternalUser() {
        return externalUser;
    }

    public void setExternalUser(boolean externalUser) {
        this.externalUser = externalUser;
    }
}
