package rocks.konzertmeister.production.model.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import rocks.konzertmeister.production.model.location.LocationDto;

/**
 * Where and when members meet before an appointment; every part is optional. Parcelable because
 * AppointmentDto parcels it.
 */
public class MeetingPointDto implements Parcelable {

    private Calendar meetingDateTime;
    private LocationDto meetingLocation;
    private String description;

    public MeetingPointDto() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; writeValue keeps nulls.
     */
    protected MeetingPointDto(Parcel in) {
        meetingDateTime = (Calendar) in.readValue(Calendar.class.getClassLoader());
        meetingLocation = (LocationDto) in.readValue(LocationDto.class.getClassLoader());
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calendar goes through the Serializable path of writeValue, so its zone is kept.
        dest.writeValue(meetingDateTime);
        dest.writeValue(meetingLocation);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeetingPointDto> CREATOR = new Creator<MeetingPointDto>() {
        @Override
        public MeetingPointDto createFromParcel(Parcel in) {
            return new MeetingPointDto(in);
        }

        @Override
        public MeetingPointDto[] newArray(int size) {
            return new MeetingPointDto[size];
        }
    };

    public Calendar getMeetingDateTime() {
        return meetingDateTime;
    }

    public void setMeetingDateTime(Calendar meetingDateTime) {
        this.meetingDateTime = meetingDateTime;
    }

    public LocationDto getMeetingLocation() {
        return meetingLocation;
    }

    public void setMeetingLocation(LocationDto meetingLocation) {
        this.meetingLocation = meetingLocation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
