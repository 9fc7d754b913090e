/*
 * Holds one attendance record for a user at an appointment in an org. It is a set of plain mutable
 * fields read and written through getters and setters, with no checks. KmUserWithAttendanceRealDto
 * pairs one record with a user, and CreateAttendanceRealsDto carries a list of them.
 */
package rocks.konzertmeister.production.model.attendancereal;

import rocks.konzertmeister.production.model.user.KmUserDto;

public class AttendanceRealDto {

    private Long id;
    /**
     * A full KmUserDto rather than an id, unlike appointmentId, orgId and editorId, which are bare
     * Long ids.
     */
    private KmUserDto kmUser;
    private Long appointmentId;
    private Long orgId;
    private Long sourceAttendanceId;
    /**
     * A boxed Boolean, so it can be null as well as true or false; callers that unbox it into a
     * boolean must handle null first.
     */
    private Boolean attending;
    private Long editorId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public KmUserDto getKmUser() {
        return kmUser;
    }

    public void setKmUser(KmUserDto kmUser) {
        this.kmUser = kmUser;
    }

    public Long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getSourceAttendanceId() {
        return sourceAttendanceId;
    }

    public void setSourceAttendanceId(Long sourceAttendanceId) {
        this.sourceAttendanceId = sourceAttendanceId;
    }

    public Boolean getAttending() {
        return attending;
    }

    public void setAttending(Boolean attending) {
        this.attending = attending;
    }

    public Long getEditorId() {
        return editorId;
    }

    public void setEditorId(Long editorId) {
        this.editorId = editorId;
    }
}
