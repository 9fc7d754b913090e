/*
 * Bundles one org, a list of users each paired with attendance, an AttendanceStatisticsDto, a tag
 * and a multipleParentOrgs flag as plain mutable state. It has the same first three fields as
 * AttendanceFlatGroupDto plus the last two, and its accessors store and return references
 * unchanged.
 */
package rocks.konzertmeister.production.model.attendance;

import java.util.List;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.tag.TagDto;

public class AttendanceGroupDto {

    private OrgDto org;
    private List<KmUserWithAttendanceDto> users;
    private AttendanceStatisticsDto statistics;
    private TagDto tag;
    /**
     * Primitive, so it reads false until set and can never be null, unlike the object fields.
     */
    private boolean multipleParentOrgs;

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

    public TagDto getTag() {
        return tag;
    }

    public void setTag(TagDto tag) {
        this.tag = tag;
    }

    public boolean isMultipleParentOrgs() {
        return multipleParentOrgs;
    }

    public void setMultipleParentOrgs(boolean multipleParentOrgs) {
        this.multipleParentOrgs = multipleParentOrgs;
    }
}
