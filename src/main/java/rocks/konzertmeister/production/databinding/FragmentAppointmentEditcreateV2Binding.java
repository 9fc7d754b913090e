/*
 * Holds typed references to the views of the appointment create-and-edit form, inflated from the
 * layout R.layout.fragment_appointment_editcreate_v2, together with the
 * CreateOrEditAppointmentViewModel bound to that layout. Callers get an instance in one of two
 * ways. The inflate overloads build the view tree and the binding in one step. The bind overloads
 * wrap a view tree that already exists. Either way, the constructor stores each view in a final
 * field, so those references stay fixed for the life of the binding, while the model is attached
 * afterwards through setModel and read back through getModel.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;

import net.cachapa.expandablelayout.ExpandableLayout;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel;

/**
 * Abstract, so every instance is really a concrete subtype that implements setModel. The static
 * factories return this abstract type, so code using the form never names that subtype. Each
 * public view field is final and typed to its widget class, which means code can call widget
 * methods such as isChecked or getText with no cast. A type mismatch shows up at compile time
 * rather than at run time.
 */
public abstract class FragmentAppointmentEditcreateV2Binding extends ViewDataBinding {
  /**
   * Row containers typed LinearLayout, like this one, let code show or hide a whole group of child
   * views with one visibility change on the parent. Setting GONE on a container also removes its
   * children from layout, whereas INVISIBLE keeps their space.
   */
  @NonNull
  public final LinearLayout allowMaybeLayout;

  /**
   * A Material Slider holds a float within its valueFrom to valueTo range. Setting a value outside
   * that range, or one that does not land on its stepSize, makes the Slider throw an exception.
   * Any code that feeds it a stored count must first clamp and round that count. Reading it back
   * gives a float, which has to be converted when a whole number is needed.
   */
  @NonNull
  public final Slider appointmentCreateAttendanceLimit;

  /**
   * Icon fields typed ImageView do nothing on a tap until a click listener is set on them. This
   * field is the handle for attaching one, and the same holds for the other Help and Icon image
   * fields below.
   */
  @NonNull
  public final ImageView appointmentCreateAttendanceLimitHelp;

  @NonNull
  public final ImageView appointmentCreateAttendanceLimitIcon;

  @NonNull
  public final TextView appointmentCreateAttendanceLimitText;

  @NonNull
  public final LinearLayout appointmentCreateAutopublishLayout;

  @NonNull
  public final ImageView appointmentCreateDeadlineHelp;

  @NonNull
  public final ImageView appointmentCreateDeadlineIcon;

  @NonNull
  public final ImageView appointmentCreateDeadlineReminderHelp;

  @NonNull
  public final ImageView appointmentCreateDeadlineReminderIcon;

  /**
   * Unlike every other field whose name ends in Pro, which are all ImageView, this one is a
   * LinearLayout. Image calls such as setImageResource are not available on it, and it can hold
   * child views. Any loop or helper that treats all Pro fields alike must handle this type
   * separately.
   */
  @NonNull
  public final LinearLayout appointmentCreateDeadlineReminderPro;

  /**
   * The text of each EditText field here is read through getText(), which returns an Editable, not
   * a String. Call toString() before storing or comparing the value. Note that setText replaces
   * the content and fires any TextWatcher attached to the field.
   */
  @NonNull
  public final EditText appointmentCreateDescription;

  @NonNull
  public final ImageView appointmentCreateDescriptionIcon;

  /**
   * Several moments are split across one EditText for the date and one for the time: start, end,
   * the UpdateUntil pair, the UpdateUntilReminder pair and publish. Building a single timestamp
   * means reading both fields of a pair. Filling the form means writing both fields as well.
   */
  @NonNull
  public final EditText appointmentCreateEndDate;

  @NonNull
  public final EditText appointmentCreateEndTime;

  @NonNull
  public final EditText appointmentCreateExternalAppointmentLink;

  @NonNull
  public final EditText appointmentCreateExternaluser;

  @NonNull
  public final ImageView appointmentCreateExternaluserHelp;

  @NonNull
  public final ImageView appointmentCreateExternaluserIcon;

  @NonNull
  public final ImageView appointmentCreateExternaluserPro;

  @NonNull
  public final TextView appointmentCreateFiles;

  @NonNull
  public final TextView appointmentCreateFilesAttachment;

  @NonNull
  public final ImageView appointmentCreateFilesHelp;

  @NonNull
  public final ImageView appointmentCreateFilesIcon;

  @NonNull
  public final TextView appointmentCreateIncludeInactive;

  /**
   * The CheckBox fields report their state through isChecked(). Calling setChecked fires any
   * OnCheckedChangeListener on the box, but only when the state actually changes. So filling the
   * form from an existing appointment can trigger the same reactions as a user tap unless the
   * listeners are attached afterwards.
   */
  @NonNull
  public final CheckBox appointmentCreateIncludeInactiveBox;

  @NonNull
  public final EditText appointmentCreateInformAttUpd;

  @NonNull
  public final ImageView appointmentCreateInformAttUpdHelp;

  @NonNull
  public final ImageView appointmentCreateInformAttUpdPro;

  @NonNull
  public final EditText appointmentCreateLeaderOnlyDescription;

  @NonNull
  public final ImageView appointmentCreateLeaderOnlyDescriptionIcon;

  /**
   * Referenced by this exact identifier everywhere it is used. Renaming it must happen together
   * with the matching view id in the layout, or the binding no longer finds the view.
   */
  @NonNull
  public final ImageView appointmentCreateLeaderOnlyDescritpionHelp;

  @NonNull
  public final EditText appointmentCreateLocation;

  @NonNull
  public final ImageView appointmentCreateLocationHelp;

  @NonNull
  public final ImageView appointmentCreateLocationIcon;

  @NonNull
  public final ImageView appointmentCreateLocationPro;

  @NonNull
  public final EditText appointmentCreateMeetingpoint;

  @NonNull
  public final ImageView appointmentCreateMeetingpointHelp;

  @NonNull
  public final ImageView appointmentCreateMeetingpointIcon;

  @NonNull
  public final ImageView appointmentCreateMeetingpointPro;

  @NonNull
  public final EditText appointmentCreateMember;

  @NonNull
  public final TextView appointmentCreateMemberAbsences;

  @NonNull
  public final ImageView appointmentCreateMemberIcon;

  @NonNull
  public final EditText appointmentCreateOrg;

  @NonNull
  public final ImageView appointmentCreateOrgIcon;

  @NonNull
  public final EditText appointmentCreatePlaylist;

  @NonNull
  public final ImageView appointmentCreatePlaylistHelp;

  @NonNull
  public final ImageView appointmentCreatePlaylistIcon;

  @NonNull
  public final LinearLayout appointmentCreatePlaylistLayout;

  @NonNull
  public final EditText appointmentCreatePublishDate;

  @NonNull
  public final LinearLayout appointmentCreatePublishDateLayout;

  @NonNull
  public final EditText appointmentCreatePublishTime;

  @NonNull
  public final TextView appointmentCreateRecurringConfig;

  @NonNull
  public final ImageView appointmentCreateRecurringConfigHelp;

  @NonNull
  public final ImageView appointmentCreateRecurringConfigIcon;

  @NonNull
  public final ImageView appointmentCreateRecurringConfigPro;

  @NonNull
  public final LinearLayout appointmentCreateRecurringLayout;

  @NonNull
  public final EditText appointmentCreateRoom;

  @NonNull
  public final TextView appointmentCreateRoomConflicts;

  @NonNull
  public final ImageView appointmentCreateRoomHelp;

  @NonNull
  public final ImageView appointmentCreateRoomIcon;

  @NonNull
  public final TextView appointmentCreateSettingAllowMaybe;

  @NonNull
  public final CheckBox appointmentCreateSettingAllowMaybeBox;

  @NonNull
  public final ImageView appointmentCreateSettingAllowMaybeHelp;

  @NonNull
  public final ImageView appointmentCreateSettingAllowMaybePro;

  @NonNull
  public final TextView appointmentCreateSettingAttachFiles;

  @NonNull
  public final ImageView appointmentCreateSettingAttachFilesHelp;

  /**
   * A Spinner shows no choices until an adapter is set on it. getSelectedItemPosition returns
   * AdapterView.INVALID_POSITION, which is -1, when nothing is selected, so an index-based lookup
   * into a list of options must check for that value first. The two other Spinner fields behave
   * the same way.
   */
  @NonNull
  public final Spinner appointmentCreateSettingAttachFilesSpinner;

  @NonNull
  public final TextView appointmentCreateSettingAttendanceDescriptionVisibility;

  @NonNull
  public final ImageView appointmentCreateSettingAttendanceDescriptionVisibilityHelp;

  @NonNull
  public final Spinner appointmentCreateSettingAttendanceDescriptionVisibilitySpinner;

  @NonNull
  public final TextView appointmentCreateSettingAttendanceVisibility;

  @NonNull
  public final ImageView appointmentCreateSettingAttendanceVisibilityHelp;

  @NonNull
  public final Spinner appointmentCreateSettingAttendanceVisibilitySpinner;

  @NonNull
  public final ImageView appointmentCreateSettingAutoPublishedHelp;

  @NonNull
  public final TextView appointmentCreateSettingAutopublish;

  @NonNull
  public final CheckBox appointmentCreateSettingAutopublishBox;

  @NonNull
  public final TextView appointmentCreateSettingForceDescriptionNeg;

  @NonNull
  public final CheckBox appointmentCreateSettingForceDescriptionNegBox;

  @NonNull
  public final ImageView appointmentCreateSettingForceDescriptionNegHelp;

  @NonNull
  public final ImageView appointmentCreateSettingForceDescriptionNegPro;

  @NonNull
  public final TextView appointmentCreateSettingInformUsers;

  @NonNull
  public final CheckBox appointmentCreateSettingInformUsersBox;

  @NonNull
  public final ImageView appointmentCreateSettingInformUsersHelp;

  @NonNull
  public final TextView appointmentCreateSettingPresetAttendance;

  @NonNull
  public final CheckBox appointmentCreateSettingPresetAttendanceBox;

  @NonNull
  public final ImageView appointmentCreateSettingPresetAttendanceHelp;

  @NonNull
  public final ImageView appointmentCreateSettingPresetAttendancePro;

  @NonNull
  public final TextView appointmentCreateSettingPublicsite;

  @NonNull
  public final CheckBox appointmentCreateSettingPublicsiteBox;

  @NonNull
  public final ImageView appointmentCreateSettingPublicsiteHelp;

  @NonNull
  public final ImageView appointmentCreateSettingPublishDateHelp;

  @NonNull
  public final TextView appointmentCreateSettingPublished;

  @NonNull
  public final CheckBox appointmentCreateSettingPublishedBox;

  @NonNull
  public final ImageView appointmentCreateSettingPublishedHelp;

  @NonNull
  public final ImageView appointmentCreateSettingPublishedPro;

  @NonNull
  public final CheckBox appointmentCreateSettingSmsBox;

  @NonNull
  public final ImageView appointmentCreateSettingSmsHelp;

  @NonNull
  public final TextView appointmentCreateSettingSmsText;

  @NonNull
  public final EditText appointmentCreateStartDate;

  @NonNull
  public final ImageView appointmentCreateStartEndHelp;

  @NonNull
  public final EditText appointmentCreateStartTime;

  @NonNull
  public final ImageView appointmentCreateTimeIcon;

  @NonNull
  public final CheckBox appointmentCreateTimeUndefinedBox;

  @NonNull
  public final ImageView appointmentCreateTimeUndefinedHelp;

  @NonNull
  public final TextView appointmentCreateTimeUndefinedText;

  @NonNull
  public final EditText appointmentCreateTitle;

  @NonNull
  public final EditText appointmentCreateType;

  @NonNull
  public final ImageView appointmentCreateTypeIcon;

  @NonNull
  public final TextView appointmentCreateUmbrellaContext;

  @NonNull
  public final LinearLayout appointmentCreateUmbrellaContextLayout;

  /**
   * This is a Material Chip, not a Switch widget. It holds a checked state only when it is
   * checkable. Its check changes are observed through setOnCheckedChangeListener, in the same way
   * as a CheckBox.
   */
  @NonNull
  public final Chip appointmentCreateUmbrellaSwitch;

  @NonNull
  public final EditText appointmentCreateUpdateUntilDate;

  @NonNull
  public final EditText appointmentCreateUpdateUntilReminderDate;

  @NonNull
  public final EditText appointmentCreateUpdateUntilReminderTime;

  @NonNull
  public final EditText appointmentCreateUpdateUntilTime;

  @NonNull
  public final CheckBox appointmentEditSettingResetAttendancesBox;

  @NonNull
  public final TextView appointmentEditSettingResetAttendancesText;

  @NonNull
  public final ImageView assignTagsHelp;

  @NonNull
  public final ImageView assignTagsIcon;

  @NonNull
  public final EditText assignTagsInput;

  @NonNull
  public final ImageView assignTagsPro;

  @NonNull
  public final LinearLayout attendanceDescriptionVisibilityLayout;

  @NonNull
  public final LinearLayout attendanceLimitLayout;

  @NonNull
  public final LinearLayout attendanceVisibilityLayout;

  /**
   * The tag chips are child views of this ChipGroup. Showing a new set of tags means adding or
   * removing Chip children, and removeAllViews() empties the group. When single or required
   * selection is turned on, the ChipGroup itself enforces it among its checkable children.
   */
  @NonNull
  public final ChipGroup compAssignTagsChips;

  @NonNull
  public final LinearLayout deadlineLayout;

  @NonNull
  public final LinearLayout deadlineReminderLayout;

  @NonNull
  public final LinearLayout forceDescNegLayout;

  @NonNull
  public final LinearLayout informAttUpdLayout;

  @NonNull
  public final LinearLayout presetAttendancePosLayout;

  /**
   * The only ProgressBar in the form. Its visibility is the sole signal exposed here for work in
   * progress, so code that shows it must also hide it on every completion path, errors included.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout publicSiteLayout;

  @NonNull
  public final LinearLayout resetAttendanceLayout;

  /**
   * Each collapsible section exposes a header TextView, an icon ImageView and a LinearLayout row.
   * These are plain views, so any expand-or-collapse reaction to a tap has to be wired through
   * their click listeners.
   */
  @NonNull
  public final TextView sectionDistributionCollapseHeader;

  @NonNull
  public final ImageView sectionDistributionCollapseIcon;

  @NonNull
  public final LinearLayout sectionDistributionCollapseLayout;

  @NonNull
  public final TextView settingsCollapseHeader;

  @NonNull
  public final ImageView settingsCollapseIcon;

  @NonNull
  public final LinearLayout settingsCollapseLayout;

  /**
   * Each of the two ExpandableLayout containers keeps its own expanded state, so expanding one
   * leaves the other unchanged. The library offers expand(), collapse(), toggle(), isExpanded()
   * and setExpanded(boolean, boolean), where the second argument chooses whether the change is
   * animated.
   */
  @NonNull
  public final ExpandableLayout settingsDistributionExpandableLayout;

  @NonNull
  public final ExpandableLayout settingsExpandableLayout;

  /**
   * Despite its name, this field is a plain ScrollView, so it offers no pull-to-refresh callback.
   * A ScrollView may host only one direct child. Code that needs to bring a field into view can
   * call scrollTo or smoothScrollTo on it.
   */
  @NonNull
  public final ScrollView swiperefresh;

  @Bindable
  protected CreateOrEditAppointmentViewModel mModel;

  /**
   * Every view is passed in the same order as its field. Many parameters share a type, such as
   * EditText, ImageView and CheckBox. Swapping two of them in a call would still compile, but it
   * would silently point one field at the wrong view, so the argument order must match this
   * parameter list exactly. _localFieldCount is handed to ViewDataBinding, which uses it to size
   * its table of observed fields.
   */
  protected FragmentAppointmentEditcreateV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout allowMaybeLayout, Slider appointmentCreateAttendanceLimit,
      ImageView appointmentCreateAttendanceLimitHelp,
      ImageView appointmentCreateAttendanceLimitIcon, TextView appointmentCreateAttendanceLimitText,
      LinearLayout appointmentCreateAutopublishLayout, ImageView appointmentCreateDeadlineHelp,
      ImageView appointmentCreateDeadlineIcon, ImageView appointmentCreateDeadlineReminderHelp,
      ImageView appointmentCreateDeadlineReminderIcon,
      LinearLayout appointmentCreateDeadlineReminderPro, EditText appointmentCreateDescription,
      ImageView appointmentCreateDescriptionIcon, EditText appointmentCreateEndDate,
      EditText appointmentCreateEndTime, EditText appointmentCreateExternalAppointmentLink,
      EditText appointmentCreateExternaluser, ImageView appointmentCreateExternaluserHelp,
      ImageView appointmentCreateExternaluserIcon, ImageView appointmentCreateExternaluserPro,
      TextView appointmentCreateFiles, TextView appointmentCreateFilesAttachment,
      ImageView appointmentCreateFilesHelp, ImageView appointmentCreateFilesIcon,
      TextView appointmentCreateIncludeInactive, CheckBox appointmentCreateIncludeInactiveBox,
      EditText appointmentCreateInformAttUpd, ImageView appointmentCreateInformAttUpdHelp,
      ImageView appointmentCreateInformAttUpdPro, EditText appointmentCreateLeaderOnlyDescription,
      ImageView appointmentCreateLeaderOnlyDescriptionIcon,
      ImageView appointmentCreateLeaderOnlyDescritpionHelp, EditText appointmentCreateLocation,
      ImageView appointmentCreateLocationHelp, ImageView appointmentCreateLocationIcon,
      ImageView appointmentCreateLocationPro, EditText appointmentCreateMeetingpoint,
      ImageView appointmentCreateMeetingpointHelp, ImageView appointmentCreateMeetingpointIcon,
      ImageView appointmentCreateMeetingpointPro, EditText appointmentCreateMember,
      TextView appointmentCreateMemberAbsences, ImageView appointmentCreateMemberIcon,
      EditText appointmentCreateOrg, ImageView appointmentCreateOrgIcon,
      EditText appointmentCreatePlaylist, ImageView appointmentCreatePlaylistHelp,
      ImageView appointmentCreatePlaylistIcon, LinearLayout appointmentCreatePlaylistLayout,
      EditText appointmentCreatePublishDate, LinearLayout appointmentCreatePublishDateLayout,
      EditText appointmentCreatePublishTime, TextView appointmentCreateRecurringConfig,
      ImageView appointmentCreateRecurringConfigHelp,
      ImageView appointmentCreateRecurringConfigIcon,
      ImageView appointmentCreateRecurringConfigPro, LinearLayout appointmentCreateRecurringLayout,
      EditText appointmentCreateRoom, TextView appointmentCreateRoomConflicts,
      ImageView appointmentCreateRoomHelp, ImageView appointmentCreateRoomIcon,
      TextView appointmentCreateSettingAllowMaybe, CheckBox appointmentCreateSettingAllowMaybeBox,
      ImageView appointmentCreateSettingAllowMaybeHelp,
      ImageView appointmentCreateSettingAllowMaybePro,
      TextView appointmentCreateSettingAttachFiles, ImageView appointmentCreateSettingAttachFilesHelp,
      Spinner appointmentCreateSettingAttachFilesSpinner,
      TextView appointmentCreateSettingAttendanceDescriptionVisibility,
      ImageView appointmentCreateSettingAttendanceDescriptionVisibilityHelp,
      Spinner appointmentCreateSettingAttendanceDescriptionVisibilitySpinner,
      TextView appointmentCreateSettingAttendanceVisibility,
      ImageView appointmentCreateSettingAttendanceVisibilityHelp,
      Spinner appointmentCreateSettingAttendanceVisibilitySpinner,
      ImageView appointmentCreateSettingAutoPublishedHelp, TextView appointmentCreateSettingAutopublish,
      CheckBox appointmentCreateSettingAutopublishBox,
      TextView appointmentCreateSettingForceDescriptionNeg,
      CheckBox appointmentCreateSettingForceDescriptionNegBox,
      ImageView appointmentCreateSettingForceDescriptionNegHelp,
      ImageView appointmentCreateSettingForceDescriptionNegPro,
      TextView appointmentCreateSettingInformUsers, CheckBox appointmentCreateSettingInformUsersBox,
      ImageView appointmentCreateSettingInformUsersHelp,
      TextView appointmentCreateSettingPresetAttendance,
      CheckBox appointmentCreateSettingPresetAttendanceBox,
      ImageView appointmentCreateSettingPresetAttendanceHelp,
      ImageView appointmentCreateSettingPresetAttendancePro,
      TextView appointmentCreateSettingPublicsite, CheckBox appointmentCreateSettingPublicsiteBox,
      ImageView appointmentCreateSettingPublicsiteHelp,
      ImageView appointmentCreateSettingPublishDateHelp, TextView appointmentCreateSettingPublished,
      CheckBox appointmentCreateSettingPublishedBox, ImageView appointmentCreateSettingPublishedHelp,
      ImageView appointmentCreateSettingPublishedPro, CheckBox appointmentCreateSettingSmsBox,
      ImageView appointmentCreateSettingSmsHelp, TextView appointmentCreateSettingSmsText,
      EditText appointmentCreateStartDate, ImageView appointmentCreateStartEndHelp,
      EditText appointmentCreateStartTime, ImageView appointmentCreateTimeIcon,
      CheckBox appointmentCreateTimeUndefinedBox, ImageView appointmentCreateTimeUndefinedHelp,
      TextView appointmentCreateTimeUndefinedText, EditText appointmentCreateTitle,
      EditText appointmentCreateType, ImageView appointmentCreateTypeIcon,
      TextView appointmentCreateUmbrellaContext,
      LinearLayout appointmentCreateUmbrellaContextLayout, Chip appointmentCreateUmbrellaSwitch,
      EditText appointmentCreateUpdateUntilDate,
      EditText appointmentCreateUpdateUntilReminderDate,
      EditText appointmentCreateUpdateUntilReminderTime,
      EditText appointmentCreateUpdateUntilTime, CheckBox appointmentEditSettingResetAttendancesBox,
      TextView appointmentEditSettingResetAttendancesText, ImageView assignTagsHelp,
      ImageView assignTagsIcon, EditText assignTagsInput, ImageView assignTagsPro,
      LinearLayout attendanceDescriptionVisibilityLayout, LinearLayout attendanceLimitLayout,
      LinearLayout attendanceVisibilityLayout, ChipGroup compAssignTagsChips,
      LinearLayout deadlineLayout, LinearLayout deadlineReminderLayout,
      LinearLayout forceDescNegLayout, LinearLayout informAttUpdLayout,
      LinearLayout presetAttendancePosLayout, ProgressBar progress,
      LinearLayout publicSiteLayout, LinearLayout resetAttendanceLayout,
      TextView sectionDistributionCollapseHeader, ImageView sectionDistributionCollapseIcon,
      LinearLayout sectionDistributionCollapseLayout, TextView settingsCollapseHeader,
      ImageView settingsCollapseIcon, LinearLayout settingsCollapseLayout,
      ExpandableLayout settingsDistributionExpandableLayout,
      ExpandableLayout settingsExpandableLayout, ScrollView swiperefresh) {
    // Java requires the superclass constructor to run first. It also sets up the root view and the
    // binding component before any field of this class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the reference it receives, with no check for null. The @NonNull
    // contract on the fields therefore depends on callers passing real views. Because the fields
    // are final, these assignments are the only place they are ever set.
    this.allowMaybeLayout = allowMaybeLayout;
    this.appointmentCreateAttendanceLimit = appointmentCreateAttendanceLimit;
    this.appointmentCreateAttendanceLimitHelp = appointmentCreateAttendanceLimitHelp;
    this.appointmentCreateAttendanceLimitIcon = appointmentCreateAttendanceLimitIcon;
    this.appointmentCreateAttendanceLimitText = appointmentCreateAttendanceLimitText;
    this.appointmentCreateAutopublishLayout = appointmentCreateAutopublishLayout;
    this.appointmentCreateDeadlineHelp = appointmentCreateDeadlineHelp;
    this.appointmentCreateDeadlineIcon = appointmentCreateDeadlineIcon;
    this.appointmentCreateDeadlineReminderHelp = appointmentCreateDeadlineReminderHelp;
    this.appointmentCreateDeadlineReminderIcon = appointmentCreateDeadlineReminderIcon;
    this.appointmentCreateDeadlineReminderPro = appointmentCreateDeadlineReminderPro;
    this.appointmentCreateDescription = appointmentCreateDescription;
    this.appointmentCreateDescriptionIcon = appointmentCreateDescriptionIcon;
    this.appointmentCreateEndDate = appointmentCreateEndDate;
    this.appointmentCreateEndTime = appointmentCreateEndTime;
    this.appointmentCreateExternalAppointmentLink = appointmentCreateExternalAppointmentLink;
    this.appointmentCreateExternaluser = appointmentCreateExternaluser;
    this.appointmentCreateExternaluserHelp = appointmentCreateExternaluserHelp;
    this.appointmentCreateExternaluserIcon = appointmentCreateExternaluserIcon;
    this.appointmentCreateExternaluserPro = appointmentCreateExternaluserPro;
    this.appointmentCreateFiles = appointmentCreateFiles;
    this.appointmentCreateFilesAttachment = appointmentCreateFilesAttachment;
    this.appointmentCreateFilesHelp = appointmentCreateFilesHelp;
    this.appointmentCreateFilesIcon = appointmentCreateFilesIcon;
    this.appointmentCreateIncludeInactive = appointmentCreateIncludeInactive;
    this.appointmentCreateIncludeInactiveBox = appointmentCreateIncludeInactiveBox;
    this.appointmentCreateInformAttUpd = appointmentCreateInformAttUpd;
    this.appointmentCreateInformAttUpdHelp = appointmentCreateInformAttUpdHelp;
    this.appointmentCreateInformAttUpdPro = appointmentCreateInformAttUpdPro;
    this.appointmentCreateLeaderOnlyDescription = appointmentCreateLeaderOnlyDescription;
    this.appointmentCreateLeaderOnlyDescriptionIcon = appointmentCreateLeaderOnlyDescriptionIcon;
    this.appointmentCreateLeaderOnlyDescritpionHelp = appointmentCreateLeaderOnlyDescritpionHelp;
    this.appointmentCreateLocation = appointmentCreateLocation;
    this.appointmentCreateLocationHelp = appointmentCreateLocationHelp;
    this.appointmentCreateLocationIcon = appointmentCreateLocationIcon;
    this.appointmentCreateLocationPro = appointmentCreateLocationPro;
    this.appointmentCreateMeetingpoint = appointmentCreateMeetingpoint;
    this.appointmentCreateMeetingpointHelp = appointmentCreateMeetingpointHelp;
    this.appointmentCreateMeetingpointIcon = appointmentCreateMeetingpointIcon;
    this.appointmentCreateMeetingpointPro = appointmentCreateMeetingpointPro;
    this.appointmentCreateMember = appointmentCreateMember;
    this.appointmentCreateMemberAbsences = appointmentCreateMemberAbsences;
    this.appointmentCreateMemberIcon = appointmentCreateMemberIcon;
    this.appointmentCreateOrg = appointmentCreateOrg;
    this.appointmentCreateOrgIcon = appointmentCreateOrgIcon;
    this.appointmentCreatePlaylist = appointmentCreatePlaylist;
    this.appointmentCreatePlaylistHelp = appointmentCreatePlaylistHelp;
    this.appointmentCreatePlaylistIcon = appointmentCreatePlaylistIcon;
    this.appointmentCreatePlaylistLayout = appointmentCreatePlaylistLayout;
    this.appointmentCreatePublishDate = appointmentCreatePublishDate;
    this.appointmentCreatePublishDateLayout = appointmentCreatePublishDateLayout;
    this.appointmentCreatePublishTime = appointmentCreatePublishTime;
    this.appointmentCreateRecurringConfig = appointmentCreateRecurringConfig;
    this.appointmentCreateRecurringConfigHelp = appointmentCreateRecurringConfigHelp;
    this.appointmentCreateRecurringConfigIcon = appointmentCreateRecurringConfigIcon;
    this.appointmentCreateRecurringConfigPro = appointmentCreateRecurringConfigPro;
    this.appointmentCreateRecurringLayout = appointmentCreateRecurringLayout;
    this.appointmentCreateRoom = appointmentCreateRoom;
    this.appointmentCreateRoomConflicts = appointmentCreateRoomConflicts;
    this.appointmentCreateRoomHelp = appointmentCreateRoomHelp;
    this.appointmentCreateRoomIcon = appointmentCreateRoomIcon;
    this.appointmentCreateSettingAllowMaybe = appointmentCreateSettingAllowMaybe;
    this.appointmentCreateSettingAllowMaybeBox = appointmentCreateSettingAllowMaybeBox;
    this.appointmentCreateSettingAllowMaybeHelp = appointmentCreateSettingAllowMaybeHelp;
    this.appointmentCreateSettingAllowMaybePro = appointmentCreateSettingAllowMaybePro;
    this.appointmentCreateSettingAttachFiles = appointmentCreateSettingAttachFiles;
    this.appointmentCreateSettingAttachFilesHelp = appointmentCreateSettingAttachFilesHelp;
    this.appointmentCreateSettingAttachFilesSpinner = appointmentCreateSettingAttachFilesSpinner;
    this.appointmentCreateSettingAttendanceDescriptionVisibility = appointmentCreateSettingAttendanceDescriptionVisibility;
    this.appointmentCreateSettingAttendanceDescriptionVisibilityHelp = appointmentCreateSettingAttendanceDescriptionVisibilityHelp;
    this.appointmentCreateSettingAttendanceDescriptionVisibilitySpinner = appointmentCreateSettingAttendanceDescriptionVisibilitySpinner;
    this.appointmentCreateSettingAttendanceVisibility = appointmentCreateSettingAttendanceVisibility;
    this.appointmentCreateSettingAttendanceVisibilityHelp = appointmentCreateSettingAttendanceVisibilityHelp;
    this.appointmentCreateSettingAttendanceVisibilitySpinner = appointmentCreateSettingAttendanceVisibilitySpinner;
    this.appointmentCreateSettingAutoPublishedHelp = appointmentCreateSettingAutoPublishedHelp;
    this.appointmentCreateSettingAutopublish = appointmentCreateSettingAutopublish;
    this.appointmentCreateSettingAutopublishBox = appointmentCreateSettingAutopublishBox;
    this.appointmentCreateSettingForceDescriptionNeg = appointmentCreateSettingForceDescriptionNeg;
    this.appointmentCreateSettingForceDescriptionNegBox = appointmentCreateSettingForceDescriptionNegBox;
    this.appointmentCreateSettingForceDescriptionNegHelp = appointmentCreateSettingForceDescriptionNegHelp;
    this.appointmentCreateSettingForceDescriptionNegPro = appointmentCreateSettingForceDescriptionNegPro;
    this.appointmentCreateSettingInformUsers = appointmentCreateSettingInformUsers;
    this.appointmentCreateSettingInformUsersBox = appointmentCreateSettingInformUsersBox;
    this.appointmentCreateSettingInformUsersHelp = appointmentCreateSettingInformUsersHelp;
    this.appointmentCreateSettingPresetAttendance = appointmentCreateSettingPresetAttendance;
    this.appointmentCreateSettingPresetAttendanceBox = appointmentCreateSettingPresetAttendanceBox;
    this.appointmentCreateSettingPresetAttendanceHelp = appointmentCreateSettingPresetAttendanceHelp;
    this.appointmentCreateSettingPresetAttendancePro = appointmentCreateSettingPresetAttendancePro;
    this.appointmentCreateSettingPublicsite = appointmentCreateSettingPublicsite;
    this.appointmentCreateSettingPublicsiteBox = appointmentCreateSettingPublicsiteBox;
    this.appointmentCreateSettingPublicsiteHelp = appointmentCreateSettingPublicsiteHelp;
    this.appointmentCreateSettingPublishDateHelp = appointmentCreateSettingPublishDateHelp;
    this.appointmentCreateSettingPublished = appointmentCreateSettingPublished;
    this.appointmentCreateSettingPublishedBox = appointmentCreateSettingPublishedBox;
    this.appointmentCreateSettingPublishedHelp = appointmentCreateSettingPublishedHelp;
    this.appointmentCreateSettingPublishedPro = appointmentCreateSettingPublishedPro;
    this.appointmentCreateSettingSmsBox = appointmentCreateSettingSmsBox;
    this.appointmentCreateSettingSmsHelp = appointmentCreateSettingSmsHelp;
    this.appointmentCreateSettingSmsText = appointmentCreateSettingSmsText;
    this.appointmentCreateStartDate = appointmentCreateStartDate;
    this.appointmentCreateStartEndHelp = appointmentCreateStartEndHelp;
    this.appointmentCreateStartTime = appointmentCreateStartTime;
    this.appointmentCreateTimeIcon = appointmentCreateTimeIcon;
    this.appointmentCreateTimeUndefinedBox = appointmentCreateTimeUndefinedBox;
    this.appointmentCreateTimeUndefinedHelp = appointmentCreateTimeUndefinedHelp;
    this.appointmentCreateTimeUndefinedText = appointmentCreateTimeUndefinedText;
    this.appointmentCreateTitle = appointmentCreateTitle;
    this.appointmentCreateType = appointmentCreateType;
    this.appointmentCreateTypeIcon = appointmentCreateTypeIcon;
    this.appointmentCreateUmbrellaContext = appointmentCreateUmbrellaContext;
    this.appointmentCreateUmbrellaContextLayout = appointmentCreateUmbrellaContextLayout;
    this.appointmentCreateUmbrellaSwitch = appointmentCreateUmbrellaSwitch;
    this.appointmentCreateUpdateUntilDate = appointmentCreateUpdateUntilDate;
    this.appointmentCreateUpdateUntilReminderDate = appointmentCreateUpdateUntilReminderDate;
    this.appointmentCreateUpdateUntilReminderTime = appointmentCreateUpdateUntilReminderTime;
    this.appointmentCreateUpdateUntilTime = appointmentCreateUpdateUntilTime;
    this.appointmentEditSettingResetAttendancesBox = appointmentEditSettingResetAttendancesBox;
    this.appointmentEditSettingResetAttendancesText = appointmentEditSettingResetAttendancesText;
    this.assignTagsHelp = assignTagsHelp;
    this.assignTagsIcon = assignTagsIcon;
    this.assignTagsInput = assignTagsInput;
    this.assignTagsPro = assignTagsPro;
    this.attendanceDescriptionVisibilityLayout = attendanceDescriptionVisibilityLayout;
    this.attendanceLimitLayout = attendanceLimitLayout;
    this.attendanceVisibilityLayout = attendanceVisibilityLayout;
    this.compAssignTagsChips = compAssignTagsChips;
    this.deadlineLayout = deadlineLayout;
    this.deadlineReminderLayout = deadlineReminderLayout;
    this.forceDescNegLayout = forceDescNegLayout;
    this.informAttUpdLayout = informAttUpdLayout;
    this.presetAttendancePosLayout = presetAttendancePosLayout;
    this.progress = progress;
    this.publicSiteLayout = publicSiteLayout;
    this.resetAttendanceLayout = resetAttendanceLayout;
    this.sectionDistributionCollapseHeader = sectionDistributionCollapseHeader;
    this.sectionDistributionCollapseIcon = sectionDistributionCollapseIcon;
    this.sectionDistributionCollapseLayout = sectionDistributionCollapseLayout;
    this.settingsCollapseHeader = settingsCollapseHeader;
    this.settingsCollapseIcon = settingsCollapseIcon;
    this.settingsCollapseLayout = settingsCollapseLayout;
    this.settingsDistributionExpandableLayout = settingsDistributionExpandableLayout;
    this.settingsExpandableLayout = settingsExpandableLayout;
    this.swiperefresh = swiperefresh;
  }

  public abstract void setModel(@Nullable CreateOrEditAppointmentViewModel model);

  /**
   * Returns whatever mModel currently holds, with no copy and no lazy creation. The result may be
   * null, for instance before any model has been set, so callers must check it before use.
   */
  @Nullable
  public CreateOrEditAppointmentViewModel getModel() {
    return mModel;
  }

  /**
   * Builds a fresh view tree with no parent and does not attach it. It passes the default binding
   * component from DataBindingUtil, which may be null when none has been registered.
   */
  @NonNull
  public static FragmentAppointmentEditcreateV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates straight to inflateInternal with the given component. The non-deprecated overload
   * above reaches this method with the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentEditcreateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource with the given inflater and returns the binding
    // for the new tree. Passing null as the parent and false as the attach flag means the new root
    // is neither attached nor given layout parameters from a parent. As a result, any width,
    // height or margin set on the root view in the layout is not applied.
    return ViewDataBinding.<FragmentAppointmentEditcreateV2Binding>inflateInternal(inflater, R.layout.fragment_appointment_editcreate_v2, null, false, component);
  }

  /**
   * This is the form to use when the parent is known, so that the root's layout parameters are
   * resolved against it. With attachToRoot false, the caller, or a fragment manager, still has to
   * add the returned root view to the parent itself.
   */
  @NonNull
  public static FragmentAppointmentEditcreateV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and passes the other arguments through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that accepts an explicit component. root may be null, in which case
   * attachToRoot has no effect and the root loses its layout parameters, as with the parentless
   * overloads.
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentEditcreateV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root. The
    // returned value is still this binding rather than root. The root view of the binding is then
    // reached through getRoot().
    return ViewDataBinding.<FragmentAppointmentEditcreateV2Binding>inflateInternal(inflater, R.layout.fragment_appointment_editcreate_v2, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one. The view passed in is
   * expected to be the root of a tree inflated from this same layout.
   */
  @NonNull
  public static FragmentAppointmentEditcreateV2Binding bind(@NonNull View view) {
    // Uses the default binding component from DataBindingUtil. Apart from that, this overload
    // behaves exactly like the deprecated one below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that accepts an explicit component. It ties the lookup to
   * R.layout.fragment_appointment_editcreate_v2, so the binding it returns always matches this
   * layout's views.
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentEditcreateV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected static bind of ViewDataBinding takes the component, the view and the layout
    // id, and returns the base ViewDataBinding type. The cast narrows that result to this class.
    // It would fail at run time if the binding found for the view belonged to a different layout.
    return (FragmentAppointmentEditcreateV2Binding)bind(component, view, R.layout.fragment_appointment_editcreate_v2);
  }
}
