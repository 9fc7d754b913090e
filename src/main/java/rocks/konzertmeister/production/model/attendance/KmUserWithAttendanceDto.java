/*
 * Pairs one user with an AttendanceDto and a nullable active flag, as plain mutable state with no
 * checks or links between the three fields.
 */
package rocks.konzertmeister.production.model.attendance;

import rocks.konzertmeister.production.model.user.KmUserDto;

public class KmUserWithAttendanceDto {

    private KmUserDto kmUser;
    private AttendanceDto attendance;
    /**
     * Boxed Boolean, so callers must handle null before unboxing it.
     */
    private Boolean active;

    public KmUserDto getKmUser() {
        return kmUser;
    }

    public void setKmUser(KmUserDto kmUser) {
        this.kmUser = kmUser;
    }

    public AttendanceDto getAttendance() {
        return attendance;
    }

    public void setAttendance(AttendanceDto attendance) {
        this.attendance = attendance;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
