/*
 * Gathers the input for creating an organisation together with its initial members: a name, an
 * optional parent id, a type code, a sort position, an address, visibility settings and the user
 * ids to add. It is a plain holder. Every field is an object type, so any of them can be left
 * null, and no default or validation is applied here.
 */
package rocks.konzertmeister.production.model.org;

import java.util.List;

import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.appointment.AttendanceVisibility;

public class CreateParentOrgWithMembersDto {

    private AddressDto address;
    /**
     * The Boolean flags have three states, true, false and null. Code reading them must decide
     * what null means before unboxing, since unboxing null throws NullPointerException.
     */
    private Boolean allowMemberSendMessage;
    private AttendanceVisibility attendanceVisibility;
    /**
     * Uses the same AttendanceVisibility enum as attendanceVisibility, but the two are set and
     * read independently.
     */
    private AttendanceVisibility descriptionVisibility;
    /**
     * The list is stored and returned as the same reference, so changes the caller makes after
     * setMemberKmUserIds show up here.
     */
    private List<Long> memberKmUserIds;
    private String name;
    private Long parentId;
    private Boolean showAllAppointmentsToMembers;
    private Integer sort;
    private Integer typId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getTypId() {
        return typId;
    }

    public void setTypId(Integer typId) {
        this.typId = typId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public List<Long> getMemberKmUserIds() {
        return memberKmUserIds;
    }

    public void setMemberKmUserIds(List<Long> memberKmUserIds) {
        this.memberKmUserIds = memberKmUserIds;
    }

    public AddressDto getAddress() {
        return address;
    }

    public void setAddress(AddressDto address) {
        this.address = address;
    }

    public AttendanceVisibility getAttendanceVisibility() {
        return attendanceVisibility;
    }

    public void setAttendanceVisibility(AttendanceVisibility attendanceVisibility) {
        this.attendanceVisibility = attendanceVisibility;
    }

    public AttendanceVisibility getDescriptionVisibility() {
        return descriptionVisibility;
    }

    public void setDescriptionVisibility(AttendanceVisibility descriptionVisibility) {
        this.descriptionVisibility = descriptionVisibility;
    }

    public Boolean getShowAllAppointmentsToMembers() {
        return showAllAppointmentsToMembers;
    }

    public void setShowAllAppointmentsToMembers(Boolean showAllAppointmentsToMembers) {
        this.showAllAppointmentsToMembers = showAllAppointmentsToMembers;
    }

    public Boolean getAllowMemberSendMessage() {
        return allowMemberSendMessage;
    }

    public void setAllowMemberSendMessage(Boolean allowMemberSendMessage) {
        this.allowMemberSendMessage = allowMemberSendMessage;
    }
}
