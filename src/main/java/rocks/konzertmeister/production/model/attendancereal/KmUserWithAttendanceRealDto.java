/*
 * Pairs one user with two different records: an AttendanceRealDto under attendance and an
 * AttendanceDto under reply. AttendanceRealGroupDto holds lists of these and reads the kmUser id
 * when counting selected users, so a null kmUser makes that count fail.
 */
package rocks.konzertmeister.production.model.attendancereal;

import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class KmUserWithAttendanceRealDto {

    private KmUserDto kmUser;
    /**
     * Typed AttendanceRealDto despite the plain name attendance; the AttendanceDto type sits in
     * reply instead.
     */
    private AttendanceRealDto attendance;
    private AttendanceDto reply;

    public KmUserDto getKmUser() {
        return kmUser;
    }

    public void setKmUser(KmUserDto kmUser) {
        this.kmUser = kmUser;
    }

    public AttendanceRealDto getAttendance() {
        return attendance;
    }

    public void setAttendance(AttendanceRealDto attendance) {
        this.attendance = attendance;
    }

    public AttendanceDto getReply() {
        return reply;
    }

    public void setReply(AttendanceDto reply) {
        this.reply = reply;
    }
}
