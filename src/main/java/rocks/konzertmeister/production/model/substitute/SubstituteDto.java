/*
 * Describes one substitute entry: a user, the sub-organisation it belongs to, and two flags, with
 * its id exposed through IdHolder. Every field is a boxed value or an object reference, so each is
 * null until its setter runs. Callers must check the Boolean flags for null before unboxing them.
 */
package rocks.konzertmeister.production.model.substitute;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class SubstituteDto implements IdHolder {
    private Long id;
    private KmUserDto kmUser;
    private OrgDto suborg;
    private Boolean informAppointment;
    private Boolean active;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public KmUserDto getKmUser() {
        return kmUser;
    }

    public void setKmUser(KmUserDto user) {
        this.kmUser = user;
    }

    public OrgDto getSuborg() {
        return suborg;
    }

    public void setSuborg(OrgDto suborg) {
        this.suborg = suborg;
    }

    public Boolean getInformAppointment() {
        return informAppointment;
    }

    public void setInformAppointment(Boolean informAppointment) {
        this.informAppointment = informAppointment;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
