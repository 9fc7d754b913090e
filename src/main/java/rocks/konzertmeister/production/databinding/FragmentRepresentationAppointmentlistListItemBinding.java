/*
 * Declares the typed handle for the appointment list row layout: one final field per view the
 * layout exposes, plus a bindable AppointmentDto model held in mModel. Callers obtain an instance
 * through the static inflate or bind factories, which resolve the layout resource and return the
 * binding created for it. The setModel method is abstract, so the concrete subclass decides which
 * views refresh when the model changes. The swipe fields cover a SwipeLayout row whose bottom
 * wrapper holds three action areas, each paired with its own icon.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;

/**
 * Fields are public and final, assigned once in the constructor, so callers reach any row view
 * directly without a lookup; the NonNull annotations promise each one is present after
 * construction.
 */
public abstract class FragmentRepresentationAppointmentlistListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView appointmentListItemAppointmentDay;

  @NonNull
  public final TextView appointmentListItemAppointmentTime;

  @NonNull
  public final TextView appointmentListItemAppointmentTimeDeadline;

  @NonNull
  public final ImageView appointmentListItemAppointmentTimeDeadlineIcon;

  @NonNull
  public final TextView appointmentListItemAppointmentTimeMonth;

  @NonNull
  public final TextView appointmentListItemAppointmentWeekday;

  @NonNull
  public final ImageView appointmentListItemAppointmenttype;

  @NonNull
  public final ImageView appointmentListItemAttendancebadge;

  @NonNull
  public final TextView appointmentListItemDescriptionPreview;

  @NonNull
  public final View appointmentListItemLiAttendance;

  @NonNull
  public final ImageView appointmentListItemLocationindicator;

  @NonNull
  public final CircleImageView appointmentListItemOrgicon;

  @NonNull
  public final CircleImageView appointmentListItemParentorgicon;

  @NonNull
  public final ImageView appointmentListItemPinnwallindicator;

  @NonNull
  public final LinearLayout appointmentListItemThumbnail;

  @NonNull
  public final TextView appointmentListItemTitle;

  @NonNull
  public final TextView appointmentTag1;

  @NonNull
  public final TextView appointmentTag2;

  @NonNull
  public final LinearLayout bottomWrapperRight;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout swipeBottomMaybe;

  @NonNull
  public final ImageView swipeBottomMaybeIcon;

  @NonNull
  public final LinearLayout swipeBottomNegative;

  @NonNull
  public final ImageView swipeBottomNegativeIcon;

  @NonNull
  public final LinearLayout swipeBottomPositive;

  @NonNull
  public final ImageView swipeBottomPositiveIcon;

  /**
   * Receives binding slot 0 in the shown implementation, which makes the SwipeLayout the root of
   * the row.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * Backing field for the model variable; written by the subclass's setModel and read by getModel,
   * and null until a model is assigned.
   */
  @Bindable
  protected AppointmentDto mModel;

  /**
   * Views arrive in a fixed positional order and are stored as given, so this parameter list must
   * line up with the order in which the subclass passes its binding slots. Two swapped TextView
   * arguments would still compile but attach views to the wrong fields. _localFieldCount is
   * forwarded to ViewDataBinding for tracking observable fields.
   */
  protected FragmentRepresentationAppointmentlistListItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView appointmentListItemAppointmentDay,
      TextView appointmentListItemAppointmentTime, TextView appointmentListItemAppointmentTimeDeadline,
      ImageView appointmentListItemAppointmentTimeDeadlineIcon,
      TextView appointmentListItemAppointmentTimeMonth, TextView appointmentListItemAppointmentWeekday,
      ImageView appointmentListItemAppointmenttype, ImageView appointmentListItemAttendancebadge,
      TextView appointmentListItemDescriptionPreview, View appointmentListItemLiAttendance,
      ImageView appointmentListItemLocationindicator, CircleImageView appointmentListItemOrgicon,
      CircleImageView appointmentListItemParentorgicon,
      ImageView appointmentListItemPinnwallindicator, LinearLayout appointmentListItemThumbnail,
      TextView appointmentListItemTitle, TextView appointmentTag1, TextView appointmentTag2,
      LinearLayout bottomWrapperRight, LinearLayout parentLayout, LinearLayout swipeBottomMaybe,
      ImageView swipeBottomMaybeIcon, LinearLayout swipeBottomNegative,
      ImageView swipeBottomNegativeIcon, LinearLayout swipeBottomPositive,
      ImageView swipeBottomPositiveIcon, SwipeLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentListItemAppointmentDay = appointmentListItemAppointmentDay;
    this.appointmentListItemAppointmentTime = appointmentListItemAppointmentTime;
    this.appointmentListItemAppointmentTimeDeadline = appointmentListItemAppointmentTimeDeadline;
    this.appointmentListItemAppointmentTimeDeadlineIcon = appointmentListItemAppointmentTimeDeadlineIcon;
    this.appointmentListItemAppointmentTimeMonth = appointmentListItemAppointmentTimeMonth;
    this.appointmentListItemAppointmentWeekday = appointmentListItemAppointmentWeekday;
    this.appointmentListItemAppointmenttype = appointmentListItemAppointmenttype;
    this.appointmentListItemAttendancebadge = appointmentListItemAttendancebadge;
    this.appointmentListItemDescriptionPreview = appointmentListItemDescriptionPreview;
    this.appointmentListItemLiAttendance = appointmentListItemLiAttendance;
    this.appointmentListItemLocationindicator = appointmentListItemLocationindicator;
    this.appointmentListItemOrgicon = appointmentListItemOrgicon;
    this.appointmentListItemParentorgicon = appointmentListItemParentorgicon;
    this.appointmentListItemPinnwallindicator = appointmentListItemPinnwallindicator;
    this.appointmentListItemThumbnail = appointmentListItemThumbnail;
    this.appointmentListItemTitle = appointmentListItemTitle;
    this.appointmentTag1 = appointmentTag1;
    this.appointmentTag2 = appointmentTag2;
    this.bottomWrapperRight = bottomWrapperRight;
    this.parentLayout = parentLayout;
    this.swipeBottomMaybe = swipeBottomMaybe;
    this.swipeBottomMaybeIcon = swipeBottomMaybeIcon;
    this.swipeBottomNegative = swipeBottomNegative;
    this.swipeBottomNegativeIcon = swipeBottomNegativeIcon;
    this.swipeBottomPositive = swipeBottomPositive;
    this.swipeBottomPositiveIcon = swipeBottomPositiveIcon;
    this.swipeLayout = swipeLayout;
  }

  /**
   * Abstract so the concrete binding can store the model and mark the dependent views for
   * rebinding; null is accepted, and the shown implementation then clears the title and
   * description text.
   */
  public abstract void setModel(@Nullable AppointmentDto model);

  @Nullable
  public AppointmentDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentRepresentationAppointmentlistListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying the default DataBindingComponent
    // registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationAppointmentlistListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding attached to it; the
    // explicit type argument performs the cast to this class.
    return ViewDataBinding.<FragmentRepresentationAppointmentlistListItemBinding>inflateInternal(inflater, R.layout.fragment_representation_appointmentlist_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepresentationAppointmentlistListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationAppointmentlistListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationAppointmentlistListItemBinding>inflateInternal(inflater, R.layout.fragment_representation_appointmentlist_list_item, null, false, component);
  }

  @NonNull
  public static FragmentRepresentationAppointmentlistListItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the view must come from this same layout, because the
    // layout id is passed on for bind to match against.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationAppointmentlistListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRepresentationAppointmentlistListItemBinding)bind(component, view, R.layout.fragment_representation_appointmentlist_list_item);
  }
}
