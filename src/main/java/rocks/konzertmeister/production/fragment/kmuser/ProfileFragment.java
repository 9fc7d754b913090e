/*
 * Shows and edits the signed-in user's profile. It covers names, mail, mobile, birthday, address,
 * list sort and display choices, app language, the preview-features switch, the avatar, the
 * password and account deletion. onCreateView inflates the data binding and creates or reuses a
 * ProfileViewModel that holds the edited values, then initUI and initSpinners wire the widgets to
 * it. Ordinary edits only show the toolbar save entry; tapping it sends the view model's values
 * through updateLoggedIn. Language changes, the preview switch, avatar reset and upload, push
 * tests and account deletion act at once through Retrofit callbacks, and sub-screens replace
 * content_frame on the back stack.
 */
package rocks.konzertmeister.production.fragment.kmuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.LoginActivity;
import rocks.konzertmeister.production.databinding.FragmentProfileBinding;
import rocks.konzertmeister.production.dialog.KmAlertYesNo;
import rocks.konzertmeister.production.dialog.KmDatePickerDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.absence.PersonalAbsenceListFragment;
import rocks.konzertmeister.production.fragment.fileupload.FileUploadHelper;
import rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel;
import rocks.konzertmeister.production.fragment.org.address.AddressInputFragment;
import rocks.konzertmeister.production.fragment.representation.RepresentationParentListFragment;
import rocks.konzertmeister.production.fragment.representation.SubAccountListFragment;
import rocks.konzertmeister.production.fragment.representation.action.ResetPasswordAction;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.appointment.AppLanguage;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserLocaleDto;
import rocks.konzertmeister.production.model.user.UserSort;
import rocks.konzertmeister.production.security.PasswordUtil;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.AppLanguageUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.UserSortUtil;

/**
 * Fragment for showing the kmuser profile.
 */
public class ProfileFragment extends KmFragment {

    /**
     * Created only once per fragment instance and reused when the view is rebuilt, e.g. after
     * returning from a sub-screen via the back stack. Edits not yet saved therefore survive the
     * trip.
     */
    private ProfileViewModel pageViewModel;
    private FragmentProfileBinding binding;
    /**
     * Assigned in onCreateOptionsMenu and null until the menu is built, which is why every
     * listener that shows it checks for null first.
     */
    private MenuItem saveMenuItem;
    /**
     * Kept so initClickListeners can unregister the previous callback before adding a new one. The
     * observable lives in the reused view model, so each view rebuild would otherwise add one more
     * callback.
     */
    private Observable.OnPropertyChangedCallback previewCallback;

    /**
     * Survives view rebuilds like the view model; initUI either creates it or points it at the
     * newly inflated birthday field.
     */
    private KmDatePickerDialog birthdayDialog;

    private ArrayAdapter<String> languageAdapter;

    /**
     * Minimum accepted length for a new password: 8 characters pass, 7 are rejected in
     * updatePassword.
     */
    private static final int PASSWORD_LENGTH = 8;
    /**
     * Created lazily by the upload button or by onActivityResult, whichever runs first.
     */
    private FileUploadHelper fileUploadHelper;
    private ArrayAdapter<String> userSortAdapter;
    private ArrayAdapter<String> userDisplayAdapter;

    ///////////////////////////////////////////////////
    ////// LiFeCyClE
    ///////////////////////////////////////////////////

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        setToolbarTitle(getString(R.string.fragemnt_title_profile));
        setHasOptionsMenu(true);

        if (pageViewModel == null) {
            pageViewModel = new ProfileViewModel(localStorage, kmUserRestService, uploadRestService, binding.swiperefresh, pushRegistration, getContext());
        } else {
            // The existing view model still points at the old view's SwipeRefreshLayout, so it is
            // handed the new one.
            pageViewModel.setSwipeRefreshLayout(binding.swiperefresh);
        }
        binding.setModel(pageViewModel);

        initUI();
        // initSpinners runs after initUI and sets adapters, selections and listeners on all three
        // spinners.
        initSpinners();
        return binding.getRoot();
    }

    /***
     * Initialize the spinners.
     */
    private void initSpinners() {
        // Labels are added in enum declaration order, so a spinner position equals the enum
        // ordinal. Both setSelection(ordinal) and values()[position] below depend on this.
        final List<String> availableUserSorts = new ArrayList<>();
        for (UserSort sort : UserSort.values()) {
            availableUserSorts.add(getString(UserSortUtil.getUserSortStringValue(sort)));
        }
        this.userSortAdapter = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, availableUserSorts);
        binding.profileSortSpinner.setAdapter(userSortAdapter);
        // Selection is set before the listener is attached, so the setup itself goes through no
        // listener call made here.
        binding.profileSortSpinner.setSelection(pageViewModel.getSelectedUserSort().ordinal());
        binding.profileSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position straight back to the enum, e.g. position 0 selects
                // UserSort.values()[0]. Showing the save entry marks the choice as not yet saved.
                pageViewModel.setSelectedUserSort(UserSort.values()[position]);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clears the choice when the spinner reports no selection.
                pageViewModel.setSelectedUserSort(null);
            }
        });

        // The display spinner reuses the same label list as the sort spinner, because both choices
        // are UserSort values.
        userDisplayAdapter = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, availableUserSorts);
        binding.profileDisplaySpinner.setAdapter(userDisplayAdapter);
        binding.profileDisplaySpinner.setSelection(pageViewModel.getSelectedUserDisplay().ordinal());
        binding.profileDisplaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pageViewModel.setSelectedUserDisplay(UserSort.values()[position]);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                pageViewModel.setSelectedUserDisplay(null);
            }
        });

        // Built in AppLanguage declaration order, so position and ordinal match as for the sort
        // spinners.
        List<String> availableLanguages = new ArrayList<>();
        for (AppLanguage language : AppLanguage.values()) {
            availableLanguages.add(getString(AppLanguageUtil.getAppLanguageStringValue(language)));
        }
        languageAdapter = new ArrayAdapter<>(getContext(),
                R.layout.support_simple_spinner_dropdown_item, availableLanguages);
        binding.profileLanguageSpinner.setAdapter(languageAdapter);
        // Select the correct language.
        AppLanguage savedAppLanguage = localStorage.getSelectedAppLanguage();
        if (savedAppLanguage != null) {
            // Passing false sets the position without animation, before the listener below is
            // attached.
            binding.profileLanguageSpinner.setSelection(savedAppLanguage.ordinal(), false);
        } else {
            AppLanguage appLanguage = AppLanguageUtil.getByLocale(AppLanguageUtil.getCurrentLocale(getContext()));
            binding.profileLanguageSpinner.setSelection(appLanguage.ordinal(), false);
        }

        // Add listener
        binding.profileLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppLanguage appLanguage = AppLanguage.values()[position];
                // savedAppLanguage was captured once when the spinner was set up. If it was DE and
                // DE is reported, nothing happens; any other language is stored and sent. When
                // nothing was stored, every reported selection goes on to be stored and sent.
                if (savedAppLanguage == null || savedAppLanguage != appLanguage) {
                    // Put selected language into storage
                    localStorage.storeSelectedAppLanguage(appLanguage);

                    // Save on backend
                    UpdateKmUserLocaleDto dto = new UpdateKmUserLocaleDto();
                    // The backend receives the enum constant's name in lower case.
                    dto.setLocale(appLanguage.name().toLowerCase());
                    kmUserRestService.updateLocale(dto, new Callback<KmUserDto>() {
                        @Override
                        public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                            // checkSuccessAndHandleError comes from KmFragment; the toast and the
                            // activity restart happen only when it reports success.
                            if (checkSuccessAndHandleError(response)) {
                                Toast.makeText(ProfileFragment.this.getContext(), R.string.suc_save, Toast.LENGTH_SHORT).show();

                                // Restart the activity to make sure everything is in the correct language.
                                getActivity().recreate();
                            }
                        }

                        @Override
                        public void onFailure(Call<KmUserDto> call, Throwable throwable) {
                            // A network failure leaves the locally stored language as already set
                            // above.
                            new ErrorDisplayHelper(ProfileFragment.this.getActivity()).handleError();
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /***
     * Initialize the UI.
     */
    private void initUI() {

        // Birthday
        binding.profileInputBirthday.setInputType(InputType.TYPE_NULL);
        // With no input type, no focus and no key listener, the field cannot be typed into and
        // only serves as a target for the date dialog.
        binding.profileInputBirthday.setFocusable(false);
        binding.profileInputBirthday.setKeyListener(null);
        if (birthdayDialog == null) {
            // The dialog writes the picked date into the field in the day, month, year pattern
            // given. The empty callback means nothing else reacts to a pick.
            birthdayDialog = new KmDatePickerDialog(binding.profileInputBirthday, getContext(), afterDate -> {
            }, "dd. MM. yyyy");
        } else {
            // Rebinds the surviving dialog to the newly inflated field so picks land in the
            // visible view.
            birthdayDialog.refresh(binding.profileInputBirthday);
        }

        if (pageViewModel.getSelectedBirthday() != null) {
            // Restores a birthday held in the view model into the dialog, and through it into the
            // field, after a rebuild.
            birthdayDialog.updateSelected(pageViewModel.getSelectedBirthday());
        }

        // Help
        HelpDialogHelper.attachHelp(binding.profileSortHelp, getContext(), R.string.hlp_user_sort);
        HelpDialogHelper.attachHelp(binding.profileDisplayHelp, getContext(), R.string.hlp_user_display);
        HelpDialogHelper.attachHelp(binding.profileSubaccountHelp, getContext(), R.string.hlp_manage_subaccounts);
        HelpDialogHelper.attachHelp(binding.profileOrgRepresentationHelp, getContext(), R.string.hlp_manage_org_representations);
        HelpDialogHelper.attachHelp(binding.profileAbsencesHelp, getContext(), R.string.hlp_personal_absences);

        // Add listeners
        addTextChangedListener(binding.profileInputFirstname);
        addTextChangedListener(binding.profileInputLastname);
        addTextChangedListener(binding.profileInputMail);
        addTextChangedListener(binding.profileInputMobile);
        // Watching the birthday field too means a date picked in the dialog counts as an edit and
        // shows the save entry.
        addTextChangedListener(binding.profileInputBirthday);

        // Preselect data
        if (pageViewModel.getSelectedUserSort() != null) {
            // Restores spinner positions from the view model on rebuild; null values leave the
            // spinner at its default.
            binding.profileSortSpinner.setSelection(pageViewModel.getSelectedUserSort().ordinal());
        }
        if (pageViewModel.getSelectedUserDisplay() != null) {
            binding.profileDisplaySpinner.setSelection(pageViewModel.getSelectedUserDisplay().ordinal());
        }
        // The preview flag comes from local storage. Setting the observable here happens before
        // initClickListeners registers this view's callback further down in initUI.
        if (BoolUtil.isTrue(localStorage.getPreviewFeaturesEnabled())) {
            pageViewModel.getSettingEnablePreview().set(true);
            binding.profileSettingShowDashboardLayout.setVisibility(View.VISIBLE);
        } else {
            binding.profileSettingShowDashboardLayout.setVisibility(View.GONE);
        }

        // Both helpers read the user held by the view model, so they also run again after every
        // reload.
        handleAvatar();
        handleSectionVisibilities();

        initClickListeners();
    }

    /**
     * Renders the avatar from the user's image URL. The reset button is shown only when the image
     * is not flagged as generated, since resetting only applies to an uploaded picture.
     */
    private void handleAvatar() {
        // Handle avatar
        if (pageViewModel.getLoggedIn() != null) {
            KmUserImageUtil.handleImage(binding.userAvatar, pageViewModel.getLoggedIn().getImageUrl());
        }

        if (BoolUtil.isTrue(pageViewModel.getLoggedIn().getImageGenerated())) {
            binding.resetAvatarButton.setVisibility(View.GONE);
        } else {
            binding.resetAvatarButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides profile sections from flags on the logged-in user. It is rerun after reloads
     * and saves so the layout follows the latest server state.
     */
    private void handleSectionVisibilities() {
        // isFalse is used on the mail flag here, while openSubAccountList and openAbsences negate
        // it directly.
        if (BoolUtil.isFalse(pageViewModel.getLoggedIn().isMailVerified())) {
            binding.mailNotVerifiedSection.setVisibility(View.VISIBLE);
        } else {
            binding.mailNotVerifiedSection.setVisibility(View.GONE);
        }

        // Org representations are only shown for representation children.
        if (BoolUtil.isTrue(pageViewModel.getLoggedIn().getRepresentationChild())) {
            binding.profileOrgRepresentationLayout.setVisibility(View.VISIBLE);
            binding.profileOrgRepresentationHeader.setVisibility(View.VISIBLE);
        } else {
            binding.profileOrgRepresentationLayout.setVisibility(View.GONE);
            binding.profileOrgRepresentationHeader.setVisibility(View.GONE);
        }

        // Subaccounts cannot manage subaccounts of their own.
        if (pageViewModel.getLoggedIn().isSubaccount()) {
            binding.profileSubaccountLayout.setVisibility(View.GONE);
            binding.profileSubaccountHeader.setVisibility(View.GONE);
            // Make sure the mail can not be changed.
            binding.profileInputMail.setEnabled(false);
        }
    }

    /***
     * Initialize the click listeners.
     */
    private void initClickListeners() {
        // Pull-to-refresh fetches the user again; avatar and sections are redrawn and the progress
        // hidden only inside the reload callback, once data is back.
        binding.swiperefresh.setOnRefreshListener(() -> {
            showProgess(binding.progress);
            pageViewModel.reloadLoggedInUser(() -> {
                handleAvatar();
                handleSectionVisibilities();
                hideProgess(binding.progress);
            });
        });

        binding.btnResetPw.setOnClickListener(view -> {
            // Password change goes through ResetPasswordAction, which hands the chosen password to
            // updatePassword.
            openResetPassword();
        });

        binding.btnDeleteAccount.setOnClickListener(view -> {
            // Deletion runs only from the confirmation dialog's result callback, never straight
            // from the button.
            KmAlertYesNo.show(getContext(), R.string.dialog_delete_account, result -> deleteAccount());
        });

        binding.btnTestPush.setOnClickListener(view -> {
            // Asks the backend to send a push notification to this user; a toast reports the
            // request once a response arrives.
            kmUserRestService.testPush(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Toast.makeText(ProfileFragment.this.getContext(), R.string.suc_push_sent, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable throwable) {
                    new ErrorDisplayHelper(ProfileFragment.this.getActivity()).handleError();
                }
            });
        });

        // Subaccounts
        binding.profileSubaccount.setInputType(InputType.TYPE_NULL);
        binding.profileSubaccount.setFocusable(false);
        binding.profileSubaccount.setKeyListener(null);
        binding.profileSubaccount.setOnClickListener((v) -> openSubAccountList());

        // Org representation
        binding.profileOrgRepresentation.setInputType(InputType.TYPE_NULL);
        binding.profileOrgRepresentation.setFocusable(false);
        binding.profileOrgRepresentation.setKeyListener(null);
        binding.profileOrgRepresentation.setOnClickListener((v) -> openOrgRepersentationList());

        // Absences
        binding.profileAbsences.setInputType(InputType.TYPE_NULL);
        binding.profileAbsences.setFocusable(false);
        binding.profileAbsences.setKeyListener(null);
        binding.profileAbsences.setOnClickListener((v) -> openAbsences());

        // Address input
        binding.profileInputAddressInput.setOnClickListener((v) -> openAddressInput());

        // Verify mail
        final Context context = getContext();
        binding.btnSendVerifyMail.setOnClickListener(view -> {
            kmUserRestService.sendVerification(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Toast.makeText(context, R.string.suc_mail_sent, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable throwable) {
                    new ErrorDisplayHelper(context).handleError();
                }
            });
        });

        // Avatar upload
        binding.uploadAvatarButton.setOnClickListener(view -> {
            // Storage access is checked first. Without it, permission is requested instead of
            // opening the chooser, and the user must tap again after granting it. The picked image
            // comes back through onActivityResult.
            if (fileUploadHelper == null) {
                fileUploadHelper = new FileUploadHelper(context, this);
            }
            if (isAllowedToAccessExternalStorage()) {
                fileUploadHelper.openImageFileChooser();
            } else {
                getPermissionToAccessStorage();
            }
        });
        binding.uploadAvatarButton.setOnClickListener(view -> {
            if (fileUploadHelper == null) {
                fileUploadHelper = new FileUploadHelper(context, this);
            }
            if (isAllowedToAccessExternalStorage()) {
                fileUploadHelper.openImageFileChooser();
            } else {
                getPermissionToAccessStorage();
            }
        });

        // After the reset call returns, reloading the user brings the new image URL and generated
        // flag. handleAvatar uses them to redraw the avatar and hide the reset button.
        binding.resetAvatarButton.setOnClickListener(view -> {
            showProgess(binding.progress);
            kmUserRestService.resetProfilePicture(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    pageViewModel.reloadLoggedInUser(() -> {
                        handleAvatar();
                        handleSectionVisibilities();
                        hideProgess(binding.progress);
                    });
                }

                @Override
                public void onFailure(Call<Void> call, Throwable throwable) {
                    // On failure no reload happens, so the progress must be hidden here.
                    hideProgess(binding.progress);
                    new ErrorDisplayHelper(ProfileFragment.this.getActivity()).handleError();
                }
            });
        });

        // Add the handling of the preview features enabled switch
        if (previewCallback != null) {
            // Drops the callback registered by the previous view of this fragment before adding
            // one bound to the current binding.
            pageViewModel.getSettingEnablePreview().removeOnPropertyChangedCallback(previewCallback);
        }
        // Any change of the switch is saved to local storage at once, not through the save entry.
        // The activity is then recreated so the preview setting applies app-wide.
        previewCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Save
                boolean valueToSet = BoolUtil.isTrue(pageViewModel.getSettingEnablePreview().get());
                localStorage.storePreviewFeaturesEnabled(valueToSet);
                Toast.makeText(getContext(), R.string.suc_save, Toast.LENGTH_LONG).show();

                getActivity().recreate();

                // Setting
                if (valueToSet) {
                    binding.profileSettingShowDashboardLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.profileSettingShowDashboardLayout.setVisibility(View.GONE);
                }
            }
        };
        pageViewModel.getSettingEnablePreview().addOnPropertyChangedCallback(previewCallback);
    }

    /***
     * Add the on text change listener to an edittext.
     *
     * @param editText the edittext.
     */
    private void addTextChangedListener(final EditText editText) {
        // Only onTextChanged acts: any change in the watched field reveals the save entry, and the
        // other two callbacks are empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /***
     * Open the subaccount list.
     */
    private void openSubAccountList() {
        // Subaccounts and absences both require a verified mail address and show an error dialog
        // instead of navigating; org representations do not check this.
        if (!pageViewModel.getLoggedIn().isMailVerified()) {
            new ErrorDisplayHelper(getActivity(),
                    getString(R.string.err_account_not_verified_header),
                    getString(R.string.err_account_not_verified_message)).handleError();
            return;
        }

        SubAccountListFragment subAccountFragment = new SubAccountListFragment();
        // Replacing with addToBackStack lets back return here. This fragment's view is destroyed,
        // but the instance and its view model stay, which is what the reuse in onCreateView relies
        // on.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, subAccountFragment).addToBackStack(null).commit();
    }

    /***
     * Open the organization representation list.
     */
    private void openOrgRepersentationList() {
        RepresentationParentListFragment orgRepersentationListFragment = new RepresentationParentListFragment();
        getFragmentManager().beginTransaction().replace(R.id.content_frame, orgRepersentationListFragment).addToBackStack(null).commit();
    }

    /***
     * Open the absences.
     */
    private void openAbsences() {
        if (!pageViewModel.getLoggedIn().isMailVerified()) {
            new ErrorDisplayHelper(getActivity(),
                    getString(R.string.err_account_not_verified_header),
                    getString(R.string.err_account_not_verified_message)).handleError();
            return;
        }

        PersonalAbsenceListFragment absenceListFragment = new PersonalAbsenceListFragment();
        getFragmentManager().beginTransaction().replace(R.id.content_frame, absenceListFragment).addToBackStack(null).commit();
    }

    /***
     * Open the address input.
     */
    private void openAddressInput() {
        AddressInputFragment addressInputFragment = new AddressInputFragment();
        // Region and the second street line are hidden in this address form.
        addressInputFragment.setHideRegionStreetline2(true);
        if (pageViewModel.getSelectedAddress() != null) {
            addressInputFragment.presetAddress(pageViewModel.getSelectedAddress());
        }
        // The callback stores the address only when the form was not cancelled and returned data.
        // It sets the unsaved flag rather than the menu item, because the menu item is rebuilt
        // from that flag in onCreateOptionsMenu and onResume on return.
        addressInputFragment.setFragmentCallback((cancelled, data) -> {
            if (!cancelled && data != null) {
                AddressDto address = (AddressDto) data;
                // Set the selected address.
                pageViewModel.setSelectedAddress(address);

                // Set the unsaved changes info
                pageViewModel.setUnsavedChanges(true);
            }
        });

        getFragmentManager().beginTransaction().replace(R.id.content_frame, addressInputFragment).addToBackStack(null).commit();
    }

    /***
     * Deletes the user; calls the rest endpoint and unregisters from push notifications.
     */
    private void deleteAccount() {
        // The account id comes from local storage. Only after a successful response is the
        // deletion tracked, push registration removed together with its token, and the login
        // screen opened.
        kmUserRestService.deleteKmUserAccount(localStorage.getLoggedInUserId(),
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                        if (checkSuccessAndHandleError(response)) {
                            // Track deletion
                            trackingService.log(TrackingEvent.ACCOUNT_DELETED);

                            // unregister push
                            pageViewModel.unregisterFromPushNotificationsAndRemoveToken();
                            forwardToLogin();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable throwable) {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                });
    }

    private void openResetPassword() {
        ResetPasswordAction action = new ResetPasswordAction(getContext(), null,
                representationRestService,
                localStorage,
                trackingService, this.eventService);
        // Every password the action emits is passed to updatePassword.
        action.getPasswordSubject().subscribe((password) -> updatePassword(password));
        action.execute();
    }

    /***
     * Updates the password of the user.
     * @param password the new password.
     */
    private void updatePassword(String password) {
        // The dto carries only the password. A null or empty password skips all checks, and the
        // dto is sent without one. Mail comparison uses the trimmed text, but the length check
        // uses the raw string. "abc1234" (7 chars) is rejected, while "abcd1234" (8) is encrypted
        // with PasswordUtil and set.
        UpdateKmUserDto dto = new UpdateKmUserDto();
        if (password != null && password.length() > 0) {
            if (password.trim().equals(pageViewModel.getMail().get())) {
                Toast.makeText(getContext(), R.string.err_password_equal_mail, Toast.LENGTH_LONG).show();
                return;
            }
            if (password.length() >= PASSWORD_LENGTH) {
                dto.setPassword(PasswordUtil.encryptPassword(password));
            } else {
                Toast.makeText(getContext(), R.string.err_passwords_too_short, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Passes the dto with true, and reruns the section visibility in the completion callback.
        this.pageViewModel.updateLoggedIn(dto, true, () -> {
            handleSectionVisibilities();
        });
    }

    ///////////////////////////////////////////////////
    ////// MAIN MENU
    ///////////////////////////////////////////////////

    /***
     * Create the menu entries for the toolbar.
     *
     * @param menu     the menu object.
     * @param inflater the menu inflater.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        // The save entry is kept so text watchers and spinner listeners can show it later.
        saveMenuItem = menu.findItem(R.id.action_save);
        // The save entry starts from the unsaved-changes flag whenever the menu is built, and
        // onResume also sets it from that flag.
        saveMenuItem.setVisible(pageViewModel.isUnsavedChanges());
        super.onCreateOptionsMenu(menu, inflater);
    }

    /***
     * Handle the clicks on the menu entries.
     *
     * @param item the item.
     * @return true if the click was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save entry is handled here; every other item goes to the superclass.
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        // Select the proper dates.
        this.pageViewModel.setSelectedBirthday(birthdayDialog.getSelected());

        // Unlike the password path, no dto is given and the second argument is false.
        this.pageViewModel.updateLoggedIn(null, false, () -> {
            handleSectionVisibilities();
        });
        // The save entry is hidden right away, without waiting for the update to return.
        saveMenuItem.setVisible(false);
        // Reads the user currently in the view model; handleSectionVisibilities runs again when
        // updateLoggedIn calls back.
        if (BoolUtil.isFalse(this.pageViewModel.getLoggedIn().isMailVerified())) {
            binding.mailNotVerifiedSection.setVisibility(View.VISIBLE);
        }

        // Hide keyboard
        KeyboardUtil.hideKeyboard(this.getActivity());
        // Clearing focus along with hiding the keyboard leaves no field in edit mode after saving.
        this.getView().clearFocus();

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Make sure that the save button is still visible.
        if (this.pageViewModel.isUnsavedChanges() && saveMenuItem != null) {
            this.saveMenuItem.setVisible(true);
        } else if (!this.pageViewModel.isUnsavedChanges() && saveMenuItem != null) {
            this.saveMenuItem.setVisible(false);
        }

    }

    ///////////////////////////////////////////////////
    ////// MISC
    ///////////////////////////////////////////////////

    /***
     * Move to login page.
     */
    private void forwardToLogin() {
        // Opens the login screen after a successful account deletion.
        Intent myIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(myIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectedLocalFile selectedFile = null;
        // The helper may not exist yet if the upload button was never tapped in this instance, so
        // one is created to interpret the result.
        if (this.fileUploadHelper == null) {
            this.fileUploadHelper = new FileUploadHelper(getContext(), this);
        }
        // Only a non-null file from the helper starts the upload. Afterwards the user is reloaded
        // so handleAvatar sees the new image URL and generated flag; the progress is hidden only
        // after that reload.
        if ((selectedFile = this.fileUploadHelper.handleOnActivityResult(requestCode, resultCode, data)) != null) {
            showProgess(binding.progress);
            pageViewModel.uploadUserAvatar(selectedFile, () -> {
                pageViewModel.reloadLoggedInUser(() -> {

                    handleAvatar();
                    hideProgess(binding.progress);
                });
            });
        }
    }
}
