/*
 * Typed handle for the separator row of the appointment list, exposing its title TextView and its
 * week TextView. It declares no model variable, so any text must be set on the two fields
 * directly. The factories that take a component call ViewDataBinding.inflateInternal or bind with
 * this layout resource, and the shorter overloads supply DataBindingUtil's default component.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public abstract class FragmentRepresentationAppointmentlistListSeperatorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView fAppointmentListSeperatorTitle;

  @NonNull
  public final TextView fAppointmentListSeperatorWeek;

  /**
   * View parameters are matched by position to the subclass's binding slots, so reordering them
   * would swap the title and week fields.
   */
  protected FragmentRepresentationAppointmentlistListSeperatorItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView fAppointmentListSeperatorTitle,
      TextView fAppointmentListSeperatorWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fAppointmentListSeperatorTitle = fAppointmentListSeperatorTitle;
    this.fAppointmentListSeperatorWeek = fAppointmentListSeperatorWeek;
  }

  @NonNull
  public static FragmentRepresentationAppointmentlistListSeperatorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationAppointmentlistListSeperatorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationAppointmentlistListSeperatorItemBinding>inflateInternal(inflater, R.layout.fragment_representation_appointmentlist_list_seperator_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepresentationAppointmentlistListSeperatorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationAppointmentlistListSeperatorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root with attach false, so the row is created detached and the caller must add
    // it to a parent.
    return ViewDataBinding.<FragmentRepresentationAppointmentlistListSeperatorItemBinding>inflateInternal(inflater, R.layout.fragment_representation_appointmentlist_list_seperator_item, null, false, component);
  }

  @NonNull
  public static FragmentRepresentationAppointmentlistListSeperatorItemBinding bind(
      @NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationAppointmentlistListSeperatorItemBinding bind(
      @NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this separator layout for bind to return a binding of
    // this type.
    return (FragmentRepresentationAppointmentlistListSeperatorItemBinding)bind(component, view, R.layout.fragment_representation_appointmentlist_list_seperator_item);
  }
}
