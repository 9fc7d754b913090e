/*
 * Carries a room's details and can travel between Android components as a Parcelable, rebuilt by
 * CREATOR through the protected Parcel constructor. writeToParcel and that constructor must handle
 * the same fields in the same order: id, name, owner org, publicsite, liMode, then the
 * notification flag. Fields outside that list, such as description, capacity and address, are not
 * written, so a copy made from a parcel holds their defaults.
 */
package rocks.konzertmeister.production.model.room;

import android.os.Parcel;
import android.os.Parcelable;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.org.OrgDto;

public class RoomDto implements Parcelable, IdHolder {

    private Long id;

    private String name;

    private String description;

    /**
     * Primitive int, so an unset capacity reads 0.
     */
    private int capacity;

    private AddressDto address;

    private OrgDto ownerParentOrg;

    private boolean publicsite;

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

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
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

    protected RoomDto(Parcel in) {
        id = in.readLong();
        name = in.readString();
        ownerParentOrg = (OrgDto) in.readValue(OrgDto.class.getClassLoader());
        publicsite = in.readByte() != 0;
        // A flag byte of 0 means no string follows; otherwise the next string is the constant's
        // name.
        String liModeStr = in.readByte() == 0 ? null : in.readString();
        if(liModeStr != null) {
            // valueOf needs the exact constant name, READ or WRITE, as produced by liMode.name().
            liMode = RoomAccessMode.valueOf(liModeStr);
        }
        // Reads one byte: 0 gives false and anything else gives true, so a null that was written
        // out comes back as false rather than null.
        notificationsEnabled = in.readByte()==0 ? false : true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeValue(ownerParentOrg);
        dest.writeByte((byte) (publicsite ? 1 : 0));
        // The 0/1 flag byte lets the reader tell a null mode from a present one before it tries to
        // read a string.
        if (liMode == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeString(liMode.name());
        }
        // Null and false both write 0, so the reader cannot tell them apart.
        if (notificationsEnabled == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)(notificationsEnabled ? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special content flags.
        return 0;
    }

    public static final Parcelable.Creator<RoomDto> CREATOR = new Parcelable.Creator<RoomDto>() {
        @Override
        public RoomDto createFromParcel(Parcel in) {
            return new RoomDto(in);
        }

        @Override
        public RoomDto[] newArray(int size) {
            return new RoomDto[size];
        }
    };
}
