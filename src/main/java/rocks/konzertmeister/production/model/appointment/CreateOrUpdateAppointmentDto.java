/*
 * Bundles every input for one appointment as a mutable bean. Each private field has a getter and a
 * setter that store and return the value as given, with no checks, defaults or copying. Nested
 * types from this package hold the compound parts: per-user org choices in
 * KmUserWithSelectedOrgsDto, repeat settings in RecurringAppointmentConfigDto and invitations in
 * ExternalUserConfigDto. No call order is required. A field left unset stays null, except the two
 * primitive flags, which start as false.
 */
package rocks.konzertmeister.production.model.appointment;

import java.util.Calendar;
import java.util.List;

import rocks.konzertmeister.production.model.location.LocationDto;

public class CreateOrUpdateAppointmentDto {
    private String name;
    private String description;
    /**
     * startZoned and endZoned are Calendar objects, so each carries its own time zone along with
     * the instant. Nothing here checks that the end comes after the start.
     */
    private Calendar startZoned;
    private Calendar endZoned;
    /**
     * statusDeadline is not compared with the start or end here, so any ordering between deadline
     * and appointment time is left to the code that fills or reads this object.
     */
    private Calendar statusDeadline;
    /**
     * Boxed, so null means no id was set and stays distinct from any numeric value.
     */
    private Integer typId;
    /**
     * Each entry pairs one user id with that user's own list of selected org ids, so org choices
     * can differ per user, unlike the flat orgIds list below.
     */
    private List<KmUserWithSelectedOrgsDto> kmUsers;
    private List<Long> orgIds;
    /**
     * resetAttendances and informUsers are primitive booleans, so they can never be null and
     * default to false. The other flags in this class are Boolean and can be null when unset.
     */
    private boolean resetAttendances;
    private boolean informUsers;
    private Long groupOrgId;
    /**
     * Held as a reference to a nested object, so a caller that keeps the same instance and changes
     * it later also changes what this object carries.
     */
    private RecurringAppointmentConfigDto recurringAppointmentConfig;
    /**
     * allowOptionMaybe, presetAttendanceValue and forceDescriptionOnNegativeReply are boxed
     * Booleans, giving three states: true, false, and null when never set.
     */
    private Boolean allowOptionMaybe;
    private Boolean presetAttendanceValue;
    private Boolean forceDescriptionOnNegativeReply;
    private ExternalUserConfigDto externalUserConfig;
    /**
     * attendanceVisibility and descriptionVisibility share the AttendanceVisibility type, so both
     * take their values from the same set of constants.
     */
    private AttendanceVisibility attendanceVisibility;
    private LocationDto location;
    /**
     * Boxed, unlike informUsers above, so this flag can be left null while informUsers always
     * holds true or false.
     */
    private Boolean informUsersCreate;
    private List<String> tags;
    private AttendanceVisibility descriptionVisibility;
    private String leaderOnlyDescription;
    /**
     * Boxed, so null stays distinct from zero. The setter applies no range check, so zero or
     * negative values pass through unchanged.
     */
    private Integer attendanceLimit;
    private Calendar remindDeadline;
    /**
     * kmFileIds holds bare file ids, and attachFilesRoleId is a separate boxed Integer. Neither
     * value is checked against the other here.
     */
    private List<Long> kmFileIds;
    private Integer attachFilesRoleId;
    private Boolean timeUndefined;
    private MeetingPointDto meetingPoint;
    private Boolean publicsite;
    private AppointmentAttendanceUpdateConfigDto attendanceUpdateConfig;
    /**
     * roomId and playlistId are single boxed ids, while musicPieceIds and substituteIds below are
     * lists. Each one is null until its setter runs.
     */
    private Long roomId;
    private Long playlistId;
    private List<Long> musicPieceIds;
    private List<Long> substituteIds;
    /**
     * umbrellaContextParentOrg is a numeric Long while umbrellaOrgId is a String, so the two are
     * not interchangeable despite their similar names.
     */
    private Long umbrellaContextParentOrg;
    private String umbrellaOrgId;
    private String externalAppointmentLink;
    /**
     * published, publishDate and autoPublish are independent fields. Setting one does not change
     * or validate the others.
     */
    private Boolean published;
    private Calendar publishDate;
    private Boolean autoPublish;
    private Boolean includeInactive;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Calendar getStartZoned() {
        return startZoned;
    }

    public void setStartZoned(Calendar startZoned) {
        this.startZoned = startZoned;
    }

    public Calendar getEndZoned() {
        return endZoned;
    }

    public void setEndZoned(Calendar endZoned) {
        this.endZoned = endZoned;
    }

    public Calendar getStatusDeadline() {
        return statusDeadline;
    }

    public void setStatusDeadline(Calendar statusDeadline) {
        this.statusDeadline = statusDeadline;
    }

    public Integer getTypId() {
        return typId;
    }

    public void setTypId(Integer typId) {
        this.typId = typId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object's content.
     */
    public List<KmUserWithSelectedOrgsDto> getKmUsers() {
        return kmUsers;
    }

    /**
     * Stores the caller's list by reference, and null is accepted. Later changes the caller makes
     * to that list show up here.
     */
    public void setKmUsers(List<KmUserWithSelectedOrgsDto> kmUsers) {
        this.kmUsers = kmUsers;
    }

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean. The boxed flags in this class
     * use get instead.
     */
    public boolean isResetAttendances() {
        return resetAttendances;
    }

    public void setResetAttendances(boolean resetAttendances) {
        this.resetAttendances = resetAttendances;
    }

    public boolean isInformUsers() {
        return informUsers;
    }

    public void setInformUsers(boolean informUsers) {
        this.informUsers = informUsers;
    }

    public Long getGroupOrgId() {
        return groupOrgId;
    }

    public void setGroupOrgId(Long groupOrgId) {
        this.groupOrgId = groupOrgId;
    }

    public RecurringAppointmentConfigDto getRecurringAppointmentConfig() {
        return recurringAppointmentConfig;
    }

    public void setRecurringAppointmentConfig(RecurringAppointmentConfigDto recurringAppointmentConfig) {
        this.recurringAppointmentConfig = recurringAppointmentConfig;
    }

    public Boolean getPresetAttendanceValue() {
        return presetAttendanceValue;
    }

    public void setPresetAttendanceValue(Boolean presetAttendanceValue) {
        this.presetAttendanceValue = presetAttendanceValue;
    }

    public Boolean getAllowOptionMaybe() {
        return allowOptionMaybe;
    }

    public void setAllowOptionMaybe(Boolean allowOptionMaybe) {
        this.allowOptionMaybe = allowOptionMaybe;
    }

    public Boolean getForceDescriptionOnNegativeReply() {
        return forceDescriptionOnNegativeReply;
    }

    public void setForceDescriptionOnNegativeReply(Boolean forceDescriptionOnNegativeReply) {
        this.forceDescriptionOnNegativeReply = forceDescriptionOnNegativeReply;
    }

    public ExternalUserConfigDto getExternalUserConfig() {
        return externalUserConfig;
    }

    public void setExternalUserConfig(ExternalUserConfigDto externalUserConfig) {
        this.externalUserConfig = externalUserConfig;
    }

    public AttendanceVisibility getAttendanceVisibility() {
        return attendanceVisibility;
    }

    public void setAttendanceVisibility(AttendanceVisibility attendanceVisibility) {
        this.attendanceVisibility = attendanceVisibility;
    }

    public LocationDto getLocation() {
        return location;
    }

    public void setLocation(LocationDto location) {
        this.location = location;
    }

    public Boolean getInformUsersCreate() {
        return informUsersCreate;
    }

    public void setInformUsersCreate(Boolean informUsersCreate) {
        this.informUsersCreate = informUsersCreate;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public AttendanceVisibility getDescriptionVisibility() {
        return descriptionVisibility;
    }

    public void setDescriptionVisibility(AttendanceVisibility descriptionVisibility) {
        this.descriptionVisibility = descriptionVisibility;
    }

    public String getLeaderOnlyDescription() {
        return leaderOnlyDescription;
    }

    public void setLeaderOnlyDescription(String leaderOnlyDescription) {
        this.leaderOnlyDescription = leaderOnlyDescription;
    }

    public Integer getAttendanceLimit() {
        return attendanceLimit;
    }

    public void setAttendanceLimit(Integer attendanceLimit) {
        this.attendanceLimit = attendanceLimit;
    }

    public Calendar getRemindDeadline() {
        return remindDeadline;
    }

    public void setRemindDeadline(Calendar remindDeadline) {
        this.remindDeadline = remindDeadline;
    }

    public List<Long> getKmFileIds() {
        return kmFileIds;
    }

    public void setKmFileIds(List<Long> kmFileIds) {
        this.kmFileIds = kmFileIds;
    }

    public Integer getAttachFilesRoleId() {
        return attachFilesRoleId;
    }

    public void setAttachFilesRoleId(Integer attachFilesRoleId) {
        this.attachFilesRoleId = attachFilesRoleId;
    }

    public Boolean getTimeUndefined() {
        return timeUndefined;
    }

    public void setTimeUndefined(Boolean timeUndefined) {
        this.timeUndefined = timeUndefined;
    }

    public MeetingPointDto getMeetingPoint() {
        return meetingPoint;
    }

    public void setMeetingPoint(MeetingPointDto meetingPoint) {
        this.meetingPoint = meetingPoint;
    }

    public Boolean getPublicsite() {
        return publicsite;
    }

    public void setPublicsite(Boolean publicsite) {
        this.publicsite = publicsite;
    }

    public AppointmentAttendanceUpdateConfigDto getAttendanceUpdateConfig() {
        return attendanceUpdateConfig;
    }

    public void setAttendanceUpdateConfig(AppointmentAttendanceUpdateConfigDto attendanceUpdateConfig) {
        this.attendanceUpdateConfig = attendanceUpdateConfig;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public Long getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(Long playlistId) {
        this.playlistId = playlistId;
    }

    public List<Long> getMusicPieceIds() {
        return musicPieceIds;
    }

    public void setMusicPieceIds(List<Long> musicPieceIds) {
        this.musicPieceIds = musicPieceIds;
    }

    public List<Long> getSubstituteIds() {
        return substituteIds;
    }

    public void setSubstituteIds(List<Long> substituteIds) {
        this.substituteIds = substituteIds;
    }

    public Long getUmbrellaContextParentOrg() {
        return umbrellaContextParentOrg;
    }

    public void setUmbrellaContextParentOrg(Long umbrellaContextParentOrg) {
        this.umbrellaContextParentOrg = umbrellaContextParentOrg;
    }

    public String getUmbrellaOrgId() {
        return umbrellaOrgId;
    }

    public void setUmbrellaOrgId(String umbrellaOrgId) {
        this.umbrellaOrgId = umbrellaOrgId;
    }

    public String getExternalAppointmentLink() {
        return externalAppointmentLink;
    }

    public void setExternalAppointmentLink(String externalAppointmentLink) {
        this.externalAppointmentLink = externalAppointmentLink;
    }

    public Boolean getPublished() {
        return published;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public Calendar getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Calendar publishDate) {
        this.publishDate = publishDate;
    }

    public Boolean getAutoPublish() {
        return autoPublish;
    }

    public void setAutoPublish(Boolean autoPublish) {
        this.autoPublish = autoPublish;
    }

    public Boolean getIncludeInactive() {
        return includeInactive;
    }

    public void setIncludeInactive(Boolean includeInactive) {
        this.includeInactive = includeInactive;
    }
}
