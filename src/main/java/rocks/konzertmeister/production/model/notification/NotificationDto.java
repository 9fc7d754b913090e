/*
 * Carries one notification as a flat set of nullable fields, with plain getters and setters and no
 * logic of its own. A notification can point at an appointment, a message, an organisation, a room
 * or a room booking. For several of these it holds a bare id or name and, separately, a full
 * nested DTO. The setters never cross-check one against the other, so whoever fills the object
 * decides which parts are set and keeps them in agreement.
 */
package rocks.konzertmeister.production.model.notification;

import java.util.Calendar;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;

public class NotificationDto {

    private String additionalInformation;
    private AppointmentDto appointment;
    /**
     * Set independently of the nested appointment field; nothing in this class copies one into the
     * other.
     */
    private Long appointmentId;
    private String appointmentName;
    private Integer appointmentTypId;
    /**
     * Calendar is mutable, and the getter and setter pass the same reference through, so changing
     * the returned object also changes this notification's timestamp.
     */
    private Calendar createdAtDateTime;
    private String creatorName;
    private Long id;
    private MessageDto message;
    private Long orgId;
    private String orgName;
    private OrgDto parentOrg;
    /**
     * Primitive, so it defaults to false and can never be null: a freshly built instance reads as
     * unread until setRead(true) is called.
     */
    private boolean read;
    private RoomWithAccessDto room;
    private Long roomBookingId;
    private String roomBookingName;
    private Long roomId;
    private String roomName;
    /**
     * Integer code, so it may be null. NotificationType.getById turns a code such as 26 into
     * MESSAGE_NEW but throws on null, so check before resolving.
     */
    private Integer typId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAppointmentTypId() {
        return appointmentTypId;
    }

    public void setAppointmentTypId(Integer appointmentTypId) {
        this.appointmentTypId = appointmentTypId;
    }

    public Integer getTypId() {
        return typId;
    }

    public void setTypId(Integer typId) {
        this.typId = typId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public void setAppointmentName(String appointmentName) {
        this.appointmentName = appointmentName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public Calendar getCreatedAtDateTime() {
        return createdAtDateTime;
    }

    public void setCreatedAtDateTime(Calendar createdAtDateTime) {
        this.createdAtDateTime = createdAtDateTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public OrgDto getParentOrg() {
        return parentOrg;
    }

    public void setParentOrg(OrgDto parentOrg) {
        this.parentOrg = parentOrg;
    }

    public AppointmentDto getAppointment() {
        return appointment;
    }

    public void setAppointment(AppointmentDto appointment) {
        this.appointment = appointment;
    }

    public MessageDto getMessage() {
        return message;
    }

    public void setMessage(MessageDto message) {
        this.message = message;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public Long getRoomBookingId() {
        return roomBookingId;
    }

    public void setRoomBookingId(Long roomBookingId) {
        this.roomBookingId = roomBookingId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomBookingName() {
        return roomBookingName;
    }

    public void setRoomBookingName(String roomBookingName) {
        this.roomBookingName = roomBookingName;
    }

    public RoomWithAccessDto getRoom() {
        return room;
    }

    public void setRoom(RoomWithAccessDto room) {
        this.room = room;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }
}
