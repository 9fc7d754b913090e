/*
 * Exposes the views of the comp_binding_attendance_buttons layout, a LinearLayout holding three
 * toggle buttons, together with an AppointmentDto model variable. The static inflate() and bind()
 * overloads are the entry points: the ones without a component argument pass DataBindingUtil's
 * default component to their deprecated counterparts, which hand the layout id to ViewDataBinding
 * to create the concrete binding. Subclasses decide what setModel does with the model.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;

public abstract class CompBindingAttendanceButtonsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attendanceButtons;

  @NonNull
  public final ToggleButton compAttendanceButtonsButtonMaybe;

  @NonNull
  public final ToggleButton compAttendanceButtonsButtonNegative;

  @NonNull
  public final ToggleButton compAttendanceButtonsButtonPositive;

  @Bindable
  protected AppointmentDto mModel;

  protected CompBindingAttendanceButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout attendanceButtons,
      ToggleButton compAttendanceButtonsButtonMaybe,
      ToggleButton compAttendanceButtonsButtonNegative,
      ToggleButton compAttendanceButtonsButtonPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attendanceButtons = attendanceButtons;
    this.compAttendanceButtonsButtonMaybe = compAttendanceButtonsButtonMaybe;
    this.compAttendanceButtonsButtonNegative = compAttendanceButtonsButtonNegative;
    this.compAttendanceButtonsButtonPositive = compAttendanceButtonsButtonPositive;
  }

  public abstract void setModel(@Nullable AppointmentDto model);

  @Nullable
  public AppointmentDto getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false the parent is only used for layout parameters; with true the inflated
   * view is also added to it.
   */
  @NonNull
  public static CompBindingAttendanceButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompBindingAttendanceButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompBindingAttendanceButtonsBinding>inflateInternal(inflater, R.layout.comp_binding_attendance_buttons, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view somewhere
   * itself.
   */
  @NonNull
  public static CompBindingAttendanceButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompBindingAttendanceButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CompBindingAttendanceButtonsBinding>inflateInternal(inflater, R.layout.comp_binding_attendance_buttons, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  @NonNull
  public static CompBindingAttendanceButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompBindingAttendanceButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup by this layout id yields a binding of this type.
    return (CompBindingAttendanceButtonsBinding)bind(component, view, R.layout.comp_binding_attendance_buttons);
  }
}
