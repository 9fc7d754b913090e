/*
 * Mutable holder for the data sent to create a representation: child and parent user ids, a
 * RepresentationMode, a parent org id and a parent mail address. Nothing is checked or defaulted
 * here, so each getter returns null until its setter is called. The caller decides which parent
 * fields to fill.
 */
package rocks.konzertmeister.production.model.representation;

public class CreateRepresentationDto {
    private Long childKmUserId;
    private Long parentKmUserId;
    private RepresentationMode mode;
    private Long parentOrgId;
    private String parentMail;

    public Long getChildKmUserId() {
        return childKmUserId;
    }

    public void setChildKmUserId(Long childKmUserId) {
        this.childKmUserId = childKmUserId;
    }

    public Long getParentKmUserId() {
        return parentKmUserId;
    }

    public void setParentKmUserId(Long parentKmUserId) {
        this.parentKmUserId = parentKmUserId;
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

    public String getParentMail() {
        return parentMail;
    }

    public void setParentMail(String parentMail) {
        this.parentMail = parentMail;
    }
}
