/*
 * Models a user account as a mutable bean that also implements Android's Parcelable, so an
 * instance can be flattened into a Parcel and rebuilt from it. writeToParcel and the Parcel
 * constructor form a pair: they must handle the same fields in the same order with the same
 * encodings, because the reader only consumes values one after another. The role checks read the
 * leader and co-leader organisation id lists, and name formatting is delegated to NameUtil. Fields
 * left out of that pair, such as tags, address, birthday, imageUrl and displayName, exist only in
 * memory and are null in an instance rebuilt from a parcel.
 */
package rocks.konzertmeister.production.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.NameUtil;
import rocks.konzertmeister.production.util.ParcelHelper;

public class KmUserDto implements IdHolder, Parcelable {

    /**
     * Both use the UserSort type; in the parcel each is carried as the constant's name string, or
     * as a null string when unset.
     */
    private UserSort userDisplay;
    private UserSort userSort;

    private List<TagDto> tags;

    private List<OrgDto> assignedSubOrgsAndGroups;

    /**
     * Boxed, so null means no id; the parcel writes a presence byte ahead of it.
     */
    private Long id;

    private URL imageUrl;
    private Boolean imageGenerated;

    private Boolean active;
    private Boolean pending;

    /**
     * Android formatted text; this field is never written to the parcel.
     */
    private Spanned displayName;

    private Boolean allowGoogleServices;

    /**
     * The mail value also marks subaccounts, because isSubaccount looks for a colon in it.
     */
    private String mail;
    private Boolean mailEnabled;
    private Boolean mailVerified;

    private Boolean smsEnabled;
    private String mobilePhone;

    private Boolean pushEnabled;

    private Boolean localAppReminderEnabled;

    private Boolean mailPinnwallEnabled;

    /**
     * These organisation id lists are read by the role checks below; each one is parcelled as a
     * presence byte followed by writeList.
     */
    private List<Long> liLeaderOrgs;
    private List<Long> liSecretaryOrgs;
    private List<Long> liCoLeaderOrgs;

    private AddressDto address;

    private Boolean touAccepted;

    /**
     * Boxed int; the parcel writes a presence byte, then writes the int only when a value is set.
     */
    private Integer touAcceptedVersion;

    private Boolean trackingEnabled;

    private String firstname;
    private String lastname;

    private Calendar birthday;

    private Boolean registered;
    private Boolean newsletterEnabled;

    private Boolean showAttendanceProfilePictures;


    private Boolean showDashboardOnStart;

    private Boolean realMail;

    /**
     * True only when mail is non-null and contains a colon anywhere: "a:b" gives true, and a value
     * with no colon gives false. The null check comes first so that contains never runs on a null
     * mail.
     */
    public boolean isSubaccount() {
        return mail != null && mail.contains(":");
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Passes only this user to NameUtil; the two overloads below also pass a second, current user.
     */
    public String getFullName() {
        return NameUtil.getFullNameSimple(this);
    }

    public String getFullName(KmUserDto currentUserDto) {
        return NameUtil.getFullName(this, currentUserDto);
    }

    public String getFullNameHtmlFormatted(KmUserDto currentUserDto) {
        return NameUtil.getFullNameHtmlFormatted(this, currentUserDto);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Like the other is-prefixed accessors here, this returns the boxed Boolean, which can be
     * null; unboxing a null in a condition throws NullPointerException.
     */
    public Boolean isRegistered() {
        return registered;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    public Boolean isMailEnabled() {
        return mailEnabled;
    }

    public void setMailEnabled(Boolean mailEnabled) {
        this.mailEnabled = mailEnabled;
    }

    public Boolean isLocalAppReminderEnabled() {
        return localAppReminderEnabled;
    }

    public void setLocalAppReminderEnabled(Boolean localAppReminderEnabled) {
        this.localAppReminderEnabled = localAppReminderEnabled;
    }

    public Boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(Boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public Boolean isSmsEnabled() {
        return smsEnabled;
    }

    public void setSmsEnabled(Boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public Boolean isRealMail() {
        return realMail;
    }

    public void setRealMail(Boolean realMail) {
        this.realMail = realMail;
    }

    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean isPending() {
        return pending;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public List<Long> getLiLeaderOrgs() {
        return liLeaderOrgs;
    }

    public void setLiLeaderOrgs(List<Long> liLeaderOrgs) {
        this.liLeaderOrgs = liLeaderOrgs;
    }

    public Boolean isMailVerified() {
        return mailVerified;
    }

    public void setMailVerified(Boolean mailVerified) {
        this.mailVerified = mailVerified;
    }

    public Boolean isTouAccepted() {
        return touAccepted;
    }

    public void setTouAccepted(Boolean touAccepted) {
        this.touAccepted = touAccepted;
    }

    public Boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public Boolean isMailPinnwallEnabled() {
        return mailPinnwallEnabled;
    }

    public void setMailPinnwallEnabled(Boolean mailPinnwallEnabled) {
        this.mailPinnwallEnabled = mailPinnwallEnabled;
    }

    public Calendar getBirthday() {
        return birthday;
    }

    public void setBirthday(Calendar birthday) {
        this.birthday = birthday;
    }

    public AddressDto getAddress() {
        return address;
    }

    public void setAddress(AddressDto address) {
        this.address = address;
    }

    public Boolean getAllowGoogleServices() {
        return allowGoogleServices;
    }

    public void setAllowGoogleServices(Boolean allowGoogleServices) {
        this.allowGoogleServices = allowGoogleServices;
    }

    public List<Long> getLiSecretaryOrgs() {
        return liSecretaryOrgs;
    }

    public void setLiSecretaryOrgs(List<Long> liSecretaryOrgs) {
        this.liSecretaryOrgs = liSecretaryOrgs;
    }

    public Integer getTouAcceptedVersion() {
        return touAcceptedVersion;
    }

    public void setTouAcceptedVersion(Integer touAcceptedVersion) {
        this.touAcceptedVersion = touAcceptedVersion;
    }

    /**
     * Declared between accessors, but parcelled like the other flags, directly after
     * touAcceptedVersion.
     */
    private Boolean autoAttendAppointmentOnCreate;
    public Boolean getAutoAttendAppointmentOnCreate() {
        return autoAttendAppointmentOnCreate;
    }
    public void setAutoAttendAppointmentOnCreate(Boolean autoAttendAppointmentOnCreate) {
        this.autoAttendAppointmentOnCreate = autoAttendAppointmentOnCreate;
    }

    public URL getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(URL imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getNewsletterEnabled() {
        return newsletterEnabled;
    }

    public void setNewsletterEnabled(Boolean newsletterEnabled) {
        this.newsletterEnabled = newsletterEnabled;
    }

    public Boolean getImageGenerated() {
        return imageGenerated;
    }

    public void setImageGenerated(Boolean imageGenerated) {
        this.imageGenerated = imageGenerated;
    }

    /**
     * Lets code build an empty instance and fill it through the setters, alongside the Parcel
     * constructor.
     */
    public KmUserDto() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
     * Adding, removing or reordering a read on one side without the other shifts every later value
     * into the wrong field.
     */
    protected KmUserDto(Parcel in) {

        // A byte of 0 means the writer had a null id and no long follows, so readLong is skipped.
        // For example, a null id is written as the single byte 0 and is read back as null.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        firstname = in.readString();
        lastname = in.readString();
        mail = in.readString();
        mobilePhone = in.readString();
        // Each flag was written as one int by ParcelHelper.getForBoolean and is decoded here by
        // ParcelHelper.getBoolean, so the two helpers must stay inverses of each other.
        registered = ParcelHelper.getBoolean(in.readInt());
        mailEnabled = ParcelHelper.getBoolean(in.readInt());
        localAppReminderEnabled = ParcelHelper.getBoolean(in.readInt());
        pushEnabled = ParcelHelper.getBoolean(in.readInt());
        smsEnabled = ParcelHelper.getBoolean(in.readInt());
        realMail = ParcelHelper.getBoolean(in.readInt());
        active = ParcelHelper.getBoolean(in.readInt());
        pending = ParcelHelper.getBoolean(in.readInt());
        mailVerified = ParcelHelper.getBoolean(in.readInt());
        touAccepted = ParcelHelper.getBoolean(in.readInt());
        trackingEnabled = ParcelHelper.getBoolean(in.readInt());
        // A list is present only when the byte is 1. The list is created first because readList
        // fills an existing list, and the Long class loader resolves its elements.
        if (in.readByte() == 0x01) {
            liLeaderOrgs = new ArrayList<Long>();
            in.readList(liLeaderOrgs, Long.class.getClassLoader());
        } else {
            liLeaderOrgs = null;
        }
        mailPinnwallEnabled = ParcelHelper.getBoolean(in.readInt());

        // A null or empty string leaves userDisplay null. Any other string must exactly match a
        // UserSort constant name, or valueOf throws IllegalArgumentException.
        String readString = in.readString();
        if (readString != null && readString.length() > 0) {
            userDisplay = UserSort.valueOf(readString);
        }

        // The same slot logic applies to userSort, which is read second because it was written
        // second.
        readString = in.readString();
        if (readString != null && readString.length() > 0) {
            userSort = UserSort.valueOf(readString);
        }

        // Uses the same presence-byte scheme as liLeaderOrgs.
        if (in.readByte() == 0x01) {
            liSecretaryOrgs = new ArrayList<Long>();
            in.readList(liSecretaryOrgs, Long.class.getClassLoader());
        } else {
            liSecretaryOrgs = null;
        }

        allowGoogleServices = ParcelHelper.getBoolean(in.readInt());
        // A presence byte comes before touAcceptedVersion, as for id. 0 means null and no int follows.
        if (in.readByte() == 0) {
            touAcceptedVersion = null;
        } else {
            touAcceptedVersion = in.readInt();
        }
        // These three flags follow touAcceptedVersion in the same order the writer uses.
        autoAttendAppointmentOnCreate = ParcelHelper.getBoolean(in.readInt());
        newsletterEnabled = ParcelHelper.getBoolean(in.readInt());
        showAttendanceProfilePictures = ParcelHelper.getBoolean(in.readInt());
        // liCoLeaderOrgs is the last value in the parcel, so a new field read after it must also
        // be written after it at the end of writeToParcel.
        if (in.readByte() == 0x01) {
            liCoLeaderOrgs = new ArrayList<Long>();
            in.readList(liCoLeaderOrgs, Long.class.getClassLoader());
        } else {
            liCoLeaderOrgs = null;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable value gets a leading byte, 0 for null and 1 for present, so the reader
        // knows whether to read the value at all.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(id);
        }
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(mail);
        dest.writeString(mobilePhone);
        // Each Boolean flag always takes one int slot from ParcelHelper.getForBoolean, whatever it
        // holds, which keeps later positions fixed.
        dest.writeInt(ParcelHelper.getForBoolean(registered));
        dest.writeInt(ParcelHelper.getForBoolean(mailEnabled));
        dest.writeInt(ParcelHelper.getForBoolean(localAppReminderEnabled));
        dest.writeInt(ParcelHelper.getForBoolean(pushEnabled));
        dest.writeInt(ParcelHelper.getForBoolean(smsEnabled));
        dest.writeInt(ParcelHelper.getForBoolean(realMail));
        dest.writeInt(ParcelHelper.getForBoolean(active));
        dest.writeInt(ParcelHelper.getForBoolean(pending));
        dest.writeInt(ParcelHelper.getForBoolean(mailVerified));
        dest.writeInt(ParcelHelper.getForBoolean(touAccepted));
        dest.writeInt(ParcelHelper.getForBoolean(trackingEnabled));
        // A null list writes only the byte 0; a present list writes 1 and then the list, which the
        // reader restores into a new ArrayList.
        if (liLeaderOrgs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(liLeaderOrgs);
        }
        dest.writeInt(ParcelHelper.getForBoolean(mailPinnwallEnabled));

        // always write a slot so the reader stays aligned; null is read back as unset
        dest.writeString(userDisplay != null ? this.userDisplay.name() : null);
        dest.writeString(userSort != null ? this.userSort.name() : null);

        if (liSecretaryOrgs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(liSecretaryOrgs);
        }
        dest.writeInt(ParcelHelper.getForBoolean(allowGoogleServices));
        // Mirrors the reader's presence check: a single 0 for null, or a 1 followed by the int.
        if (touAcceptedVersion == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(touAcceptedVersion);
        }
        dest.writeInt(ParcelHelper.getForBoolean(autoAttendAppointmentOnCreate));
        dest.writeInt(ParcelHelper.getForBoolean(newsletterEnabled));
        dest.writeInt(ParcelHelper.getForBoolean(showAttendanceProfilePictures));

        // This is the final write, and it must stay last unless the reader's final read changes
        // with it.
        if (liCoLeaderOrgs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(liCoLeaderOrgs);
        }
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances. createFromParcel defers to
     * the Parcel constructor, and newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Parcelable.Creator<KmUserDto> CREATOR = new Parcelable.Creator<KmUserDto>() {
        @Override
        public KmUserDto createFromParcel(Parcel in) {
            return new KmUserDto(in);
        }

        @Override
        public KmUserDto[] newArray(int size) {
            return new KmUserDto[size];
        }
    };


    /**
     * True when the leader id list passes CollectionUtil.isNotEmpty; the ids themselves are not
     * inspected.
     */
    public boolean isLoggedInUserLeaderOfAnyOrg() {
        return CollectionUtil.isNotEmpty(getLiLeaderOrgs());
    }

    public boolean isLoggedInUserCoLeaderOfAnyOrg() {
        return CollectionUtil.isNotEmpty(getLiCoLeaderOrgs());
    }

    /**
     * The leader list is checked first, and the co-leader list is consulted only when that check
     * is false, through short-circuit evaluation.
     */
    public boolean isLoggedInUserLeaderOrCoLeaderOfAnyOrg() {
        return isLoggedInUserLeaderOfAnyOrg() || isLoggedInUserCoLeaderOfAnyOrg();
    }

    /**
     * A null id returns false at once. Otherwise the list must pass isNotEmpty before contains
     * runs, and contains compares Long values with equals: with [3, 7] and id 7 the result is true
     * even if the two Long objects differ.
     */
    public boolean isLLoggedInUserIsLeaderOfOrg(Long id) {
        if (id == null)
            return false;
        return CollectionUtil.isNotEmpty(getLiLeaderOrgs()) && getLiLeaderOrgs().contains(id);
    }


    /**
     * Applies the same rule as the leader check, but against liCoLeaderOrgs.
     */
    public boolean isLLoggedInUserIsCoLeaderOfOrg(Long id) {
        if (id == null)
            return false;
        return CollectionUtil.isNotEmpty(getLiCoLeaderOrgs()) && getLiCoLeaderOrgs().contains(id);
    }

    public List<TagDto> getTags() {
        return tags;
    }

    public void setTags(List<TagDto> tags) {
        this.tags = tags;
    }

    public UserSort getUserDisplay() {
        return userDisplay;
    }

    public void setUserDisplay(UserSort userDisplay) {
        this.userDisplay = userDisplay;
    }

    public UserSort getUserSort() {
        return userSort;
    }

    public void setUserSort(UserSort userSort) {
        this.userSort = userSort;
    }

    public Spanned getDisplayName() {
        return displayName;
    }

    public void setDisplayName(Spanned displayName) {
        this.displayName = displayName;
    }

    /**
     * representationParent and representationChild are declared below their accessors, and neither
     * is parcelled.
     */
    public Boolean getRepresentationParent() {
        return representationParent;
    }

    public void setRepresentationParent(Boolean representationParent) {
        this.representationParent = representationParent;
    }

    private Boolean representationParent;

    public Boolean getRepresentationChild() {
        return representationChild;
    }

    public void setRepresentationChild(Boolean representationChild) {
        this.representationChild = representationChild;
    }

    private Boolean representationChild;

    public Boolean getShowAttendanceProfilePictures() {
        return showAttendanceProfilePictures;
    }

    public void setShowAttendanceProfilePictures(Boolean showAttendanceProfilePictures) {
        this.showAttendanceProfilePictures = showAttendanceProfilePictures;
    }

    public List<Long> getLiCoLeaderOrgs() {
        return liCoLeaderOrgs;
    }

    public void setLiCoLeaderOrgs(List<Long> liCoLeaderOrgs) {
        this.liCoLeaderOrgs = liCoLeaderOrgs;
    }

    public List<OrgDto> getAssignedSubOrgsAndGroups() {
        return assignedSubOrgsAndGroups;
    }

    public void setAssignedSubOrgsAndGroups(List<OrgDto> assignedSubOrgsAndGroups) {
        this.assignedSubOrgsAndGroups = assignedSubOrgsAndGroups;
    }

    public Boolean getShowDashboardOnStart() {
        return showDashboardOnStart;
    }

    /**
     * The parameter name differs from the field, but the value is stored in showDashboardOnStart;
     * this flag is not parcelled.
     */
    public void setShowDashboardOnStart(Boolean showDashboardOnStartPage) {
        this.showDashboardOnStart = showDashboardOnStartPage;
    }
}
