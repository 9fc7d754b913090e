/*
 * Holds typed references to the views of the message-creation layout and to the view model its
 * binding expressions read, and offers the factory methods that create such a binding. Callers get
 * an instance from inflate, which builds the views from R.layout.fragment_message_create, or from
 * bind, which wraps a view tree already inflated from that layout. Both routes go through
 * ViewDataBinding, which fills the final view fields through the protected constructor. After
 * that, the caller hands a CreateMessageViewModel to setModel, which a concrete subclass
 * implements, and getModel reads it back from the shared mModel field.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel;

/**
 * Abstract because setModel has no body here, so a subclass must supply how a new model is stored
 * and pushed into the views. Instances come only from the static inflate and bind methods, never
 * from direct construction.
 */
public abstract class FragmentMessageCreateBinding extends ViewDataBinding {
  /**
   * Each view field below is final and is assigned exactly once by the constructor, so a reference
   * stays on the same view for the whole life of this binding; a fresh view tree needs a fresh
   * binding.
   */
  @NonNull
  public final TextView messageCreateAppointmentContext;

  @NonNull
  public final LinearLayout messageCreateAppointmentLayout;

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

  @NonNull
  public final CheckBox messageCreatePollAnonymousBox;

  @NonNull
  public final ImageView messageCreatePollAnonymousHelp;

  @NonNull
  public final TextView messageCreatePollAnonymousText;

  /**
   * The poll deadline is split over two separate EditText fields, this date field and
   * messageCreatePollDeadlineTime further down, so any code that reads or writes the deadline has
   * to handle both.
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

  @NonNull
  public final CheckBox messageCreatePollPublicresultBox;

  @NonNull
  public final ImageView messageCreatePollPublicresultHelp;

  @NonNull
  public final LinearLayout messageCreatePollPublicresultLayout;

  @NonNull
  public final TextView messageCreatePollPublicresultText;

  @NonNull
  public final LinearLayout messageCreatePollanonymousLayout;

  @NonNull
  public final TextView messageCreatePolloptions;

  @NonNull
  public final ImageView messageCreatePolloptionsIcon;

  @NonNull
  public final LinearLayout messageCreatePolloptionsLayout;

  @NonNull
  public final CheckBox messageCreateSettingAllowAnswerBox;

  @NonNull
  public final ImageView messageCreateSettingAllowAnswerHelp;

  @NonNull
  public final LinearLayout messageCreateSettingAllowAnswerLayout;

  @NonNull
  public final TextView messageCreateSettingAllowAnswerText;

  @NonNull
  public final CheckBox messageCreateSettingMailBox;

  @NonNull
  public final ImageView messageCreateSettingMailHelp;

  @NonNull
  public final TextView messageCreateSettingMailText;

  @NonNull
  public final CheckBox messageCreateSettingSmsBox;

  @NonNull
  public final ImageView messageCreateSettingSmsHelp;

  @NonNull
  public final LinearLayout messageCreateSettingSmsLayout;

  @NonNull
  public final TextView messageCreateSettingSmsText;

  @NonNull
  public final EditText messageCreateSubject;

  @NonNull
  public final ImageView messageCreateSubjectIcon;

  @NonNull
  public final ImageView messageCreateTypeHelp;

  @NonNull
  public final ImageView messageCreateTypeIcon;

  @NonNull
  public final LinearLayout messageCreateTypeLayout;

  /**
   * This is the only Spinner in the binding; every other input is an EditText or a CheckBox.
   */
  @NonNull
  public final Spinner messageCreateTypeSpinner;

  @NonNull
  public final TextView sectionDistributionCollapseHeader;

  @NonNull
  public final ImageView sectionDistributionCollapseIcon;

  @NonNull
  public final LinearLayout sectionDistributionCollapseLayout;

  @Bindable
  protected CreateMessageViewModel mModel;

  /**
   * The parameters follow the same order as the field declarations. Many neighbours share a type,
   * for example several ImageView or LinearLayout arguments in a row, so swapping two of them
   * still compiles but wires the wrong view to a field.
   */
  protected FragmentMessageCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageCreateAppointmentContext, LinearLayout messageCreateAppointmentLayout,
      EditText messageCreateDescription, ImageView messageCreateDescriptionIcon,
      TextView messageCreateFiles, TextView messageCreateFilesAttachment,
      ImageView messageCreateFilesHelp, ImageView messageCreateFilesIcon,
      EditText messageCreateMember, ImageView messageCreateMemberIcon, EditText messageCreateOrg,
      ImageView messageCreateOrgIcon, CheckBox messageCreatePollAnonymousBox,
      ImageView messageCreatePollAnonymousHelp, TextView messageCreatePollAnonymousText,
      EditText messageCreatePollDeadlineDate, ImageView messageCreatePollDeadlineHelp,
      ImageView messageCreatePollDeadlineIcon, LinearLayout messageCreatePollDeadlineLayout,
      EditText messageCreatePollDeadlineTime, CheckBox messageCreatePollPublicresultBox,
      ImageView messageCreatePollPublicresultHelp, LinearLayout messageCreatePollPublicresultLayout,
      TextView messageCreatePollPublicresultText, LinearLayout messageCreatePollanonymousLayout,
      TextView messageCreatePolloptions, ImageView messageCreatePolloptionsIcon,
      LinearLayout messageCreatePolloptionsLayout, CheckBox messageCreateSettingAllowAnswerBox,
      ImageView messageCreateSettingAllowAnswerHelp,
      LinearLayout messageCreateSettingAllowAnswerLayout, TextView messageCreateSettingAllowAnswerText,
      CheckBox messageCreateSettingMailBox, ImageView messageCreateSettingMailHelp,
      TextView messageCreateSettingMailText, CheckBox messageCreateSettingSmsBox,
      ImageView messageCreateSettingSmsHelp, LinearLayout messageCreateSettingSmsLayout,
      TextView messageCreateSettingSmsText, EditText messageCreateSubject,
      ImageView messageCreateSubjectIcon, ImageView messageCreateTypeHelp,
      ImageView messageCreateTypeIcon, LinearLayout messageCreateTypeLayout,
      Spinner messageCreateTypeSpinner, TextView sectionDistributionCollapseHeader,
      ImageView sectionDistributionCollapseIcon, LinearLayout sectionDistributionCollapseLayout) {
    // Must run first. The base class keeps the binding component, the root view and the count of
    // observed local fields that it tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageCreateAppointmentContext = messageCreateAppointmentContext;
    this.messageCreateAppointmentLayout = messageCreateAppointmentLayout;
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
    this.messageCreatePollAnonymousBox = messageCreatePollAnonymousBox;
    this.messageCreatePollAnonymousHelp = messageCreatePollAnonymousHelp;
    this.messageCreatePollAnonymousText = messageCreatePollAnonymousText;
    this.messageCreatePollDeadlineDate = messageCreatePollDeadlineDate;
    this.messageCreatePollDeadlineHelp = messageCreatePollDeadlineHelp;
    this.messageCreatePollDeadlineIcon = messageCreatePollDeadlineIcon;
    this.messageCreatePollDeadlineLayout = messageCreatePollDeadlineLayout;
    this.messageCreatePollDeadlineTime = messageCreatePollDeadlineTime;
    this.messageCreatePollPublicresultBox = messageCreatePollPublicresultBox;
    this.messageCreatePollPublicresultHelp = messageCreatePollPublicresultHelp;
    this.messageCreatePollPublicresultLayout = messageCreatePollPublicresultLayout;
    this.messageCreatePollPublicresultText = messageCreatePollPublicresultText;
    this.messageCreatePollanonymousLayout = messageCreatePollanonymousLayout;
    this.messageCreatePolloptions = messageCreatePolloptions;
    this.messageCreatePolloptionsIcon = messageCreatePolloptionsIcon;
    this.messageCreatePolloptionsLayout = messageCreatePolloptionsLayout;
    this.messageCreateSettingAllowAnswerBox = messageCreateSettingAllowAnswerBox;
    this.messageCreateSettingAllowAnswerHelp = messageCreateSettingAllowAnswerHelp;
    this.messageCreateSettingAllowAnswerLayout = messageCreateSettingAllowAnswerLayout;
    this.messageCreateSettingAllowAnswerText = messageCreateSettingAllowAnswerText;
    this.messageCreateSettingMailBox = messageCreateSettingMailBox;
    this.messageCreateSettingMailHelp = messageCreateSettingMailHelp;
    this.messageCreateSettingMailText = messageCreateSettingMailText;
    this.messageCreateSettingSmsBox = messageCreateSettingSmsBox;
    this.messageCreateSettingSmsHelp = messageCreateSettingSmsHelp;
    this.messageCreateSettingSmsLayout = messageCreateSettingSmsLayout;
    this.messageCreateSettingSmsText = messageCreateSettingSmsText;
    this.messageCreateSubject = messageCreateSubject;
    this.messageCreateSubjectIcon = messageCreateSubjectIcon;
    this.messageCreateTypeHelp = messageCreateTypeHelp;
    this.messageCreateTypeIcon = messageCreateTypeIcon;
    this.messageCreateTypeLayout = messageCreateTypeLayout;
    this.messageCreateTypeSpinner = messageCreateTypeSpinner;
    this.sectionDistributionCollapseHeader = sectionDistributionCollapseHeader;
    this.sectionDistributionCollapseIcon = sectionDistributionCollapseIcon;
    this.sectionDistributionCollapseLayout = sectionDistributionCollapseLayout;
  }

  /**
   * Accepts null, which leaves the binding with no model, and getModel then returns null as well.
   */
  public abstract void setModel(@Nullable CreateMessageViewModel model);

  /**
   * Returns whatever mModel last held: null before any setModel call or after setModel(null).
   */
  @Nullable
  public CreateMessageViewModel getModel() {
    return mModel;
  }

  /**
   * Convenience overload that uses the process-wide default component. That component may be null
   * if the app never set one, and null is an allowed value here.
   */
  @NonNull
  public static FragmentMessageCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and returns the typed binding. With attachToRoot true
    // the inflated root is added to root; with false, root only supplies layout parameters and the
    // caller must attach the view itself.
    return ViewDataBinding.<FragmentMessageCreateBinding>inflateInternal(inflater, R.layout.fragment_message_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The component-free overload above routes here.
   */
  @Deprecated
  @NonNull
  public static FragmentMessageCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere. Per
    // LayoutInflater, the layout parameters on the layout's root element then have no parent to
    // resolve against and are not applied.
    return ViewDataBinding.<FragmentMessageCreateBinding>inflateInternal(inflater, R.layout.fragment_message_create, null, false, component);
  }

  /**
   * For views that were already inflated from R.layout.fragment_message_create, for example by a
   * fragment. The default component is supplied the same way as in inflate.
   */
  public static FragmentMessageCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, and this cast assumes the view's layout is the one
    // named here, so view must be the root of that layout rather than a child view.
    return (FragmentMessageCreateBinding)bind(component, view, R.layout.fragment_message_create);
  }
}
