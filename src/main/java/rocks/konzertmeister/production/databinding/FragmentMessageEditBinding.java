/*
 * Declares the typed binding for the message edit form: public final references to its editors,
 * icons, check boxes, help icons and section layouts, and a @Bindable EditMessageViewModel field.
 * The abstract setModel leaves storing the model and scheduling updates to a subclass. The static
 * inflate and bind overloads either supply DataBindingUtil's default component or pass the message
 * edit layout resource straight to ViewDataBinding, which creates the concrete binding.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.edit.viewmodel.EditMessageViewModel;

public abstract class FragmentMessageEditBinding extends ViewDataBinding {
  /**
   * Each view reference is assigned once in the constructor, so callers can use it directly
   * instead of looking it up by ID.
   */
  @NonNull
  public final EditText messageCreateDescription;

  @NonNull
  public final ImageView messageCreateDescriptionIcon;

  @NonNull
  public final TextView messageCreateFiles;

  @NonNull
  public final TextView messageCreateFilesAttachment;

  @NonNull
  public final ImageView messageCreateFilesHelp;

  @NonNull
  public final ImageView messageCreateFilesIcon;

  @NonNull
  public final EditText messageCreateMember;

  @NonNull
  public final ImageView messageCreateMemberIcon;

  @NonNull
  public final EditText messageCreateOrg;

  @NonNull
  public final ImageView messageCreateOrgIcon;

  /**
   * The poll deadline uses two separate editors, one for the date and one for the time, inside
   * messageCreatePollDeadlineLayout, so the whole group can be shown or hidden through that one
   * container.
   */
  @NonNull
  public final EditText messageCreatePollDeadlineDate;

  @NonNull
  public final ImageView messageCreatePollDeadlineHelp;

  @NonNull
  public final ImageView messageCreatePollDeadlineIcon;

  @NonNull
  public final LinearLayout messageCreatePollDeadlineLayout;

  @NonNull
  public final EditText messageCreatePollDeadlineTime;

  /**
   * Every setting has a CheckBox, a help ImageView and a TextView label. The public-result,
   * inform-users and reset-answer settings also have a LinearLayout container; the mail setting
   * has no container field.
   */
  @NonNull
  public final CheckBox messageCreatePollPublicresultBox;

  @NonNull
  public final ImageView messageCreatePollPublicresultHelp;

  @NonNull
  public final LinearLayout messageCreatePollPublicresultLayout;

  @NonNull
  public final TextView messageCreatePollPublicresultText;

  /**
   * The poll options entry is a TextView with an icon and its own container layout, not an
   * EditText.
   */
  @NonNull
  public final TextView messageCreatePolloptions;

  @NonNull
  public final ImageView messageCreatePolloptionsIcon;

  @NonNull
  public final LinearLayout messageCreatePolloptionsLayout;

  @NonNull
  public final CheckBox messageCreateSettingInformUsersBox;

  @NonNull
  public final ImageView messageCreateSettingInformUsersHelp;

  @NonNull
  public final LinearLayout messageCreateSettingInformUsersLayout;

  @NonNull
  public final TextView messageCreateSettingInformUsersText;

  @NonNull
  public final CheckBox messageCreateSettingMailBox;

  @NonNull
  public final ImageView messageCreateSettingMailHelp;

  @NonNull
  public final TextView messageCreateSettingMailText;

  @NonNull
  public final CheckBox messageCreateSettingResetAnswerBox;

  @NonNull
  public final ImageView messageCreateSettingResetAnswerHelp;

  @NonNull
  public final LinearLayout messageCreateSettingResetAnswerLayout;

  @NonNull
  public final TextView messageCreateSettingResetAnswerText;

  @NonNull
  public final EditText messageCreateSubject;

  @NonNull
  public final ImageView messageCreateSubjectIcon;

  @NonNull
  public final ProgressBar progress;

  /**
   * Header, icon and container of the collapsible distribution section.
   */
  @NonNull
  public final TextView sectionDistributionCollapseHeader;

  @NonNull
  public final ImageView sectionDistributionCollapseIcon;

  @NonNull
  public final LinearLayout sectionDistributionCollapseLayout;

  /**
   * Protected so the subclass's setModel can store the model here. It stays null until setModel
   * runs, and getModel returns it as is.
   */
  @Bindable
  protected EditMessageViewModel mModel;

  /**
   * Views are matched to fields by position only. Many parameters share a type, so swapping two
   * arguments of the same type in the subclass's call still compiles but points the fields at the
   * wrong views.
   */
  protected FragmentMessageEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText messageCreateDescription, ImageView messageCreateDescriptionIcon,
      TextView messageCreateFiles, TextView messageCreateFilesAttachment,
      ImageView messageCreateFilesHelp, ImageView messageCreateFilesIcon,
      EditText messageCreateMember, ImageView messageCreateMemberIcon, EditText messageCreateOrg,
      ImageView messageCreateOrgIcon, EditText messageCreatePollDeadlineDate,
      ImageView messageCreatePollDeadlineHelp, ImageView messageCreatePollDeadlineIcon,
      LinearLayout messageCreatePollDeadlineLayout, EditText messageCreatePollDeadlineTime,
      CheckBox messageCreatePollPublicresultBox, ImageView messageCreatePollPublicresultHelp,
      LinearLayout messageCreatePollPublicresultLayout, TextView messageCreatePollPublicresultText,
      TextView messageCreatePolloptions, ImageView messageCreatePolloptionsIcon,
      LinearLayout messageCreatePolloptionsLayout, CheckBox messageCreateSettingInformUsersBox,
      ImageView messageCreateSettingInformUsersHelp,
      LinearLayout messageCreateSettingInformUsersLayout,
      TextView messageCreateSettingInformUsersText, CheckBox messageCreateSettingMailBox,
      ImageView messageCreateSettingMailHelp, TextView messageCreateSettingMailText,
      CheckBox messageCreateSettingResetAnswerBox, ImageView messageCreateSettingResetAnswerHelp,
      LinearLayout messageCreateSettingResetAnswerLayout,
      TextView messageCreateSettingResetAnswerText, EditText messageCreateSubject,
      ImageView messageCreateSubjectIcon, ProgressBar progress,
      TextView sectionDistributionCollapseHeader, ImageView sectionDistributionCollapseIcon,
      LinearLayout sectionDistributionCollapseLayout) {
    // The local field count goes to ViewDataBinding, which sizes the listener slots for observed
    // values from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageCreateDescription = messageCreateDescription;
    this.messageCreateDescriptionIcon = messageCreateDescriptionIcon;
    this.messageCreateFiles = messageCreateFiles;
    this.messageCreateFilesAttachment = messageCreateFilesAttachment;
    this.messageCreateFilesHelp = messageCreateFilesHelp;
    this.messageCreateFilesIcon = messageCreateFilesIcon;
    this.messageCreateMember = messageCreateMember;
    this.messageCreateMemberIcon = messageCreateMemberIcon;
    this.messageCreateOrg = messageCreateOrg;
    this.messageCreateOrgIcon = messageCreateOrgIcon;
    this.messageCreatePollDeadlineDate = messageCreatePollDeadlineDate;
    this.messageCreatePollDeadlineHelp = messageCreatePollDeadlineHelp;
    this.messageCreatePollDeadlineIcon = messageCreatePollDeadlineIcon;
    this.messageCreatePollDeadlineLayout = messageCreatePollDeadlineLayout;
    this.messageCreatePollDeadlineTime = messageCreatePollDeadlineTime;
    this.messageCreatePollPublicresultBox = messageCreatePollPublicresultBox;
    this.messageCreatePollPublicresultHelp = messageCreatePollPublicresultHelp;
    this.messageCreatePollPublicresultLayout = messageCreatePollPublicresultLayout;
    this.messageCreatePollPublicresultText = messageCreatePollPublicresultText;
    this.messageCreatePolloptions = messageCreatePolloptions;
    this.messageCreatePolloptionsIcon = messageCreatePolloptionsIcon;
    this.messageCreatePolloptionsLayout = messageCreatePolloptionsLayout;
    this.messageCreateSettingInformUsersBox = messageCreateSettingInformUsersBox;
    this.messageCreateSettingInformUsersHelp = messageCreateSettingInformUsersHelp;
    this.messageCreateSettingInformUsersLayout = messageCreateSettingInformUsersLayout;
    this.messageCreateSettingInformUsersText = messageCreateSettingInformUsersText;
    this.messageCreateSettingMailBox = messageCreateSettingMailBox;
    this.messageCreateSettingMailHelp = messageCreateSettingMailHelp;
    this.messageCreateSettingMailText = messageCreateSettingMailText;
    this.messageCreateSettingResetAnswerBox = messageCreateSettingResetAnswerBox;
    this.messageCreateSettingResetAnswerHelp = messageCreateSettingResetAnswerHelp;
    this.messageCreateSettingResetAnswerLayout = messageCreateSettingResetAnswerLayout;
    this.messageCreateSettingResetAnswerText = messageCreateSettingResetAnswerText;
    this.messageCreateSubject = messageCreateSubject;
    this.messageCreateSubjectIcon = messageCreateSubjectIcon;
    this.progress = progress;
    this.sectionDistributionCollapseHeader = sectionDistributionCollapseHeader;
    this.sectionDistributionCollapseIcon = sectionDistributionCollapseIcon;
    this.sectionDistributionCollapseLayout = sectionDistributionCollapseLayout;
  }

  /**
   * A subclass implements this to store the model in mModel and refresh the views.
   */
  public abstract void setModel(@Nullable EditMessageViewModel model);

  @Nullable
  public EditMessageViewModel getModel() {
    // Returns the last model passed to setModel, or null.
    return mModel;
  }

  @NonNull
  public static FragmentMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed through with the message edit layout resource.
    return ViewDataBinding.<FragmentMessageEditBinding>inflateInternal(inflater, R.layout.fragment_message_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is not attached anywhere.
    return ViewDataBinding.<FragmentMessageEditBinding>inflateInternal(inflater, R.layout.fragment_message_edit, null, false, component);
  }

  @NonNull
  public static FragmentMessageEditBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMessageEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of an already inflated message edit view and casts the result to this
    // type.
    return (FragmentMessageEditBinding)bind(component, view, R.layout.fragment_message_edit);
  }
}
