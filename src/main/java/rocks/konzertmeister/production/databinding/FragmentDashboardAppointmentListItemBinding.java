/*
 * Declares the typed view handles and the model slot for one dashboard row that shows an
 * organisation icon and a list of appointments, and offers static factories that inflate or bind
 * the row layout. Each factory without a component argument forwards to its deprecated twin with
 * the default component from DataBindingUtil, and that twin hands the layout id to
 * ViewDataBinding's inflate or bind helper. The concrete subclass then fills the view fields and
 * implements setModel.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.dashboard.DashboardOrgAppointmentsDto;

public abstract class FragmentDashboardAppointmentListItemBinding extends ViewDataBinding {
  public final RecyclerView appoinmentList;

  public final CircleImageView orgListItemIcon;

  /**
   * Only the subclass's setModel writes this, and getModel returns it; it stays null until a model
   * is set.
   */
  @Bindable
  protected DashboardOrgAppointmentsDto mModel;

  /**
   * Receives views the subclass has already located and cast; the local field count is passed to
   * ViewDataBinding unchanged.
   */
  protected FragmentDashboardAppointmentListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView appoinmentList, CircleImageView orgListItemIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appoinmentList = appoinmentList;
    this.orgListItemIcon = orgListItemIcon;
  }

  /**
   * Callers must go through this rather than writing mModel, because the implementation also marks
   * the binding dirty and requests a rebind.
   */
  public abstract void setModel(DashboardOrgAppointmentsDto model);

  public DashboardOrgAppointmentsDto getModel() {
    return mModel;
  }

  public static FragmentDashboardAppointmentListItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardAppointmentListItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot false the row takes root's layout parameters but is not added to it, which
    // is what a RecyclerView adapter needs for item views.
    return ViewDataBinding.<FragmentDashboardAppointmentListItemBinding>inflateInternal(inflater, R.layout.fragment_dashboard_appointment_list_item, root, attachToRoot, component);
  }

  public static FragmentDashboardAppointmentListItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardAppointmentListItemBinding inflate(
      LayoutInflater inflater, Object component) {
    // Passes a null parent and false, so the row gets no layout parameters from a container and
    // stays detached.
    return ViewDataBinding.<FragmentDashboardAppointmentListItemBinding>inflateInternal(inflater, R.layout.fragment_dashboard_appointment_list_item, null, false, component);
  }

  public static FragmentDashboardAppointmentListItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardAppointmentListItemBinding bind(View view,
      Object component) {
    // Binds an already inflated view; the cast holds only if that view came from this row layout.
    return (FragmentDashboardAppointmentListItemBinding)bind(component, view, R.layout.fragment_dashboard_appointment_list_item);
  }
}
