/*
 * Holds one organization record with its hierarchy, leader, member, visibility and image data, and
 * lets Android pass it between components as a Parcel. writeToParcel flattens a fixed subset of
 * the fields in a fixed order, and the protected constructor, reached through CREATOR, reads them
 * back in that same order, so the two methods must change together. Nullable numbers and enum
 * values travel as a presence byte followed by the value, and nullable Booleans travel as one byte
 * holding 0, 1 or 2. The payment plan, select flag, attInvitedActive, admin user id and name,
 * address and tags are not written, so they are null after a round trip.
 */
package rocks.konzertmeister.production.model.org;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.URL;
import java.util.List;

import rocks.konzertmeister.production.model.ChipSelectable;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.appointment.AttendanceVisibility;
import rocks.konzertmeister.production.model.payment.PaymentPlanDto;
import rocks.konzertmeister.production.model.tag.TagDto;

public class OrgDto implements IdHolder, ChipSelectable, Parcelable {
    private Long id;
    private String name;
    private String parentName;
    private Long parentId;
    private Integer typId;
    private String leaderNames;
    private Integer leaderCount;
    private String token;
    /**
     * Primitive, so unlike the Boolean fields it defaults to false and is parceled as a plain 0 or
     * 1 byte with no null case.
     */
    private boolean attendanceVisibleOnlyLeaders;
    private Integer sort;
    private Integer liRoleId;
    private Boolean liPendingRequest;
    private Integer numApprovedMembers;
    private PaymentPlanDto paymentPlan;
    private Boolean select;
    private Boolean showAllAppointmentsToMembers;
    private Long rootFolderId;
    private Boolean attInvitedActive;
    private Boolean grouporg;
    private URL imageUrl;
    private Boolean imageGenerated;
    private Long adminKmUserId;
    private String adminKmUserName;
    private AddressDto address;
    private AttendanceVisibility attendanceVisibility;
    private List<TagDto> tags;
    private AttendanceVisibility descriptionVisibility;
    private Boolean allowMemberSendMessage;
    private String umbrellaOrgId;
    private String timezoneId;

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. Each read consumes exactly the
     * bytes the matching write produced, so reading one field out of order or skipping one shifts
     * every later field and yields wrong values or an exception.
     */
    protected OrgDto(Parcel in) {
        this.leaderCount = 0;

        // A presence byte of 0 means the writer had null and no long follows. Any other value
        // means a long follows.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }

        this.name = in.readString();
        this.parentName = in.readString();

        if (in.readByte() == 0) {
            this.parentId = null;
        } else {
            this.parentId = in.readLong();
        }

        if (in.readByte() == 0) {
            this.typId = null;
        } else {
            this.typId = in.readInt();
        }

        if (in.readByte() == 0) {
            this.liRoleId = null;
        } else {
            this.liRoleId = in.readInt();
        }

        // Tri-state Boolean encoding: 2 restores null, 0 gives false, and any other byte gives
        // true. A written true (1) reads back as true, and a written null (2) reads back as null.
        byte byteVal = in.readByte();
        this.liPendingRequest = byteVal == 2 ? null : byteVal != 0;

        if (in.readByte() == 0) {
            this.numApprovedMembers = null;
        } else {
            this.numApprovedMembers = in.readInt();
        }

        this.leaderNames = in.readString();

        if (in.readByte() == 0) {
            this.leaderCount = null;
        } else {
            this.leaderCount = in.readInt();
        }

        this.token = in.readString();
        // No presence byte here: the primitive field is written as 1 or 0, so any non-zero byte
        // reads as true.
        this.attendanceVisibleOnlyLeaders = in.readByte() != 0;

        if (in.readByte() == 0) {
            this.sort = null;
        } else {
            this.sort = in.readInt();
        }

        // readValue uses the type tag that writeValue stored, so a null URL comes back as null.
        // The class loader is passed for recreating the stored object.
        this.imageUrl = (URL) in.readValue(URL.class.getClassLoader());

        // The enum travels as its name() after a presence byte. A missing or empty name leaves the
        // field null, while a name that matches no AttendanceVisibility constant makes valueOf
        // throw IllegalArgumentException.
        String visibilityResponseString = in.readByte() == 0 ? null : in.readString();
        if (visibilityResponseString != null && visibilityResponseString.length() > 0) {
            this.attendanceVisibility = AttendanceVisibility.valueOf(visibilityResponseString);
        }

        // Same encoding and empty-name rule as attendanceVisibility, but the value lands in
        // descriptionVisibility.
        String descriptionVisibilityResponseString = in.readByte() == 0 ? null : in.readString();
        if (descriptionVisibilityResponseString != null && descriptionVisibilityResponseString.length() > 0) {
            this.descriptionVisibility = AttendanceVisibility.valueOf(descriptionVisibilityResponseString);
        }

        // Uses the same 0/1/2 scheme as liPendingRequest. grouporg, imageGenerated and
        // allowMemberSendMessage below follow it too.
        byteVal = in.readByte();
        this.showAllAppointmentsToMembers = byteVal == 2 ? null : byteVal != 0;

        if (in.readByte() == 0) {
            this.rootFolderId = null;
        } else {
            this.rootFolderId = in.readLong();
        }

        byteVal = in.readByte();
        this.grouporg = byteVal == 2 ? null : byteVal != 0;

        byteVal = in.readByte();
        this.imageGenerated = byteVal == 2 ? null : byteVal != 0;

        byteVal = in.readByte();
        this.allowMemberSendMessage = byteVal == 2 ? null : byteVal != 0;

        // These strings need no presence byte because Parcel.writeString and readString carry null
        // themselves.
        this.umbrellaOrgId = in.readString();
        this.timezoneId = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public URL getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(URL imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Satisfies ChipSelectable. The Context argument is ignored, and the stored name is returned
     * unchanged, possibly null.
     */
    @Override
    public String getName(Context context) {
        return this.name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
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

    public Integer getLiRoleId() {
        return liRoleId;
    }

    public void setLiRoleId(Integer liRoleId) {
        this.liRoleId = liRoleId;
    }

    public Boolean getLiPendingRequest() {
        return liPendingRequest;
    }

    public void setLiPendingRequest(Boolean liPendingRequest) {
        this.liPendingRequest = liPendingRequest;
    }

    public Integer getNumApprovedMembers() {
        return numApprovedMembers;
    }

    public void setNumApprovedMembers(Integer numApprovedMembers) {
        this.numApprovedMembers = numApprovedMembers;
    }

    public String getLeaderNames() {
        return leaderNames;
    }

    public void setLeaderNames(String leaderNames) {
        this.leaderNames = leaderNames;
    }

    public Integer getLeaderCount() {
        return leaderCount;
    }

    public void setLeaderCount(Integer leaderCount) {
        this.leaderCount = leaderCount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isAttendanceVisibleOnlyLeaders() {
        return attendanceVisibleOnlyLeaders;
    }

    public void setAttendanceVisibleOnlyLeaders(boolean attendanceVisibleOnlyLeaders) {
        this.attendanceVisibleOnlyLeaders = attendanceVisibleOnlyLeaders;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public PaymentPlanDto getPaymentPlan() {
        return paymentPlan;
    }

    public void setPaymentPlan(PaymentPlanDto paymentPlan) {
        this.paymentPlan = paymentPlan;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public Boolean getShowAllAppointmentsToMembers() {
        return showAllAppointmentsToMembers;
    }

    public void setShowAllAppointmentsToMembers(Boolean showAllAppointmentsToMembers) {
        this.showAllAppointmentsToMembers = showAllAppointmentsToMembers;
    }

    public Long getRootFolderId() {
        return rootFolderId;
    }

    public void setRootFolderId(Long rootFolderId) {
        this.rootFolderId = rootFolderId;
    }

    public Boolean getAttInvitedActive() {
        return attInvitedActive;
    }

    public void setAttInvitedActive(Boolean attInvitedActive) {
        this.attInvitedActive = attInvitedActive;
    }

    public Boolean getGrouporg() {
        return grouporg;
    }

    public void setGrouporg(Boolean grouporg) {
        this.grouporg = grouporg;
    }

    public Boolean getImageGenerated() {
        return imageGenerated;
    }

    public void setImageGenerated(Boolean imageGenerated) {
        this.imageGenerated = imageGenerated;
    }

    public String getUmbrellaOrgId() {
        return umbrellaOrgId;
    }

    public void setUmbrellaOrgId(String umbrellaOrgId) {
        this.umbrellaOrgId = umbrellaOrgId;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them. The flags argument is
     * not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable long: byte 0 for null, or byte 1 followed by the value. For example, id 42
        // becomes the byte 1 and then the long 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(parentName);
        if (parentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(parentId);
        }
        if (typId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(typId);
        }
        if (liRoleId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(liRoleId);
        }

        // Null is written as 2 so that one byte can hold all three states. False and true become 0
        // and 1.
        if (liPendingRequest == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (liPendingRequest ? 1 : 0));
        }

        if (numApprovedMembers == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numApprovedMembers);
        }
        dest.writeString(leaderNames);
        if (leaderCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(leaderCount);
        }
        dest.writeString(token);
        dest.writeByte((byte) (attendanceVisibleOnlyLeaders ? 1 : 0));

        if (sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sort);
        }

        // writeValue records a type tag before the URL, so readValue can restore it, including a
        // null value.
        dest.writeValue(imageUrl);

        // Writes the enum's name(), not its ordinal, so reordering AttendanceVisibility constants
        // does not change what reads back. Renaming a constant, however, makes valueOf fail on
        // data written with the old name.
        if (attendanceVisibility == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(attendanceVisibility.name());
        }

        if (descriptionVisibility == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(descriptionVisibility.name());
        }

        if (showAllAppointmentsToMembers == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (showAllAppointmentsToMembers ? 1 : 0));
        }

        if (rootFolderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(rootFolderId);
        }

        if (grouporg == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (grouporg ? 1 : 0));
        }

        if (imageGenerated == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (imageGenerated ? 1 : 0));
        }

        if (allowMemberSendMessage == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (allowMemberSendMessage ? 1 : 0));
        }

        // These two strings close the layout. A new field added after them must also be read after
        // timezoneId in the constructor.
        dest.writeString(umbrellaOrgId);
        dest.writeString(timezoneId);
    }

    /**
     * 0 signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild OrgDto instances from a Parcel.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<OrgDto> CREATOR = new Parcelable.Creator<OrgDto>() {
        @Override
        public OrgDto createFromParcel(Parcel in) {
            return new OrgDto(in);
        }

        @Override
        public OrgDto[] newArray(int size) {
            return new OrgDto[size];
        }
    };

    public Long getAdminKmUserId() {
        return adminKmUserId;
    }

    public void setAdminKmUserId(Long adminKmUserId) {
        this.adminKmUserId = adminKmUserId;
    }

    public String getAdminKmUserName() {
        return adminKmUserName;
    }

    public void setAdminKmUserName(String adminKmUserName) {
        this.adminKmUserName = adminKmUserName;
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

    public Boolean getAllowMemberSendMessage() {
        return allowMemberSendMessage;
    }

    public void setAllowMemberSendMessage(Boolean allowMemberSendMessage) {
        this.allowMemberSendMessage = allowMemberSendMessage;
    }


}
