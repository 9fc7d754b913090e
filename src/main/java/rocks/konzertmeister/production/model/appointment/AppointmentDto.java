/*
 * Holds one appointment's data as a mutable bean and converts it to and from an Android Parcel so
 * it can be passed between app components. writeToParcel writes every field declared here in a
 * fixed order, and the protected Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in exactly that order. The two must stay in lockstep because the stream carries
 * no field names or lengths, so one missing or extra read shifts every later value. Nullable
 * values use several encodings: a presence byte before Long and Integer values, a tri-state byte
 * for Boolean values, an empty string for enums and zero millis for the two publish times.
 */
package rocks.konzertmeister.production.model.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceStatisticsDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.location.LocationDto;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * Each instance is one real appointment entry in an AppointmentListEntry list, which is why
 * isSection is overridden to answer false.
 */
public class AppointmentDto extends AppointmentListEntry implements Parcelable {

    /**
     * Nullable, so it is parcelled behind a presence byte instead of as a bare long.
     */
    private Long id;
    private String name;
    /**
     * start and end are written with getTimeInMillis and no null check, so both must be set before
     * the object is parcelled.
     */
    private Calendar start;
    private Calendar end;
    private OrgDto org;
    private Integer typId;
    private Boolean active;

    private AttendanceDto liAttendance;
    private AttendanceStatisticsDto statistics;
    private String creatorName;
    private String description;
    private Boolean liEditAllowed;
    private Boolean informCreatorOnAttendanceUpdate;
    private Boolean forceDescriptionOnNegativeReply; // could be null
    private Boolean allowOptionMaybe;
    private LocationDto location;
    /**
     * Parcelled by its enum name; null travels as an empty string and comes back as null.
     */
    private AttendanceVisibility attendanceVisibility;
    private List<TagDto> tags;
    private AttendanceVisibility descriptionVisibility;
    private Boolean liSecretaryAllowed;
    private URL imageUrl;
    /**
     * Its presence alone decides isGroupAppointment, and it is parcelled inline behind a presence
     * byte rather than through writeValue.
     */
    private GroupDto group;
    private URL parentImageUrl;
    /**
     * Written with writeLong, which unboxes the value, so it must be non-null when parcelling;
     * numFiles and numFeedFiles follow the same rule.
     */
    private Long numPinnwall;
    private URL qrCodeAttendRealUrl;
    private String leaderOnlyDescription;
    private Integer attendanceLimit;
    private Integer positiveReplies;
    private URL publicSharingUrl;
    private String cancelDescription;
    /**
     * Like remindDeadline and createdAt, written without a null check and always rebuilt as a
     * Calendar on read.
     */
    private Calendar statusDeadline;
    private Calendar remindDeadline;
    private Boolean liWritePinnwallAllowed;
    /**
     * Unboxed by writeInt on write, so it must be non-null then, and it is never null after a
     * read.
     */
    private Integer attachFilesRoleId;
    private Boolean timeUndefined;
    private MeetingPointDto meetingPoint;
    private Long numFiles;
    private Long numFeedFiles;
    private Boolean liSharingAllowed;
    private Calendar createdAt;
    private URL privateLinkURL;
    private Boolean publicsite;
    private AppointmentAttendanceUpdateConfigDto attendanceUpdateConfig;
    private RoomWithAccessDto room;
    private PlaylistDto playlist;
    private URL checkinQrCodeImageUrl;
    private String umbrellaOrgId;
    private Boolean pinnwallLocked;
    /**
     * Calendars lose their time zone when parcelled because only millis are written, so this
     * string is the only zone information that survives the round trip.
     */
    private String timezoneId;
    private String externalAppointmentLink;
    private Boolean published;
    /**
     * A null value here and in manuallyPublishedAt is written as 0 millis and read back as null.
     */
    private Calendar publishAt;
    private Calendar manuallyPublishedAt;
    private String manuallyPublishedBy;
    private Boolean includeInactive;

    /**
     * Leaves every field null; such an instance cannot be parcelled until start, end,
     * statusDeadline, remindDeadline, createdAt, numPinnwall, attachFilesRoleId, numFiles and
     * numFeedFiles are set, since writeToParcel unboxes or dereferences them.
     */
    public AppointmentDto() {}

    /**
     * Decided only by whether a GroupDto is attached, so an appointment with an org but no group
     * answers false.
     */
    public boolean isGroupAppointment() {
        return this.group != null;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OrgDto getOrg() {
        return org;
    }

    public void setOrg(OrgDto org) {
        this.org = org;
    }

    public Integer getTypId() {
        return typId;
    }

    public void setTypId(Integer typId) {
        this.typId = typId;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public AttendanceDto getLiAttendance() {
        return liAttendance;
    }

    public void setLiAttendance(AttendanceDto liAttendance) {
        this.liAttendance = liAttendance;
    }

    public AttendanceStatisticsDto getStatistics() {
        return statistics;
    }

    public void setStatistics(AttendanceStatisticsDto statistics) {
        this.statistics = statistics;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Calendar getStart() {
        return start;
    }

    public void setStart(Calendar start) {
        this.start = start;
    }

    public Calendar getEnd() {
        return end;
    }

    public void setEnd(Calendar end) {
        this.end = end;
    }

    public Calendar getStatusDeadline() {
        return statusDeadline;
    }

    public void setStatusDeadline(Calendar statusDeadline) {
        this.statusDeadline = statusDeadline;
    }

    public Boolean getLiEditAllowed() {
        return liEditAllowed;
    }

    public void setLiEditAllowed(Boolean liEditAllowed) {
        this.liEditAllowed = liEditAllowed;
    }

    public Boolean getInformCreatorOnAttendanceUpdate() {
        return informCreatorOnAttendanceUpdate;
    }

    public void setInformCreatorOnAttendanceUpdate(Boolean informCreatorOnAttendanceUpdate) {
        this.informCreatorOnAttendanceUpdate = informCreatorOnAttendanceUpdate;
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

    public LocationDto getLocation() {
        return location;
    }

    public void setLocation(LocationDto location) {
        this.location = location;
    }

    public AttendanceVisibility getAttendanceVisibility() {
        return attendanceVisibility;
    }

    public void setAttendanceVisibility(AttendanceVisibility attendanceVisibility) {
        this.attendanceVisibility = attendanceVisibility;
    }

    public List<TagDto> getTags() {
        return tags;
    }

    public void setTags(List<TagDto> tags) {
        this.tags = tags;
    }

    public AttendanceVisibility getDescriptionVisibility() {
        return descriptionVisibility;
    }

    public void setDescriptionVisibility(AttendanceVisibility descriptionVisibility) {
        this.descriptionVisibility = descriptionVisibility;
    }

    public Boolean getLiSecretaryAllowed() {
        return liSecretaryAllowed;
    }

    public void setLiSecretaryAllowed(Boolean liSecretaryAllowed) {
        this.liSecretaryAllowed = liSecretaryAllowed;
    }

    public URL getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(URL url) {
        this.imageUrl = url;
    }

    public GroupDto getGroup() {
        return group;
    }

    public void setGroup(GroupDto group) {
        this.group = group;
    }

    public URL getParentImageUrl() {
        return parentImageUrl;
    }

    public void setParentImageUrl(URL url) {
        this.parentImageUrl = url;
    }

    public Long getNumPinnwall() {
        return numPinnwall;
    }

    public void setNumPinnwall(Long numPinnwall) {
        this.numPinnwall = numPinnwall;
    }

    public URL getQrCodeAttendRealUrl() {
        return qrCodeAttendRealUrl;
    }

    public void setQrCodeAttendRealUrl(URL qrCodeAttendRealUrl) {
        this.qrCodeAttendRealUrl = qrCodeAttendRealUrl;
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

    public Integer getPositiveReplies() {
        return positiveReplies;
    }

    public void setPositiveReplies(Integer positiveReplies) {
        this.positiveReplies = positiveReplies;
    }

    public URL getPublicSharingUrl() {
        return publicSharingUrl;
    }

    public void setPublicSharingUrl(URL publicSharingUrl) {
        this.publicSharingUrl = publicSharingUrl;
    }

    public String getCancelDescription() {
        return cancelDescription;
    }

    public void setCancelDescription(String cancelDescription) {
        this.cancelDescription = cancelDescription;
    }

    public Calendar getRemindDeadline() {
        return remindDeadline;
    }

    public void setRemindDeadline(Calendar remindDeadline) {
        this.remindDeadline = remindDeadline;
    }

    public Boolean getLiWritePinnwallAllowed() {
        return liWritePinnwallAllowed;
    }

    public void setLiWritePinnwallAllowed(Boolean liWritePinnwallAllowed) {
        this.liWritePinnwallAllowed = liWritePinnwallAllowed;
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

    public Long getNumFiles() {
        return numFiles;
    }

    public void setNumFiles(Long numFiles) {
        this.numFiles = numFiles;
    }

    public Long getNumFeedFiles() {
        return numFeedFiles;
    }

    public void setNumFeedFiles(Long numFeedFiles) {
        this.numFeedFiles = numFeedFiles;
    }

    public Boolean getLiSharingAllowed() {
        return liSharingAllowed;
    }

    public void setLiSharingAllowed(Boolean liSharingAllowed) {
        this.liSharingAllowed = liSharingAllowed;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public URL getPrivateLinkURL() {
        return privateLinkURL;
    }

    public void setPrivateLinkURL(URL privateLinkURL) {
        this.privateLinkURL = privateLinkURL;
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

    public RoomWithAccessDto getRoom() {
        return room;
    }

    public void setRoom(RoomWithAccessDto room) {
        this.room = room;
    }

    public PlaylistDto getPlaylist() {
        return playlist;
    }

    public void setPlaylist(PlaylistDto playlist) {
        this.playlist = playlist;
    }

    public URL getCheckinQrCodeImageUrl() {
        return checkinQrCodeImageUrl;
    }

    public void setCheckinQrCodeImageUrl(URL checkinQrCodeImageUrl) {
        this.checkinQrCodeImageUrl = checkinQrCodeImageUrl;
    }

    public String getUmbrellaOrgId() {
        return umbrellaOrgId;
    }

    public void setUmbrellaOrgId(String umbrellaOrgId) {
        this.umbrellaOrgId = umbrellaOrgId;
    }

    public Boolean getPinnwallLocked() {
        return pinnwallLocked;
    }

    public void setPinnwallLocked(Boolean pinnwallLocked) {
        this.pinnwallLocked = pinnwallLocked;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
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

    public Calendar getPublishAt() {
        return publishAt;
    }

    public void setPublishAt(Calendar publishAt) {
        this.publishAt = publishAt;
    }

    public Calendar getManuallyPublishedAt() {
        return manuallyPublishedAt;
    }

    public void setManuallyPublishedAt(Calendar manuallyPublishedAt) {
        this.manuallyPublishedAt = manuallyPublishedAt;
    }

    public String getManuallyPublishedBy() {
        return manuallyPublishedBy;
    }

    public void setManuallyPublishedBy(String manuallyPublishedBy) {
        this.manuallyPublishedBy = manuallyPublishedBy;
    }

    public Boolean getIncludeInactive() {
        return includeInactive;
    }

    public void setIncludeInactive(Boolean includeInactive) {
        this.includeInactive = includeInactive;
    }

    // PARCELING

    protected AppointmentDto(Parcel in) {
        // A zero presence byte means writeToParcel found id null and wrote no long after it, so
        // nothing more is read for this field.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        name = in.readString();
        // getInstance gives a calendar in the device's default zone; setting the written millis
        // restores the same instant, though not the sender's zone.
        start = GregorianCalendar.getInstance();
        start.setTimeInMillis(in.readLong());
        end = GregorianCalendar.getInstance();
        end.setTimeInMillis(in.readLong());
        // readValue reads the type tag that writeValue wrote first, so a null org comes back as
        // null without a separate presence byte.
        org = (OrgDto) in.readValue(OrgDto.class.getClassLoader());
        if (in.readByte() == 0) {
            typId = null;
        } else {
            typId = in.readInt();
        }
        // Tri-state decoding: 2 means null, 0 means false and any other value true; for example a
        // byte of 1 gives Boolean true.
        byte tmpActive = in.readByte();
        active = tmpActive == 2 ? null : tmpActive != 0;
        statusDeadline = GregorianCalendar.getInstance();
        statusDeadline.setTimeInMillis(in.readLong());
        liAttendance = (AttendanceDto) in.readValue(AttendanceDto.class.getClassLoader());
        statistics = (AttendanceStatisticsDto) in.readValue(AttendanceStatisticsDto.class.getClassLoader());
        creatorName = in.readString();
        description = in.readString();
        byte tmpLiEditAllowed = in.readByte();
        liEditAllowed = tmpLiEditAllowed == 2 ? null : tmpLiEditAllowed != 0;
        byte tmpInformCreatorOnAttendanceUpdate = in.readByte();
        informCreatorOnAttendanceUpdate = tmpInformCreatorOnAttendanceUpdate == 2 ? null : tmpInformCreatorOnAttendanceUpdate != 0;
        byte tmpForceDescriptionOnNegativeReply = in.readByte();
        forceDescriptionOnNegativeReply = tmpForceDescriptionOnNegativeReply == 2 ? null : tmpForceDescriptionOnNegativeReply != 0;
        byte tmpAllowOptionMaybe = in.readByte();
        allowOptionMaybe = tmpAllowOptionMaybe == 2 ? null : tmpAllowOptionMaybe != 0;
        location = (LocationDto) in.readValue(LocationDto.class.getClassLoader());
        // ATTENDANCE VISIBILITY
        String tmpAttendanceVisibility = in.readString();
        // Only a string passing StringUtil.hasText reaches valueOf, so the empty string written
        // for null leaves the field null; valueOf throws IllegalArgumentException for a name this
        // enum lacks.
        if (StringUtil.hasText(tmpAttendanceVisibility)) {
            attendanceVisibility = AttendanceVisibility.valueOf(tmpAttendanceVisibility);
        }
        // DESCRIPTION VISIBILITY
        tmpAttendanceVisibility = in.readString();
        if (StringUtil.hasText(tmpAttendanceVisibility)) {
            descriptionVisibility = AttendanceVisibility.valueOf(tmpAttendanceVisibility);
        }
        byte tmpLiSecretaryAllowed = in.readByte();
        liSecretaryAllowed = tmpLiSecretaryAllowed == 2 ? null : tmpLiSecretaryAllowed != 0;
        // URL values go through readValue and writeValue, whose type tag lets a null URL pass
        // without a presence byte.
        imageUrl = (URL) in.readValue(URL.class.getClassLoader());
        parentImageUrl = (URL) in.readValue(URL.class.getClassLoader());
        // Always yields a non-null Long, because the writer never encodes null here.
        numPinnwall = in.readLong();
        qrCodeAttendRealUrl = (URL) in.readValue(URL.class.getClassLoader());
        leaderOnlyDescription = in.readString();
        if (in.readByte() == 0) {
            attendanceLimit = null;
        } else {
            attendanceLimit = in.readInt();
        }
        if (in.readByte() == 0) {
            positiveReplies = null;
        } else {
            positiveReplies = in.readInt();
        }
        publicSharingUrl = (URL) in.readValue(URL.class.getClassLoader());
        cancelDescription = in.readString();
        remindDeadline = GregorianCalendar.getInstance();
        remindDeadline.setTimeInMillis(in.readLong());
        byte tmpLiWritePinnwallAllowed = in.readByte();
        liWritePinnwallAllowed = tmpLiWritePinnwallAllowed == 2 ? null : tmpLiWritePinnwallAllowed != 0;
        // Read as a plain int with no presence byte, matching the bare writeInt on the other side.
        attachFilesRoleId = in.readInt();
        byte tmpTimeUndefined = in.readByte();
        timeUndefined = tmpTimeUndefined == 2 ? null : tmpTimeUndefined != 0;
        meetingPoint = (MeetingPointDto) in.readValue(MeetingPointDto.class.getClassLoader());
        numFiles = in.readLong();
        numFeedFiles = in.readLong();
        byte tmpLiSharingAllowed = in.readByte();
        liSharingAllowed = tmpLiSharingAllowed == 2 ? null : tmpLiSharingAllowed != 0;
        // Always rebuilt, so createdAt is never null after unparcelling even if the original was
        // set on a fresh object later.
        createdAt = GregorianCalendar.getInstance();
        createdAt.setTimeInMillis(in.readLong());
        byte tmpPublicsite = in.readByte();
        publicsite = tmpPublicsite == 2 ? null : tmpPublicsite != 0;
        room = (RoomWithAccessDto) in.readValue(RoomWithAccessDto.class.getClassLoader());
        checkinQrCodeImageUrl = (URL) in.readValue(URL.class.getClassLoader());
        byte tmpPinnwallLocked = in.readByte();
        pinnwallLocked = tmpPinnwallLocked == 2 ? null : tmpPinnwallLocked != 0;
        timezoneId = in.readString();
        umbrellaOrgId = in.readString();
        externalAppointmentLink = in.readString();
        byte tmpPublished = in.readByte();
        published = tmpPublished == 2 ? null : tmpPublished != 0;
        // Zero millis is the null marker written by writeToParcel, so a calendar set exactly to
        // epoch zero also reads back as null.
        long publishAtMillis = in.readLong();
        if (publishAtMillis != 0) {
            publishAt = GregorianCalendar.getInstance();
            publishAt.setTimeInMillis(publishAtMillis);
        }
        long manuallyPublishedAtMillis = in.readLong();
        if (manuallyPublishedAtMillis != 0) {
            manuallyPublishedAt = GregorianCalendar.getInstance();
            manuallyPublishedAt.setTimeInMillis(manuallyPublishedAtMillis);
        }
        manuallyPublishedBy = in.readString();
        byte tmpIncludeInactive = in.readByte();
        includeInactive = tmpIncludeInactive == 2 ? null : tmpIncludeInactive != 0;
        // The element class loader lets readValue resolve TagDto elements; the cast is unchecked,
        // so the list's element types are whatever writeValue stored.
        tags = (List<TagDto>) in.readValue(TagDto.class.getClassLoader());
        // A group is written as its OrgDto fields after a presence byte, and rebuilt as a GroupDto.
        if (in.readByte() == 0) {
            group = null;
        } else {
            // The GroupDto constructor continues reading from the same parcel position, so it must
            // consume exactly what group.writeToParcel wrote or the reads that follow go out of
            // step.
            group = new GroupDto(in);
        }
        // These last three values are read after the inline group data, matching the writer's
        // final three writeValue calls.
        privateLinkURL = (URL) in.readValue(URL.class.getClassLoader());
        attendanceUpdateConfig = (AppointmentAttendanceUpdateConfigDto) in.readValue(AppointmentAttendanceUpdateConfigDto.class.getClassLoader());
        playlist = (PlaylistDto) in.readValue(PlaylistDto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the constructor's first read: presence byte 1 then the long, or byte 0 and
        // nothing else.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        // Only the instant is written; a null start or end throws here because no null branch
        // exists.
        dest.writeLong(start.getTimeInMillis());
        dest.writeLong(end.getTimeInMillis());
        // writeValue prefixes each object with a type tag, which is how the reader knows how to
        // rebuild it and how null is carried.
        dest.writeValue(org);
        if (typId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(typId);
        }
        // Boolean fields use byte 2 for null, 1 for true and 0 for false, matching the
        // constructor's tri-state decoding.
        if (active == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (active ? 1 : 0));
        }
        dest.writeLong(statusDeadline.getTimeInMillis());
        dest.writeValue(liAttendance);
        dest.writeValue(statistics);
        dest.writeString(creatorName);
        dest.writeString(description);
        if (liEditAllowed == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (liEditAllowed ? 1 : 0));
        }
        if (informCreatorOnAttendanceUpdate == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (informCreatorOnAttendanceUpdate ? 1 : 0));
        }
        if (forceDescriptionOnNegativeReply == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (forceDescriptionOnNegativeReply ? 1 : 0));
        }
        if (allowOptionMaybe == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (allowOptionMaybe ? 1 : 0));
        }
        dest.writeValue(location);
        // ATTENDANCE VISIBILITY
        if (attendanceVisibility == null) {
            // An empty string stands for null, and the reader's hasText check turns it back into
            // null.
            dest.writeString("");
        } else {
            dest.writeString(attendanceVisibility.name());
        }
        // DESCRIPTION_VISIBILITY
        if (descriptionVisibility == null) {
            dest.writeString("");
        } else {
            dest.writeString(descriptionVisibility.name());
        }
        if (liSecretaryAllowed == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (liSecretaryAllowed ? 1 : 0));
        }
        dest.writeValue(imageUrl);
        dest.writeValue(parentImageUrl);
        // Unboxes numPinnwall, so a null value throws a NullPointerException here.
        dest.writeLong(numPinnwall);
        dest.writeValue(qrCodeAttendRealUrl);
        dest.writeString(leaderOnlyDescription);
        if (attendanceLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(attendanceLimit);
        }
        if (positiveReplies == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(positiveReplies);
        }
        dest.writeValue(publicSharingUrl);
        dest.writeString(cancelDescription);
        dest.writeLong(remindDeadline.getTimeInMillis());
        if (liWritePinnwallAllowed == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (liWritePinnwallAllowed ? 1 : 0));
        }
        // Unboxes attachFilesRoleId with no presence byte, so the reader always receives an int.
        dest.writeInt(attachFilesRoleId);
        if (timeUndefined == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (timeUndefined ? 1 : 0));
        }
        dest.writeValue(meetingPoint);
        dest.writeLong(numFiles);
        dest.writeLong(numFeedFiles);
        if (liSharingAllowed == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (liSharingAllowed ? 1 : 0));
        }
        // Written unconditionally, so createdAt must be set before parcelling.
        dest.writeLong(createdAt.getTimeInMillis());
        if (publicsite == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (publicsite ? 1 : 0));
        }
        dest.writeValue(room);
        dest.writeValue(checkinQrCodeImageUrl);
        if (pinnwallLocked == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (pinnwallLocked ? 1 : 0));
        }
        dest.writeString(timezoneId);
        dest.writeString(umbrellaOrgId);
        dest.writeString(externalAppointmentLink);
        if (published == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (published ? 1 : 0));
        }
        // A null publishAt becomes 0 millis; manuallyPublishedAt below uses the same marker.
        if (publishAt == null) {
            dest.writeLong(0L);
        } else {
            dest.writeLong(publishAt.getTimeInMillis());
        }
        if (manuallyPublishedAt == null) {
            dest.writeLong(0);
        } else {
            dest.writeLong(manuallyPublishedAt.getTimeInMillis());
        }
        dest.writeString(manuallyPublishedBy);
        if (includeInactive == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (includeInactive ? 1 : 0));
        }
        // writeValue stores the list and then each element with its own type tag, so every TagDto
        // must be a type writeValue can handle.
        dest.writeValue(tags);
        if (group == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Written inline into the same parcel after the presence byte, so the constructor
            // rebuilds it with new GroupDto(in) rather than readValue.
            group.writeToParcel(dest, flags);
        }
        dest.writeValue(privateLinkURL);
        dest.writeValue(attendanceUpdateConfig);
        // Last write; any new field must be appended at matching positions here and in the
        // constructor.
        dest.writeValue(playlist);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data contains no file descriptors needing special handling.
        return 0;
    }

    /**
     * Android looks up this public static final CREATOR field by name to unparcel the class, so it
     * must keep that name and modifiers.
     */
    public static final Creator<AppointmentDto> CREATOR = new Creator<AppointmentDto>() {
        @Override
        public AppointmentDto createFromParcel(Parcel in) {
            return new AppointmentDto(in);
        }

        @Override
        public AppointmentDto[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new AppointmentDto[size];
        }
    };
}
