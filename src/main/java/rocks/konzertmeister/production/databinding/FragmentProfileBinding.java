/*
 * Abstract binding for the profile screen. It holds one public final field for each view the
 * layout exposes, plus the bindable ProfileViewModel, and its static factories inflate
 * fragment_profile or wrap an inflated view through ViewDataBinding. A subclass must call the
 * constructor with every view in its fixed parameter order and implement setModel, while getModel
 * reads back the same mModel field. This class only stores the views and sets no text, listener or
 * visibility on them.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel;

/**
 * Binding for fragment_profile: the user's profile inputs, notification settings, display
 * options and account buttons, with a ProfileViewModel model.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so the set of views is fixed
   * for the binding's lifetime.
   */
  @NonNull
  public final TextView appointmentListIcalSecondHeader;

  @NonNull
  public final ImageView birthdayIcon;

  /**
   * The btn fields are Chip views; this class attaches no click handling to them.
   */
  @NonNull
  public final Chip btnDeleteAccount;

  @NonNull
  public final Chip btnResetPw;

  @NonNull
  public final Chip btnSendVerifyMail;

  @NonNull
  public final Chip btnTestPush;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final LinearLayout mailNotVerifiedSection;

  @NonNull
  public final ImageView mobileIcon;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final ImageView passwordIcon;

  /**
   * The profileAbsences fields form a group of EditText, header TextView, help ImageView, icon
   * ImageView and LinearLayout; the profileOrgRepresentation and profileSubaccount groups below
   * repeat the same five view types.
   */
  @NonNull
  public final EditText profileAbsences;

  @NonNull
  public final TextView profileAbsencesHeader;

  @NonNull
  public final ImageView profileAbsencesHelp;

  @NonNull
  public final ImageView profileAbsencesIcon;

  @NonNull
  public final LinearLayout profileAbsencesLayout;

  @NonNull
  public final ImageView profileDisplayHelp;

  /**
   * One of three Spinner fields, with display, language and sort; their adapters and selection
   * listeners are not set in this class.
   */
  @NonNull
  public final Spinner profileDisplaySpinner;

  @NonNull
  public final ImageView profileInputAddressIcon;

  /**
   * Declared as a TextView, unlike the other profileInput fields, which are EditText views.
   */
  @NonNull
  public final TextView profileInputAddressInput;

  @NonNull
  public final LinearLayout profileInputAddressInputLayout;

  /**
   * EditText fields are exposed directly, so reading or writing their text goes through these
   * fields rather than through the model here.
   */
  @NonNull
  public final EditText profileInputBirthday;

  @NonNull
  public final EditText profileInputFirstname;

  @NonNull
  public final EditText profileInputLastname;

  @NonNull
  public final EditText profileInputMail;

  @NonNull
  public final EditText profileInputMobile;

  @NonNull
  public final Spinner profileLanguageSpinner;

  @NonNull
  public final EditText profileOrgRepresentation;

  @NonNull
  public final TextView profileOrgRepresentationHeader;

  @NonNull
  public final ImageView profileOrgRepresentationHelp;

  @NonNull
  public final ImageView profileOrgRepresentationIcon;

  @NonNull
  public final LinearLayout profileOrgRepresentationLayout;

  /**
   * Settings fields come in name pairs of a ...Box CheckBox and a ...Text TextView; the
   * ShowDashboard pair also has a LinearLayout.
   */
  @NonNull
  public final CheckBox profileSettingActivatePreviewBox;

  @NonNull
  public final TextView profileSettingActivatePreviewText;

  @NonNull
  public final CheckBox profileSettingAllowGoogleBox;

  @NonNull
  public final TextView profileSettingAllowGoogleText;

  @NonNull
  public final CheckBox profileSettingAppReminderBox;

  @NonNull
  public final TextView profileSettingAppReminderText;

  @NonNull
  public final CheckBox profileSettingAutoAttendAppBox;

  @NonNull
  public final TextView profileSettingAutoAttendAppText;

  @NonNull
  public final CheckBox profileSettingMailBox;

  @NonNull
  public final CheckBox profileSettingMailPinnwallBox;

  @NonNull
  public final TextView profileSettingMailPinnwallText;

  @NonNull
  public final TextView profileSettingMailText;

  @NonNull
  public final CheckBox profileSettingPushBox;

  @NonNull
  public final TextView profileSettingPushText;

  @NonNull
  public final CheckBox profileSettingShowAttendanceProfilePictureBox;

  @NonNull
  public final TextView profileSettingShowAttendanceProfilePictureText;

  @NonNull
  public final CheckBox profileSettingShowDashboardBox;

  @NonNull
  public final LinearLayout profileSettingShowDashboardLayout;

  @NonNull
  public final TextView profileSettingShowDashboardText;

  @NonNull
  public final CheckBox profileSettingSmsBox;

  @NonNull
  public final TextView profileSettingSmsText;

  @NonNull
  public final ImageView profileSortHelp;

  @NonNull
  public final Spinner profileSortSpinner;

  @NonNull
  public final EditText profileSubaccount;

  @NonNull
  public final TextView profileSubaccountHeader;

  @NonNull
  public final ImageView profileSubaccountHelp;

  @NonNull
  public final ImageView profileSubaccountIcon;

  @NonNull
  public final LinearLayout profileSubaccountLayout;

  /**
   * The ProgressBar and SwipeRefreshLayout are only held here; refresh state and listeners are set
   * elsewhere.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Chip resetAvatarButton;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final Chip uploadAvatarButton;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library and extends ImageView.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @Bindable
  protected ProfileViewModel mModel;

  /**
   * Parameters are positional, follow the field names in alphabetical order, and many share a
   * type. A subclass that swaps two TextViews or two ImageViews still compiles but wires the wrong
   * views, so any added view must be inserted at its place in this order in both classes.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appointmentListIcalSecondHeader, ImageView birthdayIcon, Chip btnDeleteAccount,
      Chip btnResetPw, Chip btnSendVerifyMail, Chip btnTestPush, ImageView mailIcon,
      LinearLayout mailNotVerifiedSection, ImageView mobileIcon, ImageView nameIcon,
      ImageView passwordIcon, EditText profileAbsences, TextView profileAbsencesHeader,
      ImageView profileAbsencesHelp, ImageView profileAbsencesIcon,
      LinearLayout profileAbsencesLayout, ImageView profileDisplayHelp,
      Spinner profileDisplaySpinner, ImageView profileInputAddressIcon,
      TextView profileInputAddressInput, LinearLayout profileInputAddressInputLayout,
      EditText profileInputBirthday, EditText profileInputFirstname, EditText profileInputLastname,
      EditText profileInputMail, EditText profileInputMobile, Spinner profileLanguageSpinner,
      EditText profileOrgRepresentation, TextView profileOrgRepresentationHeader,
      ImageView profileOrgRepresentationHelp, ImageView profileOrgRepresentationIcon,
      LinearLayout profileOrgRepresentationLayout, CheckBox profileSettingActivatePreviewBox,
      TextView profileSettingActivatePreviewText, CheckBox profileSettingAllowGoogleBox,
      TextView profileSettingAllowGoogleText, CheckBox profileSettingAppReminderBox,
      TextView profileSettingAppReminderText, CheckBox profileSettingAutoAttendAppBox,
      TextView profileSettingAutoAttendAppText, CheckBox profileSettingMailBox,
      CheckBox profileSettingMailPinnwallBox, TextView profileSettingMailPinnwallText,
      TextView profileSettingMailText, CheckBox profileSettingPushBox,
      TextView profileSettingPushText, CheckBox profileSettingShowAttendanceProfilePictureBox,
      TextView profileSettingShowAttendanceProfilePictureText,
      CheckBox profileSettingShowDashboardBox, LinearLayout profileSettingShowDashboardLayout,
      TextView profileSettingShowDashboardText, CheckBox profileSettingSmsBox,
      TextView profileSettingSmsText, ImageView profileSortHelp, Spinner profileSortSpinner,
      EditText profileSubaccount, TextView profileSubaccountHeader, ImageView profileSubaccountHelp,
      ImageView profileSubaccountIcon, LinearLayout profileSubaccountLayout, ProgressBar progress,
      Chip resetAvatarButton, SwipeRefreshLayout swiperefresh, Chip uploadAvatarButton,
      CircleImageView userAvatar) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentListIcalSecondHeader = appointmentListIcalSecondHeader;
    this.birthdayIcon = birthdayIcon;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnResetPw = btnResetPw;
    this.btnSendVerifyMail = btnSendVerifyMail;
    this.btnTestPush = btnTestPush;
    this.mailIcon = mailIcon;
    this.mailNotVerifiedSection = mailNotVerifiedSection;
    this.mobileIcon = mobileIcon;
    this.nameIcon = nameIcon;
    this.passwordIcon = passwordIcon;
    this.profileAbsences = profileAbsences;
    this.profileAbsencesHeader = profileAbsencesHeader;
    this.profileAbsencesHelp = profileAbsencesHelp;
    this.profileAbsencesIcon = profileAbsencesIcon;
    this.profileAbsencesLayout = profileAbsencesLayout;
    this.profileDisplayHelp = profileDisplayHelp;
    this.profileDisplaySpinner = profileDisplaySpinner;
    this.profileInputAddressIcon = profileInputAddressIcon;
    this.profileInputAddressInput = profileInputAddressInput;
    this.profileInputAddressInputLayout = profileInputAddressInputLayout;
    this.profileInputBirthday = profileInputBirthday;
    this.profileInputFirstname = profileInputFirstname;
    this.profileInputLastname = profileInputLastname;
    this.profileInputMail = profileInputMail;
    this.profileInputMobile = profileInputMobile;
    this.profileLanguageSpinner = profileLanguageSpinner;
    this.profileOrgRepresentation = profileOrgRepresentation;
    this.profileOrgRepresentationHeader = profileOrgRepresentationHeader;
    this.profileOrgRepresentationHelp = profileOrgRepresentationHelp;
    this.profileOrgRepresentationIcon = profileOrgRepresentationIcon;
    this.profileOrgRepresentationLayout = profileOrgRepresentationLayout;
    this.profileSettingActivatePreviewBox = profileSettingActivatePreviewBox;
    this.profileSettingActivatePreviewText = profileSettingActivatePreviewText;
    this.profileSettingAllowGoogleBox = profileSettingAllowGoogleBox;
    this.profileSettingAllowGoogleText = profileSettingAllowGoogleText;
    this.profileSettingAppReminderBox = profileSettingAppReminderBox;
    this.profileSettingAppReminderText = profileSettingAppReminderText;
    this.profileSettingAutoAttendAppBox = profileSettingAutoAttendAppBox;
    this.profileSettingAutoAttendAppText = profileSettingAutoAttendAppText;
    this.profileSettingMailBox = profileSettingMailBox;
    this.profileSettingMailPinnwallBox = profileSettingMailPinnwallBox;
    this.profileSettingMailPinnwallText = profileSettingMailPinnwallText;
    this.profileSettingMailText = profileSettingMailText;
    this.profileSettingPushBox = profileSettingPushBox;
    this.profileSettingPushText = profileSettingPushText;
    this.profileSettingShowAttendanceProfilePictureBox = profileSettingShowAttendanceProfilePictureBox;
    this.profileSettingShowAttendanceProfilePictureText = profileSettingShowAttendanceProfilePictureText;
    this.profileSettingShowDashboardBox = profileSettingShowDashboardBox;
    this.profileSettingShowDashboardLayout = profileSettingShowDashboardLayout;
    this.profileSettingShowDashboardText = profileSettingShowDashboardText;
    this.profileSettingSmsBox = profileSettingSmsBox;
    this.profileSettingSmsText = profileSettingSmsText;
    this.profileSortHelp = profileSortHelp;
    this.profileSortSpinner = profileSortSpinner;
    this.profileSubaccount = profileSubaccount;
    this.profileSubaccountHeader = profileSubaccountHeader;
    this.profileSubaccountHelp = profileSubaccountHelp;
    this.profileSubaccountIcon = profileSubaccountIcon;
    this.profileSubaccountLayout = profileSubaccountLayout;
    this.progress = progress;
    this.resetAvatarButton = resetAvatarButton;
    this.swiperefresh = swiperefresh;
    this.uploadAvatarButton = uploadAvatarButton;
    this.userAvatar = userAvatar;
  }

  /**
   * Implementations store the model in mModel and schedule a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable ProfileViewModel model);

  /**
   * Returns the last model stored by setModel, or null before any call.
   */
  @Nullable
  public ProfileViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component. With attachToRoot true, the screen is added to root; otherwise
   * root only supplies layout params, as LayoutInflater does.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; inflateInternal inflates
   * R.layout.fragment_profile and returns the binding created for it.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component, still detached from any parent.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_profile, using the default component.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id along with the view and casts the result to this type.
   */
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
