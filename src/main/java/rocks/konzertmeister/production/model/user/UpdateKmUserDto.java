/*
 * Mutable data holder for a user's profile edit: name, mail, password, phone, birthday, address
 * and a set of on/off preferences, each read and written through a plain getter/setter pair with
 * no checks or conversions. Every field has an object type, so any of them can stay null when
 * unset, and the class never fills in defaults.
 */
package rocks.konzertmeister.production.model.user;

import java.util.Calendar;

import rocks.konzertmeister.production.model.address.AddressDto;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * and is filled through the setters.
 */
public class UpdateKmUserDto {

    /**
     * Boxed Long, so an unset id stays null rather than 0.
     */
    private Long id;
    private String firstname;
    private String lastname;
    private String mail;
    /**
     * Stored and returned exactly as given, with no hashing, trimming or length check in this
     * class.
     */
    private String password;
    /**
     * These preferences use Boolean rather than boolean, so null, true and false are three
     * distinct states; unboxing a null getter result into a boolean throws NullPointerException.
     */
    private Boolean mailEnabled;
    private Boolean localAppReminderEnabled;
    private Boolean pushEnabled;
    private Boolean smsEnabled;
    private String mobilePhone;
    /**
     * A mutable Calendar reference: the setter stores and the getter returns the same object, so a
     * caller who changes it afterwards also changes this DTO.
     */
    private Calendar birthday;
    private Boolean mailPinnwallEnabled;
    private Boolean touAccepted;
    /**
     * An Integer that may be null; unboxing it to int without a null check throws.
     */
    private Integer touAcceptedVersion;
    private Boolean allowGoogleServices;
    private Boolean autoAttendAppointmentOnCreate;
    private Boolean trackingEnabled;
    private Boolean newsletterEnabled;
    private Boolean showAttendanceProfilePictures;
    private Boolean showDashboardOnStart;
    /**
     * Both userSort and userDisplay use the UserSort type, so each holds FIRST_LAST, LAST_FIRST or
     * null.
     */
    private UserSort userSort;
    private UserSort userDisplay;
    /**
     * A nested object held by reference, like birthday; edits to the AddressDto after setAddress
     * show through this DTO.
     */
    private AddressDto address;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getMailEnabled() {
        return mailEnabled;
    }

    public void setMailEnabled(Boolean mailEnabled) {
        this.mailEnabled = mailEnabled;
    }

    public Boolean getLocalAppReminderEnabled() {
        return localAppReminderEnabled;
    }

    public void setLocalAppReminderEnabled(Boolean localAppReminderEnabled) {
        this.localAppReminderEnabled = localAppReminderEnabled;
    }

    public Boolean getPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(Boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public Boolean getSmsEnabled() {
        return smsEnabled;
    }

    public void setSmsEnabled(Boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public Boolean getTouAccepted() {
        return touAccepted;
    }

    public void setTouAccepted(Boolean touAccepted) {
        this.touAccepted = touAccepted;
    }

    public Boolean getTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public Boolean getMailPinnwallEnabled() {
        return mailPinnwallEnabled;
    }

    public void setMailPinnwallEnabled(Boolean mailPinnwallEnabled) {
        this.mailPinnwallEnabled = mailPinnwallEnabled;
    }

    public UserSort getUserSort() {
        return userSort;
    }

    public void setUserSort(UserSort userSort) {
        this.userSort = userSort;
    }

    public UserSort getUserDisplay() {
        return userDisplay;
    }

    /**
     * This setter takes a UserSort and writes it only to userDisplay; userSort keeps its own
     * value.
     */
    public void setUserDisplay(UserSort userDisplay) {
        this.userDisplay = userDisplay;
    }

    public Boolean getAllowGoogleServices() {
        return allowGoogleServices;
    }

    public void setAllowGoogleServices(Boolean allowGoogleServices) {
        this.allowGoogleServices = allowGoogleServices;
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

    public Integer getTouAcceptedVersion() {
        return touAcceptedVersion;
    }

    public void setTouAcceptedVersion(Integer touAcceptedVersion) {
        this.touAcceptedVersion = touAcceptedVersion;
    }

    public Boolean getAutoAttendAppointmentOnCreate() {
        return autoAttendAppointmentOnCreate;
    }

    public void setAutoAttendAppointmentOnCreate(Boolean autoAttendAppointmentOnCreate) {
        this.autoAttendAppointmentOnCreate = autoAttendAppointmentOnCreate;
    }

    public Boolean getNewsletterEnabled() {
        return newsletterEnabled;
    }

    public void setNewsletterEnabled(Boolean newsletterEnabled) {
        this.newsletterEnabled = newsletterEnabled;
    }

    public Boolean getShowAttendanceProfilePictures() {
        return showAttendanceProfilePictures;
    }

    public void setShowAttendanceProfilePictures(Boolean showAttendanceProfilePictures) {
        this.showAttendanceProfilePictures = showAttendanceProfilePictures;
    }

    public Boolean getShowDashboardOnStart() {
        return showDashboardOnStart;
    }

    public void setShowDashboardOnStart(Boolean showDashboardOnStart) {
        this.showDashboardOnStart = showDashboardOnStart;
    }
}
