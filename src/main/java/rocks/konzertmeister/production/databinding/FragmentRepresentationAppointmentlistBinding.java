/*
 * Holds typed handles to the five views of the representation appointment list layout: the list,
 * the empty-state text, the progress bar, the spinner and the swipe-refresh container. The static
 * factories inflate or attach R.layout.fragment_representation_appointmentlist and return an
 * instance of a concrete subclass, which fills the fields from a bindings array. The layout
 * declares no variables, so callers use only the view fields. The overloads without a component
 * pass the default binding component to the deprecated Object-typed overloads that do the work.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rocks.konzertmeister.production.R;

public abstract class FragmentRepresentationAppointmentlistBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView appointmentList;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Spinner representationSpinner;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Arguments are positional and must keep this order. The subclass passes the layout's root view
   * as swiperefresh.
   */
  protected FragmentRepresentationAppointmentlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView appointmentList, TextView noData, ProgressBar progress,
      Spinner representationSpinner, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentList = appointmentList;
    this.noData = noData;
    this.progress = progress;
    this.representationSpinner = representationSpinner;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FragmentRepresentationAppointmentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the new hierarchy to root; with false, root only
    // supplies layout parameters and the caller adds getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRepresentationAppointmentlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the list layout id and returns the binding created for it, already
    // typed through the explicit type argument.
    return ViewDataBinding.<FragmentRepresentationAppointmentlistBinding>inflateInternal(
        inflater,
        R.layout.fragment_representation_appointmentlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepresentationAppointmentlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the hierarchy without a parent, so the caller has to add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRepresentationAppointmentlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationAppointmentlistBinding>inflateInternal(
        inflater,
        R.layout.fragment_representation_appointmentlist, null, false, component);
  }

  @NonNull
  public static FragmentRepresentationAppointmentlistBinding bind(@NonNull View view) {
    // The view has to be the root of fragment_representation_appointmentlist, for example one that
    // a fragment has already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRepresentationAppointmentlistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited lookup returns a general ViewDataBinding, so the cast is required.
    return (FragmentRepresentationAppointmentlistBinding) bind(component, view, R.layout.fragment_representation_appointmentlist);
  }
}
