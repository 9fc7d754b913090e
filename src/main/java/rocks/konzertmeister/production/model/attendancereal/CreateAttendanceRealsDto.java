/*
 * Wraps a list of AttendanceRealDto so several records travel as one object; the list may be null
 * or empty, since nothing here checks it.
 */
package rocks.konzertmeister.production.model.attendancereal;

import java.util.List;

public class CreateAttendanceRealsDto {

    private List<AttendanceRealDto> attendanceRealList;

    public List<AttendanceRealDto> getAttendanceRealList() {
        return attendanceRealList;
    }

    public void setAttendanceRealList(List<AttendanceRealDto> attendanceRealList) {
        this.attendanceRealList = attendanceRealList;
    }
}
