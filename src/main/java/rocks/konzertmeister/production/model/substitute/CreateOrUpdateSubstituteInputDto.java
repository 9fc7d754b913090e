/*
 * Write-only substitute payload with id, parent and sub-org ids, names, mail, phone and two flags;
 * only mail also has a getter. The id is boxed and may be null, while active and informAppointment
 * are primitives that default to false.
 */
package rocks.konzertmeister.production.model.substitute;

public class CreateOrUpdateSubstituteInputDto {

    private Long id;
    private Long parentOrgId;
    private Long subOrgId;
    private String firstname;
    private String lastname;
    private String mail;
    private String phone;
    private boolean active;
    private boolean informAppointment;

    public void setId(Long id) {
        this.id = id;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public void setSubOrgId(Long subOrgId) {
        this.subOrgId = subOrgId;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * The only getter, so mail is the one field other code can read directly.
     */
    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setInformAppointment(boolean informAppointment) {
        this.informAppointment = informAppointment;
    }
}
