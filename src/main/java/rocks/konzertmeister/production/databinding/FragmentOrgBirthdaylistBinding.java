/*
 * Gives typed access to the birthday list screen's expandable list, progress bar and
 * swipe-to-refresh container. Static factories inflate the list layout or attach to an existing
 * view of it. Overloads without a component pass DataBindingUtil's default component to the
 * overload that takes one, which calls ViewDataBinding with the list layout id. No variables are
 * declared, so the binding only carries view references.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rocks.konzertmeister.production.R;

public abstract class FragmentOrgBirthdaylistBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView orgBirthdaylist;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Holds the three views for the binding's lifetime. The local field count is passed unchanged to
   * ViewDataBinding.
   */
  protected FragmentOrgBirthdaylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView orgBirthdaylist, ProgressBar progress,
      SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orgBirthdaylist = orgBirthdaylist;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root. With false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentOrgBirthdaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgBirthdaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgBirthdaylistBinding>inflateInternal(inflater, R.layout.fragment_org_birthdaylist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgBirthdaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgBirthdaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and takes no layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentOrgBirthdaylistBinding>inflateInternal(inflater, R.layout.fragment_org_birthdaylist, null, false, component);
  }

  public static FragmentOrgBirthdaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgBirthdaylistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the birthday list layout id so ViewDataBinding picks the binding for that layout. The
    // view is expected to come from that layout.
    return (FragmentOrgBirthdaylistBinding)bind(component, view, R.layout.fragment_org_birthdaylist);
  }
}
