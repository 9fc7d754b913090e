/*
 * Describes an existing representation: parent and child users, their RepresentationMode, the
 * parent org as both an id and a display name, when it was created and by whom. getId fulfils
 * IdHolder so it can be handled wherever an IdHolder is accepted. Every field is nullable and set
 * only through its setter.
 */
package rocks.konzertmeister.production.model.representation;

import java.util.Calendar;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class RepresentationDto implements IdHolder {

    private Long id;
    private KmUserDto parent;
    private KmUserDto child;
    private RepresentationMode mode;
    private Long parentOrgId;
    /**
     * Creation time as a Calendar; this class does no time-zone or format conversion.
     */
    private Calendar createdAt;
    private KmUserDto creator;

    /**
     * Kept separately from parentOrgId, and nothing here keeps the name and the id consistent with
     * each other.
     */
    private String parentOrgName;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public KmUserDto getParent() {
        return parent;
    }

    public void setParent(KmUserDto parent) {
        this.parent = parent;
    }

    public KmUserDto getChild() {
        return child;
    }

    public void setChild(KmUserDto child) {
        this.child = child;
    }

    public RepresentationMode getMode() {
        return mode;
    }

    public void setMode(RepresentationMode mode) {
        this.mode = mode;
    }

    public Long getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public KmUserDto getCreator() {
        return creator;
    }

    public void setCreator(KmUserDto creator) {
        this.creator = creator;
    }

    public String getParentOrgName() {
        return parentOrgName;
    }

    public void setParentOrgName(String parentOrgName) {
        this.parentOrgName = parentOrgName;
    }
}
