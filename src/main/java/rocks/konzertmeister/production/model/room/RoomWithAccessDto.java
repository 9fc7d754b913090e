/*
 * Holds the same room fields as the plain room DTO plus a list of access entries, with the same
 * Parcelable round trip through CREATOR and the protected Parcel constructor. The write side and
 * the read side must stay in step: id, name, owner org, publicsite, an optional liMode, then one
 * notification byte. The roomAccess list, description, capacity and address are not part of the
 * parcel, so a rebuilt copy has them null.
 */
package rocks.konzertmeister.production.model.room;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.org.OrgDto;

public class RoomWithAccessDto implements IdHolder, Parcelable {

    private Long id;

    private String name;

    private String description;

    /**
     * Boxed Integer here, unlike the int in the plain room DTO, so capacity can be null.
     */
    private Integer capacity;

    private AddressDto address;

    private OrgDto ownerParentOrg;

    private boolean publicsite;

    /**
     * The setter stores the list reference as passed, without copying it.
     */
    private List<RoomAccessDto> roomAccess;

    private RoomAccessMode liMode;

    private Boolean notificationsEnabled;

    @Override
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public AddressDto getAddress() {
        return address;
    }

    public void setAddress(AddressDto address) {
        this.address = address;
    }

    public OrgDto getOwnerParentOrg() {
        return ownerParentOrg;
    }

    public void setOwnerParentOrg(OrgDto ownerParentOrg) {
        this.ownerParentOrg = ownerParentOrg;
    }

    public boolean isPublicsite() {
        return publicsite;
    }

    public void setPublicsite(boolean publicsite) {
        this.publicsite = publicsite;
    }

    public List<RoomAccessDto> getRoomAccess() {
        return roomAccess;
    }

    public void setRoomAccess(List<RoomAccessDto> roomAccess) {
        this.roomAccess = roomAccess;
    }

    public RoomAccessMode getLiMode() {
        return liMode;
    }

    public void setLiMode(RoomAccessMode liMode) {
        this.liMode = liMode;
    }

    public Boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(Boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    protected RoomWithAccessDto(Parcel in) {
        // Reads in exactly the order writeToParcel writes; any mismatch shifts every later read.
        id = in.readLong();
        name = in.readString();
        ownerParentOrg = (OrgDto) in.readValue(OrgDto.class.getClassLoader());
        publicsite = in.readByte() != 0;
        // Flag byte 0 means the mode was null and no name string follows.
        String liModeStr = in.readByte() == 0 ? null : in.readString();
        if(liModeStr != null) {
            liMode = RoomAccessMode.valueOf(liModeStr);
        }
        // Any nonzero byte gives true, so a null written as 0 returns as false.
        notificationsEnabled = in.readByte()==0 ? false : true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive, so id is unboxed here and must be set before writing.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeValue(ownerParentOrg);
        dest.writeByte((byte) (publicsite ? 1 : 0));
        // For example, WRITE becomes byte 1 followed by the string "WRITE", while null becomes
        // byte 0 alone.
        if (liMode == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeString(liMode.name());
        }
        // Null and false both become 0; true becomes 1.
        if (notificationsEnabled == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)(notificationsEnabled ? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<RoomWithAccessDto> CREATOR = new Parcelable.Creator<RoomWithAccessDto>() {
        @Override
        public RoomWithAccessDto createFromParcel(Parcel in) {
            return new RoomWithAccessDto(in);
        }

        @Override
        public RoomWithAccessDto[] newArray(int size) {
            return new RoomWithAccessDto[size];
        }
    };
}
