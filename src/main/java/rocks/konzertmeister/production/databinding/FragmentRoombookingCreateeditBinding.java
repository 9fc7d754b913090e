/*
 * Declares the typed binding for the fragment_roombooking_createedit form layout. Each named view
 * of the layout is exposed as a final field, and the binding holds the
 * CreateOrEditRoomBookingViewModel that the concrete subclass pushes into those views. Callers get
 * an instance from one of the static inflate factories or from bind, then call setModel. getModel
 * only returns the last value stored in mModel. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads, which hand the layout
 * resource to ViewDataBinding.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import rocks.konzertmeister.production.fragment.room.booking.createedit.viewmodel.CreateOrEditRoomBookingViewModel;

public abstract class FragmentRoombookingCreateeditBinding extends ViewDataBinding {
  @NonNull
  public final TextView appointmentCreateRepeatingInfo;

  @NonNull
  public final ImageView appointmentCreateRepeatingTimeIcon;

  @NonNull
  public final ImageView appointmentCreateTimeIcon;

  @NonNull
  public final TextView bookingCreateRoomConflicts;

  @NonNull
  public final ImageView bookingTypeHelp;

  @NonNull
  public final Spinner bookingTypeSpinner;

  @NonNull
  public final LinearLayout bookingWeekdayLayout;

  @NonNull
  public final Spinner bookingWeekdaySpinner;

  @NonNull
  public final LinearLayout createRoombookingFixedEnddateLayout;

  @NonNull
  public final LinearLayout createRoombookingFixedStartdateLayout;

  @NonNull
  public final EditText createRoombookingName;

  @NonNull
  public final LinearLayout createRoombookingRepeatingDateLayout;

  @NonNull
  public final EditText roombookingCreateEndDate;

  @NonNull
  public final EditText roombookingCreateEndTime;

  @NonNull
  public final EditText roombookingCreateRepeatingEndTime;

  @NonNull
  public final EditText roombookingCreateRepeatingStartTime;

  @NonNull
  public final EditText roombookingCreateStartDate;

  @NonNull
  public final EditText roombookingCreateStartTime;

  /**
   * Written by the subclass's setModel and read back by getModel. It may be null, in which case
   * the subclass binds null values into the views.
   */
  @Bindable
  protected CreateOrEditRoomBookingViewModel mModel;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks; it passes 2, one for the
   * model and one for its name field. Each view argument is stored exactly as passed, so the
   * subclass must supply the views in this parameter order.
   */
  protected FragmentRoombookingCreateeditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appointmentCreateRepeatingInfo,
      ImageView appointmentCreateRepeatingTimeIcon, ImageView appointmentCreateTimeIcon,
      TextView bookingCreateRoomConflicts, ImageView bookingTypeHelp, Spinner bookingTypeSpinner,
      LinearLayout bookingWeekdayLayout, Spinner bookingWeekdaySpinner,
      LinearLayout createRoombookingFixedEnddateLayout,
      LinearLayout createRoombookingFixedStartdateLayout, EditText createRoombookingName,
      LinearLayout createRoombookingRepeatingDateLayout, EditText roombookingCreateEndDate,
      EditText roombookingCreateEndTime, EditText roombookingCreateRepeatingEndTime,
      EditText roombookingCreateRepeatingStartTime, EditText roombookingCreateStartDate,
      EditText roombookingCreateStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentCreateRepeatingInfo = appointmentCreateRepeatingInfo;
    this.appointmentCreateRepeatingTimeIcon = appointmentCreateRepeatingTimeIcon;
    this.appointmentCreateTimeIcon = appointmentCreateTimeIcon;
    this.bookingCreateRoomConflicts = bookingCreateRoomConflicts;
    this.bookingTypeHelp = bookingTypeHelp;
    this.bookingTypeSpinner = bookingTypeSpinner;
    this.bookingWeekdayLayout = bookingWeekdayLayout;
    this.bookingWeekdaySpinner = bookingWeekdaySpinner;
    this.createRoombookingFixedEnddateLayout = createRoombookingFixedEnddateLayout;
    this.createRoombookingFixedStartdateLayout = createRoombookingFixedStartdateLayout;
    this.createRoombookingName = createRoombookingName;
    this.createRoombookingRepeatingDateLayout = createRoombookingRepeatingDateLayout;
    this.roombookingCreateEndDate = roombookingCreateEndDate;
    this.roombookingCreateEndTime = roombookingCreateEndTime;
    this.roombookingCreateRepeatingEndTime = roombookingCreateRepeatingEndTime;
    this.roombookingCreateRepeatingStartTime = roombookingCreateRepeatingStartTime;
    this.roombookingCreateStartDate = roombookingCreateStartDate;
    this.roombookingCreateStartTime = roombookingCreateStartTime;
  }

  /**
   * Abstract so that the implementation can start observing the new model and schedule a rebind.
   * Passing null detaches the form from any model.
   */
  public abstract void setModel(@Nullable CreateOrEditRoomBookingViewModel model);

  @Nullable
  public CreateOrEditRoomBookingViewModel getModel() {
    return mModel;
  }

  /**
   * root may be null. The inflated layout is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentRoombookingCreateeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoombookingCreateeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_roombooking_createedit and returns it typed as
    // this binding. The component may be null.
    return ViewDataBinding.<FragmentRoombookingCreateeditBinding>inflateInternal(inflater, R.layout.fragment_roombooking_createedit, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent: it forwards with a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentRoombookingCreateeditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoombookingCreateeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRoombookingCreateeditBinding>inflateInternal(inflater, R.layout.fragment_roombooking_createedit, null, false, component);
  }

  /**
   * Attaches a binding to a view hierarchy that already exists instead of inflating a new one.
   */
  public static FragmentRoombookingCreateeditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoombookingCreateeditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds if view was inflated from fragment_roombooking_createedit, because the
    // binding is looked up by that layout id.
    return (FragmentRoombookingCreateeditBinding)bind(component, view, R.layout.fragment_roombooking_createedit);
  }
}
