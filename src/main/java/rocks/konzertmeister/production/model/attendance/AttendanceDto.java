/*
 * Holds one user's attendance record for one appointment and implements Parcelable so it can be
 * put into Android Parcels. getAttendanceState derives a four-way state from the nullable
 * attending flag together with updatedAt. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, with each Long or Calendar preceded by a presence byte and each
 * Boolean packed into one byte. CREATOR hands incoming parcels to that constructor.
 */
package rocks.konzertmeister.production.model.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

/**
 * Attendance.
 */
public class AttendanceDto implements Parcelable {

    private Long id;
    private Long kmUserId;
    private Long appointmentId;
    private Boolean attending;
    private String description;
    private Boolean marked;
    private Calendar updatedAt;
    private Boolean external;
    private KmUserDto lastEditedBy;
    private List<OrgDto> invitedOrgs;

    public AttendanceDto() {
    }

    /**
     * Derives the state from two fields: true gives POSITIVE, false gives NEGATIVE, and a null
     * attending gives MAYBE if updatedAt is set, otherwise UNANSWERED. Example: attending null
     * with updatedAt set gives MAYBE; both null give UNANSWERED.
     */
    public AttendanceState getAttendanceState() {
        if (this.attending == null && this.updatedAt != null) {
            return AttendanceState.MAYBE;
        }

        if (this.attending != null && this.attending) {
            return AttendanceState.POSITIVE;
        }

        if (this.attending != null && !this.attending) {
            return AttendanceState.NEGATIVE;
        }

        return AttendanceState.UNANSWERED;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getKmUserId() {
        return kmUserId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public Long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public Boolean getAttending() {
        return attending;
    }

    public void setAttending(Boolean attending) {
        this.attending = attending;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getMarked() {
        return marked;
    }

    public void setMarked(Boolean marked) {
        this.marked = marked;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean getExternal() {
        return external;
    }

    public void setExternal(Boolean external) {
        this.external = external;
    }

    public KmUserDto getLastEditedBy() {
        return lastEditedBy;
    }

    public void setLastEditedBy(KmUserDto lastEditedBy) {
        this.lastEditedBy = lastEditedBy;
    }

    public List<OrgDto> getInvitedOrgs() {
        return invitedOrgs;
    }

    public void setInvitedOrgs(List<OrgDto> invitedOrgs) {
        this.invitedOrgs = invitedOrgs;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change to one side must
     * be mirrored on the other, or every later field is read from the wrong position.
     */
    protected AttendanceDto(Parcel in) {
        // A 0 byte marks a null Long and no long follows; any other value means a long comes next.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            kmUserId = null;
        } else {
            kmUserId = in.readLong();
        }
        if (in.readByte() == 0) {
            appointmentId = null;
        } else {
            appointmentId = in.readLong();
        }
        // Three-way Boolean encoding: 2 means null, 0 false, any other value true. Example: byte 1
        // gives true, byte 2 gives null.
        byte tmpAttending = in.readByte();
        attending = tmpAttending == 2 ? null : tmpAttending != 0;
        description = in.readString();
        byte tmpMarked = in.readByte();
        marked = tmpMarked == 2 ? null : tmpMarked != 0;
        // updatedAt travels as epoch milliseconds behind a presence byte and is rebuilt in a fresh
        // calendar from GregorianCalendar.getInstance(), so the time zone comes from the receiving
        // side's defaults.
        Long updatedAtMillis = in.readByte() == 0 ? null : in.readLong();
        if (updatedAtMillis != null) {
            updatedAt = GregorianCalendar.getInstance();
            updatedAt.setTimeInMillis(updatedAtMillis);
        }
        // This byte holds the external flag, decoded with the same 2, 0 or other scheme as
        // attending.
        byte tmpActive = in.readByte();
        external = tmpActive == 2 ? null : tmpActive != 0;
    }

    /**
     * Writes eight fields; lastEditedBy and invitedOrgs are not written, so the reading
     * constructor leaves them null. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (kmUserId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(kmUserId);
        }
        if (appointmentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(appointmentId);
        }
        // Byte 2 stands for null so a missing Boolean stays distinct from false.
        if (attending == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (attending ? 1 : 0));
        }
        dest.writeString(description);
        if (marked == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (marked ? 1 : 0));
        }
        if (updatedAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Only the instant is kept; the calendar's zone and other settings are not written.
            dest.writeLong(updatedAt.getTimeInMillis());
        }
        if (external == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (external ? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the written values, so 0.
        return 0;
    }

    /**
     * Factory that Parcelable requires; createFromParcel delegates to the protected constructor
     * and newArray allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<AttendanceDto> CREATOR = new Parcelable.Creator<AttendanceDto>() {
        @Override
        public AttendanceDto createFromParcel(Parcel in) {
            return new AttendanceDto(in);
        }

        @Override
        public AttendanceDto[] newArray(int size) {
            return new AttendanceDto[size];
        }
    };
}
