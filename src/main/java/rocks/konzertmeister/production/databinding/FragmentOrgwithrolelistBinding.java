/*
 * Declares the view fields and factory methods for a filterable list of organisations, holding a
 * filter input with its button and container, a pull-to-refresh list, a progress bar and an
 * empty-state text. It declares no bindable variable, so callers use it only as typed access to
 * those views. Instances come from inflating or binding the fragment_orgwithrolelist layout.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rocks.konzertmeister.production.R;

/**
 * The filter input, its button and its container are exposed separately, so callers can show, hide
 * or read each one on its own.
 */
public abstract class FragmentOrgwithrolelistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final EditText filter;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView orgswithrolelist;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Stores each view reference once; the local field count is passed on to the base class.
   */
  protected FragmentOrgwithrolelistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnFilter, EditText filter, LinearLayout filterLayout,
      TextView noData, RecyclerView orgswithrolelist, ProgressBar progress,
      SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilter = btnFilter;
    this.filter = filter;
    this.filterLayout = filterLayout;
    this.noData = noData;
    this.orgswithrolelist = orgswithrolelist;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  /**
   * Uses the default binding component; the view joins the parent only if attachToRoot is true.
   */
  @NonNull
  public static FragmentOrgwithrolelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with an explicitly supplied binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentOrgwithrolelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgwithrolelistBinding>inflateInternal(inflater, R.layout.fragment_orgwithrolelist, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters from a container are not applied.
   */
  @NonNull
  public static FragmentOrgwithrolelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgwithrolelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgwithrolelistBinding>inflateInternal(inflater, R.layout.fragment_orgwithrolelist, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentOrgwithrolelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgwithrolelistBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the layout resource id and casts the result to this type.
    return (FragmentOrgwithrolelistBinding)bind(component, view, R.layout.fragment_orgwithrolelist);
  }
}
