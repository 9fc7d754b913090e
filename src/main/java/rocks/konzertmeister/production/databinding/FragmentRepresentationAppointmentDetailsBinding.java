/*
 * Holds typed references to the views of the appointment-details layout and one bindable
 * AppointmentDto model that a fragment fills in. The static factories inflate or attach
 * R.layout.fragment_representation_appointment_details and return an instance of a concrete
 * subclass, which supplies setModel and the code that writes model values into the views. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * Object-typed overloads, which call ViewDataBinding.inflateInternal or the inherited bind.
 * Callers reach each view through a public final field instead of looking it up by id. After
 * setModel, the subclass schedules a rebind that refreshes the bound views.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;

/**
 * Abstract so that setModel and the binding logic live in the subclass; every view field is
 * assigned once in the constructor and never reassigned, so a field always points at the view
 * found when the layout was mapped.
 */
public abstract class FragmentRepresentationAppointmentDetailsBinding extends ViewDataBinding {

  @NonNull
  public final TextView appointmentDetailsAttendanceLimitDescription;

  @NonNull
  public final ImageView appointmentDetailsAttendanceLimitIcon;

  @NonNull
  public final LinearLayout appointmentDetailsAttendanceLimitSection;

  @NonNull
  public final LinearLayout appointmentDetailsCommentSection;

  @NonNull
  public final ImageView appointmentDetailsCreatorIcon;

  @NonNull
  public final LinearLayout appointmentDetailsCreatorSection;

  @NonNull
  public final TextView appointmentDetailsCreatorText;

  @NonNull
  public final ImageView appointmentDetailsDateIcon;

  @NonNull
  public final TextView appointmentDetailsDeadline;

  @NonNull
  public final ImageView appointmentDetailsDescriptionIcon;

  @NonNull
  public final LinearLayout appointmentDetailsDescriptionSection;

  @NonNull
  public final TextView appointmentDetailsEditDetails;

  @NonNull
  public final EditText appointmentDetailsInputComment;

  @NonNull
  public final ImageView appointmentDetailsLocationIcon;

  @NonNull
  public final LinearLayout appointmentDetailsLocationLayout;

  @NonNull
  public final TextView appointmentDetailsLocationName;

  @NonNull
  public final TextView appointmentDetailsLocationNotEnabled;

  @NonNull
  public final ImageView appointmentDetailsLocationOpenExternal;

  @NonNull
  public final ImageView appointmentDetailsLocationPreview;

  @NonNull
  public final ImageView appointmentDetailsNameIcon;

  @NonNull
  public final ImageView appointmentDetailsOrgIcon;

  @NonNull
  public final TextView appointmentDetailsOutputDate;

  @NonNull
  public final ImageView appointmentDetailsOutputDateOpenExternal;

  @NonNull
  public final TextView appointmentDetailsOutputDescription;

  @NonNull
  public final TextView appointmentDetailsOutputName;

  @NonNull
  public final TextView appointmentDetailsOutputOrg;

  @NonNull
  public final TextView appointmentDetailsOutputType;

  @NonNull
  public final ChipGroup appointmentDetailsTagsGroup;

  @NonNull
  public final ImageView appointmentDetailsTagsIcon;

  @NonNull
  public final LinearLayout appointmentDetailsTagsLayout;

  @NonNull
  public final ImageView appointmentDetailsTypeIcon;

  /**
   * A Chip, not a plain button; the layout places it inside googleServicesNotAvailableLayout, next
   * to the location views.
   */
  @NonNull
  public final Chip btnEnableGoogleServices;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final LinearLayout googleServicesNotAvailableLayout;

  @NonNull
  public final ChipGroup invitedOrgsChipgroup;

  @NonNull
  public final LinearLayout invitedOrgsLayout;

  /**
   * A nested binding for an included layout rather than a single view; the subclass drives its
   * lifecycle owner, invalidation and rebinds together with this binding's own.
   */
  @NonNull
  public final CompBindingAttendanceButtonsBinding replyButtonsComp;

  @NonNull
  public final TextView replyFirstHeader;

  /**
   * Null until setModel runs; getModel reads it, and the subclass writes it before scheduling a
   * rebind, so it always holds the last model passed in.
   */
  @Bindable
  protected AppointmentDto mModel;

  /**
   * All parameters are positional and many share a type, so swapping two TextView or ImageView
   * arguments would still compile but wire the wrong view to a field; the subclass must pass them
   * in exactly this order. _localFieldCount is the number of observed fields the base class
   * tracks.
   */
  protected FragmentRepresentationAppointmentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appointmentDetailsAttendanceLimitDescription,
      ImageView appointmentDetailsAttendanceLimitIcon,
      LinearLayout appointmentDetailsAttendanceLimitSection,
      LinearLayout appointmentDetailsCommentSection, ImageView appointmentDetailsCreatorIcon,
      LinearLayout appointmentDetailsCreatorSection, TextView appointmentDetailsCreatorText,
      ImageView appointmentDetailsDateIcon, TextView appointmentDetailsDeadline,
      ImageView appointmentDetailsDescriptionIcon,
      LinearLayout appointmentDetailsDescriptionSection, TextView appointmentDetailsEditDetails,
      EditText appointmentDetailsInputComment, ImageView appointmentDetailsLocationIcon,
      LinearLayout appointmentDetailsLocationLayout, TextView appointmentDetailsLocationName,
      TextView appointmentDetailsLocationNotEnabled,
      ImageView appointmentDetailsLocationOpenExternal,
      ImageView appointmentDetailsLocationPreview, ImageView appointmentDetailsNameIcon,
      ImageView appointmentDetailsOrgIcon, TextView appointmentDetailsOutputDate,
      ImageView appointmentDetailsOutputDateOpenExternal,
      TextView appointmentDetailsOutputDescription, TextView appointmentDetailsOutputName,
      TextView appointmentDetailsOutputOrg, TextView appointmentDetailsOutputType,
      ChipGroup appointmentDetailsTagsGroup, ImageView appointmentDetailsTagsIcon,
      LinearLayout appointmentDetailsTagsLayout, ImageView appointmentDetailsTypeIcon,
      Chip btnEnableGoogleServices, ImageView commentIcon,
      LinearLayout googleServicesNotAvailableLayout, ChipGroup invitedOrgsChipgroup,
      LinearLayout invitedOrgsLayout,
      CompBindingAttendanceButtonsBinding replyButtonsComp, TextView replyFirstHeader) {
    // The base constructor has to run first because it stores the root view and component and sets
    // up the slots for observed fields that the subclass registers later.
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentDetailsAttendanceLimitDescription = appointmentDetailsAttendanceLimitDescription;
    this.appointmentDetailsAttendanceLimitIcon = appointmentDetailsAttendanceLimitIcon;
    this.appointmentDetailsAttendanceLimitSection = appointmentDetailsAttendanceLimitSection;
    this.appointmentDetailsCommentSection = appointmentDetailsCommentSection;
    this.appointmentDetailsCreatorIcon = appointmentDetailsCreatorIcon;
    this.appointmentDetailsCreatorSection = appointmentDetailsCreatorSection;
    this.appointmentDetailsCreatorText = appointmentDetailsCreatorText;
    this.appointmentDetailsDateIcon = appointmentDetailsDateIcon;
    this.appointmentDetailsDeadline = appointmentDetailsDeadline;
    this.appointmentDetailsDescriptionIcon = appointmentDetailsDescriptionIcon;
    this.appointmentDetailsDescriptionSection = appointmentDetailsDescriptionSection;
    this.appointmentDetailsEditDetails = appointmentDetailsEditDetails;
    this.appointmentDetailsInputComment = appointmentDetailsInputComment;
    this.appointmentDetailsLocationIcon = appointmentDetailsLocationIcon;
    this.appointmentDetailsLocationLayout = appointmentDetailsLocationLayout;
    this.appointmentDetailsLocationName = appointmentDetailsLocationName;
    this.appointmentDetailsLocationNotEnabled = appointmentDetailsLocationNotEnabled;
    this.appointmentDetailsLocationOpenExternal = appointmentDetailsLocationOpenExternal;
    this.appointmentDetailsLocationPreview = appointmentDetailsLocationPreview;
    this.appointmentDetailsNameIcon = appointmentDetailsNameIcon;
    this.appointmentDetailsOrgIcon = appointmentDetailsOrgIcon;
    this.appointmentDetailsOutputDate = appointmentDetailsOutputDate;
    this.appointmentDetailsOutputDateOpenExternal = appointmentDetailsOutputDateOpenExternal;
    this.appointmentDetailsOutputDescription = appointmentDetailsOutputDescription;
    this.appointmentDetailsOutputName = appointmentDetailsOutputName;
    this.appointmentDetailsOutputOrg = appointmentDetailsOutputOrg;
    this.appointmentDetailsOutputType = appointmentDetailsOutputType;
    this.appointmentDetailsTagsGroup = appointmentDetailsTagsGroup;
    this.appointmentDetailsTagsIcon = appointmentDetailsTagsIcon;
    this.appointmentDetailsTagsLayout = appointmentDetailsTagsLayout;
    this.appointmentDetailsTypeIcon = appointmentDetailsTypeIcon;
    this.btnEnableGoogleServices = btnEnableGoogleServices;
    this.commentIcon = commentIcon;
    this.googleServicesNotAvailableLayout = googleServicesNotAvailableLayout;
    this.invitedOrgsChipgroup = invitedOrgsChipgroup;
    this.invitedOrgsLayout = invitedOrgsLayout;
    this.replyButtonsComp = replyButtonsComp;
    this.replyFirstHeader = replyFirstHeader;
  }

  /**
   * Accepts null; the subclass then binds null strings into the text views and passes null on to
   * the nested reply-buttons binding.
   */
  public abstract void setModel(@Nullable AppointmentDto model);

  @Nullable
  public AppointmentDto getModel() {
    // Returns whatever the last setModel call stored, or null before any call.
    return mModel;
  }

  @NonNull
  public static FragmentRepresentationAppointmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, LayoutInflater adds the new
    // hierarchy to root; with false, root only supplies layout parameters and the caller adds
    // getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRepresentationAppointmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout id and hands back the binding created for it; the
    // explicit type argument types the result without a cast at the call site.
    return ViewDataBinding.<FragmentRepresentationAppointmentDetailsBinding>inflateInternal(
        inflater,
        R.layout.fragment_representation_appointment_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepresentationAppointmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the hierarchy is created detached and the root's XML layout
    // parameters are not resolved against a container until the caller adds getRoot() somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRepresentationAppointmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root with attachToRoot false, which is what makes the result detached.
    return ViewDataBinding.<FragmentRepresentationAppointmentDetailsBinding>inflateInternal(
        inflater,
        R.layout.fragment_representation_appointment_details, null, false, component);
  }

  @NonNull
  public static FragmentRepresentationAppointmentDetailsBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, for example by a fragment; the view
    // must be the root of fragment_representation_appointment_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRepresentationAppointmentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind(Object, View, int) returns a general ViewDataBinding for the layout id,
    // so the cast is required.
    return (FragmentRepresentationAppointmentDetailsBinding) bind(component, view, R.layout.fragment_representation_appointment_details);
  }
}
