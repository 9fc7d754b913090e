/*
 * Mutable location value that can travel through an Android Parcel: writeToParcel writes six
 * fields in a fixed order and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The nullable fields go through writeValue and readValue, which
 * record a type tag so null survives, and the two strings use writeString, which also keeps null.
 * Changing or reordering one side without the other shifts every later field on read.
 */
package rocks.konzertmeister.production.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A place: geo places carry a formatted address and coordinates, other places just a name.
 * Parcelable because AppointmentDto parcels it.
 */
public class LocationDto implements Parcelable {

    private Long id;
    private String name;
    private String formattedAddress;
    /**
     * Boxed, so besides true and false it can be null when unset.
     */
    private Boolean geo;
    /**
     * BigDecimal keeps the exact decimal coordinates; writeValue parcels it as a Serializable.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;

    public LocationDto() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; writeValue keeps nulls.
     */
    protected LocationDto(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        formattedAddress = in.readString();
        geo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        latitude = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        longitude = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(formattedAddress);
        dest.writeValue(geo);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this static field up by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<LocationDto> CREATOR = new Creator<LocationDto>() {
        @Override
        public LocationDto createFromParcel(Parcel in) {
            return new LocationDto(in);
        }

        @Override
        public LocationDto[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new LocationDto[size];
        }
    };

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

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public Boolean getGeo() {
        return geo;
    }

    public void setGeo(Boolean geo) {
        this.geo = geo;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }
}
