/*
 * Groups one org, a list of users each paired with attendance, and an AttendanceStatisticsDto as
 * plain mutable state with no checks; unlike AttendanceGroupDto it has no tag or
 * multipleParentOrgs flag.
 */
package rocks.konzertmeister.production.model.attendance;

import java.util.List;

import rocks.konzertmeister.production.model.org.OrgDto;

public class AttendanceFlatGroupDto {

    private OrgDto org;
    /**
     * Stored and returned as the same list reference; null until set.
     */
    private List<KmUserWithAttendanceDto> users;
    private AttendanceStatisticsDto statistics;

    public OrgDto getOrg() {
        return org;
    }

    public void setOrg(OrgDto org) {
        this.org = org;
    }

    public List<KmUserWithAttendanceDto> getUsers() {
        return users;
    }

    public void setUsers(List<KmUserWithAttendanceDto> users) {
        this.users = users;
    }

    public AttendanceStatisticsDto getStatistics() {
        return statistics;
    }

    public void setStatistics(AttendanceStatisticsDto statistics) {
        this.statistics = statistics;
    }
}
