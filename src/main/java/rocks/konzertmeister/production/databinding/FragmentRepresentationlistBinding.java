/*
 * Holds direct references to the representation list screen's views: create button, info header,
 * no-data text, progress bar, RecyclerView and swipe-refresh container. It also offers static
 * factories that inflate or bind fragment_representationlist. No bindable variable is declared, so
 * callers drive these views directly through the public fields.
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

@SuppressWarnings("unchecked")
public abstract class FragmentRepresentationlistBinding extends ViewDataBinding {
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
   * Stores the views passed in; _localFieldCount sizes the observer slots that ViewDataBinding
   * keeps.
   */
  protected FragmentRepresentationlistBinding(Object _bindingComponent, View _root,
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
   * Uses the default DataBindingComponent; with attachToRoot false the layout is created against
   * root but not added to it.
   */
  @NonNull
  public static FragmentRepresentationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component through to inflateInternal instead of the default.
   */
  @NonNull
  @Deprecated
  public static FragmentRepresentationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationlistBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_representationlist, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so no container layout params are applied to the root.
   */
  @NonNull
  public static FragmentRepresentationlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationlistBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_representationlist, null, false, component);
  }

  /**
   * Binds an existing view of this layout rather than inflating a new one.
   */
  public static FragmentRepresentationlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepresentationlistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_representationlist.
    return (FragmentRepresentationlistBinding)bind(component, view, rocks.konzertmeister.production.R.layout.fragment_representationlist);
  }
}
