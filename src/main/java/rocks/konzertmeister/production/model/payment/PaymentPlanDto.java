/*
 * Holds one payment plan for an org: its id, the org id, a plan type string, the current and
 * included member and substitute counts, four feature flags, and a master id. It is Parcelable so
 * it can be passed between Android components. writeToParcel and the Parcel constructor form a
 * matched pair that must read and write the same values in the same order. That order is not the
 * field declaration order: numIncludedSubstitutes and masterId go after the four booleans. Every
 * field is a nullable wrapper, so null is encoded explicitly in the parcel rather than lost.
 */
package rocks.konzertmeister.production.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import rocks.konzertmeister.production.model.IdHolder;

public class PaymentPlanDto implements IdHolder, Parcelable {
    private Long id;
    private Long orgId;
    private String type;
    private Integer numCurrentMembers;
    private Integer numIncludedMembers;
    private Integer numIncludedSubstitutes;
    private Boolean addingMembersAvailable;
    private Boolean proFeaturesAvailable;
    private Boolean createAppointmentAvailable;
    private Boolean createFileItemAvailable;
    private Long masterId;
    /**
     * Android uses this to rebuild instances from a parcel; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<PaymentPlanDto> CREATOR = new Creator<PaymentPlanDto>() {
        @Override
        public PaymentPlanDto createFromParcel(Parcel in) {
            return new PaymentPlanDto(in);
        }

        @Override
        public PaymentPlanDto[] newArray(int size) {
            return new PaymentPlanDto[size];
        }
    };

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getNumCurrentMembers() {
        return numCurrentMembers;
    }

    public void setNumCurrentMembers(Integer numCurrentMembers) {
        this.numCurrentMembers = numCurrentMembers;
    }

    public Integer getNumIncludedMembers() {
        return numIncludedMembers;
    }

    public void setNumIncludedMembers(Integer numIncludedMembers) {
        this.numIncludedMembers = numIncludedMembers;
    }

    public Boolean getAddingMembersAvailable() {
        return addingMembersAvailable;
    }

    public void setAddingMembersAvailable(Boolean addingMembersAvailable) {
        this.addingMembersAvailable = addingMembersAvailable;
    }

    public Boolean getProFeaturesAvailable() {
        return proFeaturesAvailable;
    }

    public void setProFeaturesAvailable(Boolean proFeaturesAvailable) {
        this.proFeaturesAvailable = proFeaturesAvailable;
    }

    public Boolean getCreateAppointmentAvailable() {
        return createAppointmentAvailable;
    }

    public void setCreateAppointmentAvailable(Boolean createAppointmentAvailable) {
        this.createAppointmentAvailable = createAppointmentAvailable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getCreateFileItemAvailable() {
        return createFileItemAvailable;
    }

    public void setCreateFileItemAvailable(Boolean createFileItemAvailable) {
        this.createFileItemAvailable = createFileItemAvailable;
    }

    public Integer getNumIncludedSubstitutes() {
        return numIncludedSubstitutes;
    }

    public void setNumIncludedSubstitutes(Integer numIncludedSubstitutes) {
        this.numIncludedSubstitutes = numIncludedSubstitutes;
    }

    public Long getMasterId() {
        return masterId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    /**
     * Reads back exactly what writeToParcel wrote, one marker byte per field followed by its value
     * if present; adding, removing or reordering a field here without the same change in
     * writeToParcel shifts every later read.
     */
    protected PaymentPlanDto(Parcel in) {
        byte tmpId = in.readByte();
        // Numbers and the type string use a presence byte, 0 for null, otherwise a value follows,
        // so a missing value costs one byte and no readLong or readInt.
        id = tmpId == 0 ? null : in.readLong();
        byte tmpOrgId = in.readByte();
        orgId = tmpOrgId == 0 ? null : in.readLong();
        byte tmpType = in.readByte();
        type = tmpType == 0 ? null : in.readString();
        byte tmpNumCurrentMembers = in.readByte();
        numCurrentMembers = tmpNumCurrentMembers == 0 ? null : in.readInt();
        byte tmpNumIncludedMembers = in.readByte();
        numIncludedMembers = tmpNumIncludedMembers == 0 ? null : in.readInt();
        byte tmpAddingMembersAvailable = in.readByte();
        // Booleans use a single three-state byte with no value after it: 2 means null, 0 false,
        // and any other value true. So a stored 1 gives true and a stored 2 gives null.
        addingMembersAvailable = tmpAddingMembersAvailable == 2 ? null : tmpAddingMembersAvailable != 0;
        byte tmpProFeaturesAvailable = in.readByte();
        proFeaturesAvailable = tmpProFeaturesAvailable == 2 ? null : tmpProFeaturesAvailable != 0;
        byte tmpCreateAppointmentAvailable = in.readByte();
        createAppointmentAvailable = tmpCreateAppointmentAvailable == 2 ? null : tmpCreateAppointmentAvailable != 0;
        byte tmpCreateFileItemAvailable = in.readByte();
        createFileItemAvailable = tmpCreateFileItemAvailable == 2 ? null : tmpCreateFileItemAvailable != 0;
        byte tmpNumIncludedSubstitutes = in.readByte();
        numIncludedSubstitutes = tmpNumIncludedSubstitutes == 0 ? null : in.readInt();
        byte tmpMasterId = in.readByte();
        masterId = tmpMasterId == 0 ? null : in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (orgId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(orgId);
        }
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(type);
        }
        if (numCurrentMembers == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numCurrentMembers);
        }
        if (numIncludedMembers == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numIncludedMembers);
        }
        if (addingMembersAvailable == null) {
            // For Boolean fields the marker itself is the value, so null writes 2, true writes 1
            // and false writes 0, with nothing written after it.
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (addingMembersAvailable ? 1 : 0));
        }
        if (proFeaturesAvailable == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (proFeaturesAvailable ? 1 : 0));
        }
        if (createAppointmentAvailable == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (createAppointmentAvailable ? 1 : 0));
        }
        if (createFileItemAvailable == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (createFileItemAvailable ? 1 : 0));
        }
        if (numIncludedSubstitutes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numIncludedSubstitutes);
        }
        if (masterId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(masterId);
        }
    }
}
