/*
 * Gives typed access to the pinnwall tab's list, create button, empty-state text, progress bar and
 * SwipeRefreshLayout root, and carries an OrgPinnwallViewModel. The concrete subclass passes the
 * five views through the protected constructor and implements setModel, while getModel returns the
 * stored field. Static inflate and bind overloads build the binding from
 * fragment_parentorg_details_tab_pinnwall. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated variants.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.OrgPinnwallViewModel;

/**
 * Binding for fragment_parentorg_details_tab_pinnwall: the org pinnwall list with progress,
 * empty text and create button, and an OrgPinnwallViewModel model.
 */
public abstract class FragmentParentorgDetailsTabPinnwallBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView answerlist;

  @NonNull
  public final FloatingActionButton fabOrgpinnwallCreate;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  /**
   * The layout's root view, which the concrete subclass passes as bindings[0].
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Written only through the subclass's setModel; it is null until then.
   */
  @Bindable
  protected OrgPinnwallViewModel mModel;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order; the subclass casts
   * each slot to match.
   */
  protected FragmentParentorgDetailsTabPinnwallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView answerlist, FloatingActionButton fabOrgpinnwallCreate,
      TextView noData, ProgressBar progress, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerlist = answerlist;
    this.fabOrgpinnwallCreate = fabOrgpinnwallCreate;
    this.noData = noData;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  /**
   * The concrete subclass only stores the value; it does not trigger a rebind.
   */
  public abstract void setModel(@Nullable OrgPinnwallViewModel model);

  @Nullable
  public OrgPinnwallViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentParentorgDetailsTabPinnwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParentorgDetailsTabPinnwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tab view is not added to root, which only provides layout
    // params.
    return ViewDataBinding.<FragmentParentorgDetailsTabPinnwallBinding>inflateInternal(inflater, R.layout.fragment_parentorg_details_tab_pinnwall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParentorgDetailsTabPinnwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParentorgDetailsTabPinnwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentParentorgDetailsTabPinnwallBinding>inflateInternal(inflater, R.layout.fragment_parentorg_details_tab_pinnwall, null, false, component);
  }

  public static FragmentParentorgDetailsTabPinnwallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParentorgDetailsTabPinnwallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from fragment_parentorg_details_tab_pinnwall for the cast to
    // succeed.
    return (FragmentParentorgDetailsTabPinnwallBinding)bind(component, view, R.layout.fragment_parentorg_details_tab_pinnwall);
  }
}
