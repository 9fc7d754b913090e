/*
 * Gives typed access to a notification list row: two view references and a nullable
 * NotificationDto model slot. Callers get an instance from inflate, which builds the row from its
 * layout, or from bind, which wraps a row view already inflated from that layout. The concrete
 * subclass supplies setModel, and getModel returns whatever that call last stored.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.notification.NotificationDto;

public abstract class FragmentDashboardNotificationListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView orgListItemIcon;

  @NonNull
  public final TextView orgListItemText;

  /**
   * Holds the row's model. It starts null and getModel hands it back unchanged, so callers must
   * handle null.
   */
  @Bindable
  protected NotificationDto mModel;

  /**
   * The subclass locates the views before they reach this constructor. _localFieldCount tells the
   * base class how many observable sources it may track.
   */
  protected FragmentDashboardNotificationListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView orgListItemIcon, TextView orgListItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orgListItemIcon = orgListItemIcon;
    this.orgListItemText = orgListItemText;
  }

  /**
   * The concrete binding implements this method, and it is the only place where mModel is
   * assigned.
   */
  public abstract void setModel(@Nullable NotificationDto model);

  @Nullable
  public NotificationDto getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the row is not added to it.
   */
  @NonNull
  public static FragmentDashboardNotificationListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardNotificationListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardNotificationListItemBinding>inflateInternal(inflater, R.layout.fragment_dashboard_notification_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates the row with no parent, so it is never attached and gets no parent layout parameters.
   */
  @NonNull
  public static FragmentDashboardNotificationListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardNotificationListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardNotificationListItemBinding>inflateInternal(inflater, R.layout.fragment_dashboard_notification_list_item, null, false, component);
  }

  /**
   * Expects a view inflated from this same layout. The base lookup's result is cast to this type.
   */
  public static FragmentDashboardNotificationListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardNotificationListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDashboardNotificationListItemBinding)bind(component, view, R.layout.fragment_dashboard_notification_list_item);
  }
}
