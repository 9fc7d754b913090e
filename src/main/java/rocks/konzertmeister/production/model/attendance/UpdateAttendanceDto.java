/*
 * Holds an attendance id, an AttendanceState value, a description text and a list of org ids as
 * plain mutable state. Unlike AttendanceDto, it stores the state directly rather than deriving it
 * from attending and updatedAt.
 */
package rocks.konzertmeister.production.model.attendance;

import java.util.List;

public class UpdateAttendanceDto {

    private Long attendanceId;
    /**
     * Null until set; no default state is chosen here.
     */
    private AttendanceState attendanceState;
    private String description;
    /**
     * Stored and returned as the same list reference; null until set.
     */
    private List<Long> activeOrgIds;

    public Long getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(Long attendanceId) {
        this.attendanceId = attendanceId;
    }

    public AttendanceState getAttendanceState() {
        return attendanceState;
    }

    public void setAttendanceState(AttendanceState attendanceState) {
        this.attendanceState = attendanceState;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Long> getActiveOrgIds() {
        return activeOrgIds;
    }

    public void setActiveOrgIds(List<Long> activeOrgIds) {
        this.activeOrgIds = activeOrgIds;
    }
}
