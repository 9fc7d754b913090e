/*
 * Declares the view fields and factory methods for the member-details representations tab, a
 * pull-to-refresh list with a progress bar, header text, empty-state text and a create button. The
 * layout has no bindable variables, so this class only exposes typed view references and creates
 * instances by inflating or binding fragment_orgmember_details_tab_representations.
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

/**
 * Callers reach the list, refresh layout and button through these public final fields instead of
 * looking views up by id.
 */
public abstract class FragmentOrgmemberDetailsTabRepresentationsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabRepresentationlistCreate;

  @NonNull
  public final TextView infoHeader;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView representationlist;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Each view is assigned once here; the local field count is passed on to the base class
   * unchanged.
   */
  protected FragmentOrgmemberDetailsTabRepresentationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fabRepresentationlistCreate, TextView infoHeader,
      TextView noData, ProgressBar progress, RecyclerView representationlist,
      SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabRepresentationlistCreate = fabRepresentationlistCreate;
    this.infoHeader = infoHeader;
    this.noData = noData;
    this.progress = progress;
    this.representationlist = representationlist;
    this.swiperefresh = swiperefresh;
  }

  /**
   * Inflates with the default binding component and attaches to the parent only when attachToRoot
   * is true.
   */
  @NonNull
  public static FragmentOrgmemberDetailsTabRepresentationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, with an explicitly supplied binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentOrgmemberDetailsTabRepresentationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgmemberDetailsTabRepresentationsBinding>inflateInternal(inflater, R.layout.fragment_orgmember_details_tab_representations, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves the root unattached.
   */
  @NonNull
  public static FragmentOrgmemberDetailsTabRepresentationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgmemberDetailsTabRepresentationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgmemberDetailsTabRepresentationsBinding>inflateInternal(inflater, R.layout.fragment_orgmember_details_tab_representations, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static FragmentOrgmemberDetailsTabRepresentationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgmemberDetailsTabRepresentationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view using this layout's resource id and casts the result to this type.
    return (FragmentOrgmemberDetailsTabRepresentationsBinding)bind(component, view, R.layout.fragment_orgmember_details_tab_representations);
  }
}
