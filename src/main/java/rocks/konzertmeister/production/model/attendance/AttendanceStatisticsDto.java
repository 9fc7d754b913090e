/*
 * Holds six nullable Integer counters named after invitees, answer kinds and reads, and implements
 * Parcelable so it can be put into Android Parcels. writeToParcel and the Parcel constructor
 * process the counters in the same fixed order, each as a presence byte followed by an int when
 * present. Nothing here checks that the answer counts add up to numInvited.
 */
package rocks.konzertmeister.production.model.attendance;

import android.os.Parcel;
import android.os.Parcelable;

public class AttendanceStatisticsDto implements Parcelable {

    /**
     * Boxed, so a count can be absent as null, distinct from zero; the parcel format keeps that
     * difference.
     */
    private Integer numInvited;
    private Integer numUnanswered;
    private Integer numPositive;
    private Integer numNegative;
    private Integer numMaybe;
    private Integer numRead;

    public Integer getNumInvited() {
        return numInvited;
    }

    public void setNumInvited(Integer numInvited) {
        this.numInvited = numInvited;
    }

    public Integer getNumUnanswered() {
        return numUnanswered;
    }

    public void setNumUnanswered(Integer numUnanswered) {
        this.numUnanswered = numUnanswered;
    }

    public Integer getNumPositive() {
        return numPositive;
    }

    public void setNumPositive(Integer numPositive) {
        this.numPositive = numPositive;
    }

    public Integer getNumNegative() {
        return numNegative;
    }

    public void setNumNegative(Integer numNegative) {
        this.numNegative = numNegative;
    }

    public Integer getNumMaybe() {
        return numMaybe;
    }

    public void setNumMaybe(Integer numMaybe) {
        this.numMaybe = numMaybe;
    }

    public Integer getNumRead() {
        return numRead;
    }

    public void setNumRead(Integer numRead) {
        this.numRead = numRead;
    }

    /**
     * Reads the six counters in the order numInvited, numUnanswered, numPositive, numNegative,
     * numMaybe, numRead, the same order writeToParcel uses; reordering either side shifts every
     * following value.
     */
    protected AttendanceStatisticsDto(Parcel in) {
        // A 0 presence byte means null and no int follows; any other byte means the next value is
        // the int. Example: numInvited 5 and numUnanswered null are written as byte 1, int 5, then
        // byte 0.
        if (in.readByte() == 0) {
            numInvited = null;
        } else {
            numInvited = in.readInt();
        }
        if (in.readByte() == 0) {
            numUnanswered = null;
        } else {
            numUnanswered = in.readInt();
        }
        if (in.readByte() == 0) {
            numPositive = null;
        } else {
            numPositive = in.readInt();
        }
        if (in.readByte() == 0) {
            numNegative = null;
        } else {
            numNegative = in.readInt();
        }
        if (in.readByte() == 0) {
            numMaybe = null;
        } else {
            numMaybe = in.readInt();
        }
        if (in.readByte() == 0) {
            numRead = null;
        } else {
            numRead = in.readInt();
        }
    }

    /**
     * Each counter costs a presence byte, plus an int when non-null; the flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (numInvited == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numInvited);
        }
        if (numUnanswered == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numUnanswered);
        }
        if (numPositive == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numPositive);
        }
        if (numNegative == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numNegative);
        }
        if (numMaybe == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numMaybe);
        }
        if (numRead == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numRead);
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
    public static final Parcelable.Creator<AttendanceStatisticsDto> CREATOR = new Parcelable.Creator<AttendanceStatisticsDto>() {
        @Override
        public AttendanceStatisticsDto createFromParcel(Parcel in) {
            return new AttendanceStatisticsDto(in);
        }

        @Override
        public AttendanceStatisticsDto[] newArray(int size) {
            return new AttendanceStatisticsDto[size];
        }
    };
}
