/*
 * Holds typed handles for every view of the dashboard screen: a swipe-to-refresh container with a
 * progress bar and, split by five dividers, sections named for deadlines, upcoming appointments,
 * open polls, polls, messages and notifications, each with a header, a RecyclerView and one chip.
 * It declares no model variable, so it only exposes views for fragment code to fill and wire. The
 * static factories inflate or bind the dashboard layout through ViewDataBinding, using either the
 * default component or a given one.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
  public final TextView deadlineHeader;

  public final RecyclerView deadlineList;

  public final Chip deadlineNoData;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final LinearLayout messageHeader;

  public final RecyclerView messageList;

  public final LinearLayout notificationHeader;

  public final RecyclerView notificationList;

  public final Chip openAppointmentList;

  public final Chip openMessageList;

  public final Chip openNotificationList;

  public final TextView openPollHeader;

  public final RecyclerView openPollList;

  public final Chip openPollListBtn;

  public final Chip openPollNoData;

  public final LinearLayout pollHeader;

  public final RecyclerView pollList;

  public final ProgressBar progress;

  public final SwipeRefreshLayout swiperefresh;

  public final RecyclerView upcomingAppointmentList;

  public final LinearLayout upcomingHeader;

  /**
   * Every view arrives already located and cast by the subclass; the constructor only stores them,
   * so the order of these parameters must match the order in which the subclass passes them.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deadlineHeader, RecyclerView deadlineList, Chip deadlineNoData, View divider1,
      View divider2, View divider3, View divider4, View divider5, LinearLayout messageHeader,
      RecyclerView messageList, LinearLayout notificationHeader, RecyclerView notificationList,
      Chip openAppointmentList, Chip openMessageList, Chip openNotificationList,
      TextView openPollHeader, RecyclerView openPollList, Chip openPollListBtn, Chip openPollNoData,
      LinearLayout pollHeader, RecyclerView pollList, ProgressBar progress,
      SwipeRefreshLayout swiperefresh, RecyclerView upcomingAppointmentList,
      LinearLayout upcomingHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deadlineHeader = deadlineHeader;
    this.deadlineList = deadlineList;
    this.deadlineNoData = deadlineNoData;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.messageHeader = messageHeader;
    this.messageList = messageList;
    this.notificationHeader = notificationHeader;
    this.notificationList = notificationList;
    this.openAppointmentList = openAppointmentList;
    this.openMessageList = openMessageList;
    this.openNotificationList = openNotificationList;
    this.openPollHeader = openPollHeader;
    this.openPollList = openPollList;
    this.openPollListBtn = openPollListBtn;
    this.openPollNoData = openPollNoData;
    this.pollHeader = pollHeader;
    this.pollList = pollList;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
    this.upcomingAppointmentList = upcomingAppointmentList;
    this.upcomingHeader = upcomingHeader;
  }

  /**
   * The caller decides attachment; passing false leaves the view detached, as a fragment's
   * onCreateView requires because the fragment manager adds the view itself.
   */
  public static FragmentDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes the dashboard layout id to the base helper, which inflates it and returns the binding
    // created for that layout; the type argument only casts the result.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  public static FragmentDashboardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(View view, Object component) {
    // The result is cast to this type, which holds only for a view inflated from the dashboard
    // layout.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
