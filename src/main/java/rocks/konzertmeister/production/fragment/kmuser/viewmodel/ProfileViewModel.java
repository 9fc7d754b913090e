/*
 * Holds the logged-in user's profile fields and notification settings as data-binding observables,
 * seeded from the user cached in LocalStorage. Toggling any of the eleven listened settings
 * immediately sends a full update through KmUserRestService. Each update response, whether
 * accepted or rejected, leads to a reload from the server, which re-stores the user and refills
 * every field. Avatar uploads go through UploadRestService, and a cleanup method unregisters push
 * and clears the stored tokens and user.
 */
package rocks.konzertmeister.production.fragment.kmuser.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.formatter.AddressFormatter;
import rocks.konzertmeister.production.fragment.GeneralCallback;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.image.ImageUploadResultDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserDto;
import rocks.konzertmeister.production.model.user.UserSort;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.UploadRestService;
import rocks.konzertmeister.production.util.BoolUtil;

public class ProfileViewModel extends BaseObservable {

    /**
     * Nothing in this class sets this to true; it is only cleared after an update response
     * arrives, and callers set it through the public setter.
     */
    private boolean unsavedChanges = false;
    private ObservableField<String> firstname = new ObservableField<>();
    private ObservableField<String> lastname = new ObservableField<>();
    private ObservableField<String> mail = new ObservableField<>();
    private ObservableField<String> mobile = new ObservableField<>();
    private ObservableField<String> address = new ObservableField<>();

    /**
     * These setting fields hold null until fillValues runs, and getUpdateObject copies them into
     * the update DTO as they stand.
     */
    private ObservableField<Boolean> settingMail = new ObservableField<>();
    private ObservableField<Boolean> settingMailPinnwall = new ObservableField<>();
    private ObservableField<Boolean> settingPush = new ObservableField<>();
    private ObservableField<Boolean> settingAppReminder = new ObservableField<>();
    private ObservableField<Boolean> settingSms = new ObservableField<>();
    private ObservableField<Boolean> settingTracking = new ObservableField<>();
    private ObservableField<Boolean> settingAllowGoogle = new ObservableField<>();
    private ObservableField<Boolean> settingAutoAttendAppointmentOnCreate = new ObservableField<>();
    private ObservableField<Boolean> settingNewsletter = new ObservableField<>();
    private ObservableField<Boolean> settingShowAttendanceProfilePictures = new ObservableField<>();
    private ObservableField<Boolean> settingShowDashboardAsStart = new ObservableField<>();

    /**
     * The preview flag starts false, is never filled from the user, has no change listener and is
     * not included in the update DTO.
     */
    private ObservableField<Boolean> settingEnablePreview = new ObservableField<>(false);

    /**
     * Birthday, address and the two sort choices are plain fields, not observables, so changing
     * them sends nothing by itself; they are only sent with the next update.
     */
    private Calendar selectedBirthday;
    private AddressDto selectedAddress;
    private UserSort selectedUserSort;
    private UserSort selectedUserDisplay;
    /**
     * Snapshot of the current user, replaced by every successful update or reload; its id is
     * stamped on each update and avatar upload.
     */
    private KmUserDto loggedIn;

    private LocalStorage localStorage;
    private KmUserRestService kmUserRestService;
    private UploadRestService uploadRestService;
    /**
     * Every reload response and failure stops this view's refresh spinner; setSwipeRefreshLayout
     * lets a new view replace it.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private PushRegistration pushRegistration;
    private Context context;

    public ProfileViewModel(LocalStorage localStorage, KmUserRestService kmUserRestService, UploadRestService uploadRestService, SwipeRefreshLayout swipeRefreshLayout, PushRegistration pushRegistration, Context context) {
        this.localStorage = localStorage;
        this.context = context;
        this.kmUserRestService = kmUserRestService;
        this.uploadRestService = uploadRestService;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.pushRegistration = pushRegistration;

        // fillValues dereferences this user right away, so a user must already be stored before
        // this view model is built.
        loggedIn = localStorage.getLoggedInUser();

        // Fields are filled before the listeners are attached, so the initial values do not each
        // fire a server update.
        fillValues();
        addSettingChangedListener(settingMail, settingAllowGoogle, settingMailPinnwall, settingPush, settingSms, settingAppReminder, settingAutoAttendAppointmentOnCreate, settingTracking, settingNewsletter, settingShowAttendanceProfilePictures, settingShowDashboardAsStart);
    }

    /**
     * Every listened setting runs the same callback, which builds the update from all current
     * fields (null dto), marks it as not a password change and passes no callback.
     */
    private void addSettingChangedListener(ObservableField<Boolean>... observableList) {
        for (ObservableField<Boolean> observable : observableList) {
            observable.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // ObservableField only notifies when a value actually changes, so a later
                    // refill that leaves a toggle as it was sends nothing, while one that flips it
                    // triggers another update.
                    updateLoggedIn(null, false, null);
                }
            });
        }
    }

    /**
     * Copies the current user into the bound fields; it runs at construction and after each
     * reload.
     */
    private void fillValues() {
        firstname.set(loggedIn.getFirstname());
        lastname.set(loggedIn.getLastname());
        mail.set(loggedIn.getMail());
        mobile.set(loggedIn.getMobilePhone());

        // A null birthday or address from the server leaves the previous selection in place
        // instead of clearing it.
        if (loggedIn.getBirthday() != null) {
            this.selectedBirthday = loggedIn.getBirthday();
        }

        settingMail.set(BoolUtil.isTrue(loggedIn.isMailEnabled()));
        settingMailPinnwall.set(BoolUtil.isTrue(loggedIn.isMailPinnwallEnabled()));
        settingPush.set(BoolUtil.isTrue(loggedIn.isPushEnabled()));
        settingAppReminder.set(BoolUtil.isTrue(loggedIn.isLocalAppReminderEnabled()));
        settingSms.set(BoolUtil.isTrue(loggedIn.isSmsEnabled()));
        settingTracking.set(BoolUtil.isTrue(loggedIn.isTrackingEnabled()));
        settingAllowGoogle.set(BoolUtil.isTrue(loggedIn.getAllowGoogleServices()));
        settingAutoAttendAppointmentOnCreate.set(BoolUtil.isTrue(loggedIn.getAutoAttendAppointmentOnCreate()));
        settingNewsletter.set(BoolUtil.isTrue(loggedIn.getNewsletterEnabled()));
        settingShowAttendanceProfilePictures.set(BoolUtil.isTrue(loggedIn.getShowAttendanceProfilePictures()));
        settingShowDashboardAsStart.set(BoolUtil.isTrue(loggedIn.getShowDashboardOnStart()));

        if (loggedIn.getAddress() != null) {
            this.selectedAddress = loggedIn.getAddress();
            this.address.set(AddressFormatter.getReadable(loggedIn.getAddress(), context));
        }

        // A missing sort or display order falls back to FIRST_LAST, so both are non-null after
        // filling.
        selectedUserSort = loggedIn.getUserSort() != null ? loggedIn.getUserSort() : UserSort.FIRST_LAST;
        selectedUserDisplay = loggedIn.getUserDisplay() != null ? loggedIn.getUserDisplay() : UserSort.FIRST_LAST;
    }

    /**
     * Fetches the user from the server and, only when a body is returned, stores it, replaces the
     * snapshot and refills the fields before calling the callback; with an empty body the callback
     * is skipped.
     */
    public void reloadLoggedInUser(final GeneralCallback callback) {
        kmUserRestService.getLoggedInUser(new Callback<KmUserDto>() {
            @Override
            public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                KmUserDto loggedInUser = response.body();
                if (loggedInUser != null) {
                    localStorage.storeLoggedInUser(loggedInUser);
                    loggedIn = loggedInUser;
                    fillValues();

                    if (callback != null) {
                        callback.onEvent();
                    }
                }

                // The spinner is stopped whether or not a body was returned.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<KmUserDto> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Unregisters push through the static PushRegistration call, then removes the JWT, the refresh
     * token, the user id and the cached user from local storage.
     */
    public void unregisterFromPushNotificationsAndRemoveToken() {
        PushRegistration.unregisterPush();
        localStorage.removeJwtToken();
        localStorage.removeRefreshToken();
        localStorage.removeLoggedInUserId();
        localStorage.removeLoggedInUser();
    }

    /**
     * Builds a full update from the current fields. Empty first name, last name or mail are left
     * unset on the DTO; for example, a last name of "" is not sent. Mobile, birthday, sort,
     * display and address are copied even when null.
     */
    private UpdateKmUserDto getUpdateObject() {
        UpdateKmUserDto dtoToUpdate = new UpdateKmUserDto();

        dtoToUpdate.setId(loggedIn.getId());

        if (firstname.get().length() > 0) {
            dtoToUpdate.setFirstname(firstname.get());
        }

        if (lastname.get() != null && lastname.get().length() > 0) {
            dtoToUpdate.setLastname(lastname.get());
        }

        if (mail.get().length() > 0) {
            dtoToUpdate.setMail(mail.get());
        }

        dtoToUpdate.setMobilePhone(mobile.get());

        dtoToUpdate.setBirthday(this.selectedBirthday);
        dtoToUpdate.setUserSort(this.selectedUserSort);
        dtoToUpdate.setUserDisplay(this.selectedUserDisplay);

        dtoToUpdate.setAddress(this.selectedAddress);

        // All eleven listened settings are sent with their current values on every update, not
        // just the one that changed.
        dtoToUpdate.setPushEnabled(settingPush.get());
        dtoToUpdate.setMailEnabled(settingMail.get());
        dtoToUpdate.setMailPinnwallEnabled(settingMailPinnwall.get());
        dtoToUpdate.setAllowGoogleServices(settingAllowGoogle.get());
        dtoToUpdate.setTrackingEnabled(settingTracking.get());
        dtoToUpdate.setSmsEnabled(settingSms.get());
        dtoToUpdate.setLocalAppReminderEnabled(settingAppReminder.get());
        dtoToUpdate.setAutoAttendAppointmentOnCreate(settingAutoAttendAppointmentOnCreate.get());
        dtoToUpdate.setNewsletterEnabled(settingNewsletter.get());
        dtoToUpdate.setShowAttendanceProfilePictures(settingShowAttendanceProfilePictures.get());
        dtoToUpdate.setShowDashboardOnStart(settingShowDashboardAsStart.get());

        return dtoToUpdate;
    }


    /**
     * Sends either a caller-supplied DTO, stamped with the logged-in id, or a full one built from
     * the fields. The password flag only chooses the success toast. The callback is passed on to
     * the reload that follows a response.
     */
    public void updateLoggedIn(UpdateKmUserDto dto, final boolean password, final GeneralCallback callback) {
        UpdateKmUserDto dtoToUpdate;
        if (dto == null) {
            dtoToUpdate = getUpdateObject();
        } else {
            dtoToUpdate = dto;
            dtoToUpdate.setId(loggedIn.getId());
        }

        // Captured before the call so the response handler knows whether this request carried a
        // push setting; for example, a DTO with only a new password has no push flag and cannot
        // trigger registration.
        final boolean pushUpdated = dtoToUpdate.getPushEnabled() != null;

        kmUserRestService.update(dtoToUpdate, new Callback<KmUserDto>() {
            @Override
            public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                // On success the response becomes the new snapshot and is stored before the
                // reload, so local storage matches the server even if the reload fails.
                if (response.isSuccessful()) {
                    loggedIn = response.body();

                    if (password) {
                        Toast.makeText(context, R.string.suc_reset_password, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, R.string.suc_save, Toast.LENGTH_SHORT).show();
                    }

                    localStorage.storeLoggedInUser(loggedIn);

                    // Registration runs only when this request carried the push flag and the
                    // server now reports push as enabled; disabling push does not unregister here.
                    if (pushUpdated && loggedIn.isPushEnabled()) {
                        pushRegistration.registerPush();
                    }

                    // The reload refills the fields from the server, which can itself fire setting
                    // listeners if a value differs.
                    reloadLoggedInUser(callback);
                    setUnsavedChanges(false);
                } else {
                    // On a rejected update the error body is shown and the user is still reloaded,
                    // so the fields revert to the server's state and the flag is cleared.
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                    reloadLoggedInUser(callback);
                    setUnsavedChanges(false);
                }
            }

            @Override
            public void onFailure(Call<KmUserDto> call, Throwable throwable) {
                // A network failure only shows a generic save error; there is no reload, the
                // fields keep their local values and unsavedChanges is untouched.
                new ErrorDisplayHelper(context,
                        context.getString(R.string.err_general_save_header),
                        context.getString(R.string.err_general_save_body)).handleError();
            }
        });
    }

    /**
     * The callback runs on any HTTP response, including unsuccessful ones; only a transport
     * failure shows an error, using the throwable's message.
     */
    public void uploadUserAvatar(SelectedLocalFile selectedLocalFile, final GeneralCallback callback) {
        this.uploadRestService.uploadUserAvatarImage(loggedIn.getId(), selectedLocalFile, context, new Callback<ImageUploadResultDto>() {
            @Override
            public void onResponse(Call<ImageUploadResultDto> call, Response<ImageUploadResultDto> response) {
                callback.onEvent();
            }

            @Override
            public void onFailure(Call<ImageUploadResultDto> call, Throwable t) {
                new ErrorDisplayHelper(context, "error", t.getMessage()).handleError();
            }
        });
    }

    /**
     * Each bindable getter returns the same observable instance for the life of the view model, so
     * two-way bindings write straight into the fields that getUpdateObject reads.
     */
    @Bindable
    public ObservableField<String> getFirstname() {
        return firstname;
    }

    @Bindable
    public ObservableField<String> getLastname() {
        return lastname;
    }

    @Bindable
    public ObservableField<String> getAddress() {
        return address;
    }

    @Bindable
    public ObservableField<String> getMail() {
        return mail;
    }

    @Bindable
    public ObservableField<String> getMobile() {
        return mobile;
    }

    @Bindable
    public ObservableField<Boolean> getSettingMail() {
        return settingMail;
    }

    @Bindable
    public ObservableField<Boolean> getSettingMailPinnwall() {
        return settingMailPinnwall;
    }

    @Bindable
    public ObservableField<Boolean> getSettingPush() {
        return settingPush;
    }


    @Bindable
    public ObservableField<Boolean> getSettingAppReminder() {
        return settingAppReminder;
    }


    @Bindable
    public ObservableField<Boolean> getSettingSms() {
        return settingSms;
    }


    @Bindable
    public ObservableField<Boolean> getSettingTracking() {
        return settingTracking;
    }


    @Bindable
    public ObservableField<Boolean> getSettingAllowGoogle() {
        return settingAllowGoogle;
    }


    @Bindable
    public ObservableField<Boolean> getSettingAutoAttendAppointmentOnCreate() {
        return settingAutoAttendAppointmentOnCreate;
    }


    @Bindable
    public ObservableField<Boolean> getSettingNewsletter() {
        return this.settingNewsletter;
    }


    @Bindable
    public ObservableField<Boolean> getSettingShowAttendanceProfilePictures() {
        return this.settingShowAttendanceProfilePictures;
    }


    @Bindable
    public ObservableField<Boolean> getSettingShowDashboardAsStart() {
        return this.settingShowDashboardAsStart;
    }

    @Bindable
    public ObservableField<Boolean> getSettingEnablePreview() {
        return settingEnablePreview;
    }

    /**
     * Setting the birthday does not trigger an update; the value is sent with the next update.
     */
    public Calendar getSelectedBirthday() {
        return selectedBirthday;
    }

    public void setSelectedBirthday(Calendar selectedBirthday) {
        this.selectedBirthday = selectedBirthday;
    }

    public AddressDto getSelectedAddress() {
        return selectedAddress;
    }

    /**
     * Also refreshes the readable address text, so the bound address field follows the selection.
     */
    public void setSelectedAddress(AddressDto selectedAddress) {
        this.selectedAddress = selectedAddress;
        this.address.set(AddressFormatter.getReadable(selectedAddress, context));
    }

    public UserSort getSelectedUserSort() {
        return selectedUserSort;
    }

    /**
     * Sort and display choices, like the birthday, wait for the next update before reaching the
     * server.
     */
    public void setSelectedUserSort(UserSort selectedUserSort) {
        this.selectedUserSort = selectedUserSort;
    }

    public UserSort getSelectedUserDisplay() {
        return selectedUserDisplay;
    }

    public void setSelectedUserDisplay(UserSort selectedUserDisplay) {
        this.selectedUserDisplay = selectedUserDisplay;
    }

    public KmUserDto getLoggedIn() {
        return loggedIn;
    }

    /**
     * Lets a recreated view supply its own refresh layout so later reloads stop the right spinner.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public boolean isUnsavedChanges() {
        return unsavedChanges;
    }

    /**
     * Cleared by both response branches of updateLoggedIn.
     */
    public void setUnsavedChanges(boolean unsavedChanges) {
        this.unsavedChanges = unsavedChanges;
    }
}
