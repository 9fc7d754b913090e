/*
 * Mutable holder for adding a person to an org by name, mail and mobile phone. Every field has a
 * getter and setter except orgId, which is write-only.
 */
package rocks.konzertmeister.production.model.org;

public class AddMemberByMailDto {

    /**
     * Boxed, and null until setOrgId is called.
     */
    private Long orgId;
    private String firstname;
    private String lastname;
    private String mail;
    private String mobilePhone;

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
