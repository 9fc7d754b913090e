/*
 * Bundles the editable settings of an organization into one plain object with getters and setters.
 * These include its type id, name, sort position, timezone, address, admin user and two visibility
 * choices. Unlike OrgDto, it is not Parcelable and carries no member, leader or image data. Every
 * field is an object type, so any of them may be left null.
 */
package rocks.konzertmeister.production.model.org;

import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.appointment.AttendanceVisibility;

public class UpdateParentOrgDto {
    private Long id;
    /**
     * Named orgTypId here while OrgDto uses typId, so copying between the two classes has to map
     * the names explicitly.
     */
    private Integer orgTypId;
    private String name;
    /**
     * Both this field and descriptionVisibility use the AttendanceVisibility enum, so the same
     * constants serve both settings.
     */
    private AttendanceVisibility attendanceVisibility;
    private Integer sort;
    private String timezoneId;
    /**
     * Boolean objects rather than primitives, so these two flags can stay null instead of
     * defaulting to false.
     */
    private Boolean showAllAppointmentsToMembers;
    private Boolean allowMemberSendMessage;
    private AddressDto address;
    private Long adminKmUserId;
    private AttendanceVisibility descriptionVisibility;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOrgTypId() {
        return orgTypId;
    }

    public void setOrgTypId(Integer orgTypId) {
        this.orgTypId = orgTypId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AttendanceVisibility getAttendanceVisibility() {
        return attendanceVisibility;
    }

    public void setAttendanceVisibility(AttendanceVisibility attendanceVisibility) {
        this.attendanceVisibility = attendanceVisibility;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public AddressDto getAddress() {
        return address;
    }

    public void setAddress(AddressDto address) {
        this.address = address;
    }

    public Long getAdminKmUserId() {
        return adminKmUserId;
    }

    public void setAdminKmUserId(Long adminKmUserId) {
        this.adminKmUserId = adminKmUserId;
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
