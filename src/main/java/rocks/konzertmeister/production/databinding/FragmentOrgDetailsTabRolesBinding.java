/*
 * Gives typed access to the roles tab's views: a floating action button, a no-data text view, a
 * progress bar, a swipe-to-refresh container and a recycler view list. The static inflate
 * overloads create these views from the roles tab layout, and the bind overloads attach to an
 * already inflated view. Overloads without a component forward DataBindingUtil's default component
 * to the ones that take it. No variables are declared, so callers work with the views directly.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rocks.konzertmeister.production.R;

public abstract class FragmentOrgDetailsTabRolesBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabUserlistRoleCreate;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final RecyclerView userlist;

  /**
   * Stores the five views in final fields after the parent constructor has received the component,
   * the root and the local field count.
   */
  protected FragmentOrgDetailsTabRolesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fabUserlistRoleCreate, TextView noData,
      ProgressBar progress, SwipeRefreshLayout swiperefresh, RecyclerView userlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabUserlistRoleCreate = fabUserlistRoleCreate;
    this.noData = noData;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
    this.userlist = userlist;
  }

  /**
   * With attachToRoot false, root only provides layout parameters. With true, the inflated layout
   * is also added to it.
   */
  @NonNull
  public static FragmentOrgDetailsTabRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgDetailsTabRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgDetailsTabRolesBinding>inflateInternal(inflater, R.layout.fragment_org_details_tab_roles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgDetailsTabRolesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgDetailsTabRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<FragmentOrgDetailsTabRolesBinding>inflateInternal(inflater, R.layout.fragment_org_details_tab_roles, null, false, component);
  }

  public static FragmentOrgDetailsTabRolesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgDetailsTabRolesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the roles tab layout id lets ViewDataBinding select the binding for that layout
    // before the cast.
    return (FragmentOrgDetailsTabRolesBinding)bind(component, view, R.layout.fragment_org_details_tab_roles);
  }
}
