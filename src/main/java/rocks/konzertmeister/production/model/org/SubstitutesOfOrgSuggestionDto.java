/*
 * Describes one suggested substitute for an organization: the user's id, name, phone and mail,
 * plus a suborg string, held with getters and setters only.
 */
package rocks.konzertmeister.production.model.org;

import rocks.konzertmeister.production.model.IdHolder;

public class SubstitutesOfOrgSuggestionDto implements IdHolder {
    /**
     * A separate field from kmUserId. getId returns this value, not the user's id, so code that
     * needs the user must read kmUserId.
     */
    private Long id;
    private Long kmUserId;
    private String kmUserName;
    private String kmUserPhone;
    private String kmUserMail;
    private String suborg;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getKmUserId() {
        return kmUserId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public String getKmUserName() {
        return kmUserName;
    }

    public void setKmUserName(String kmUserName) {
        this.kmUserName = kmUserName;
    }

    public String getKmUserPhone() {
        return kmUserPhone;
    }

    public void setKmUserPhone(String kmUserPhone) {
        this.kmUserPhone = kmUserPhone;
    }

    public String getKmUserMail() {
        return kmUserMail;
    }

    public void setKmUserMail(String kmUserMail) {
        this.kmUserMail = kmUserMail;
    }

    public String getSuborg() {
        return suborg;
    }

    public void setSuborg(String suborg) {
        this.suborg = suborg;
    }
}
