/*
 * Holds typed references to the message list screen's views: the swipe-to-refresh container, the
 * list, the empty-state text, the progress bar and the create button. This binding has no model or
 * variables, so callers drive the views directly through these fields. The inflate overloads build
 * the screen from its layout, while bind wraps a view that was inflated from it earlier.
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

public abstract class FragmentMessagelistBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabMessagelistCreate;

  @NonNull
  public final RecyclerView messagelist;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the root of the screen layout, which the subclass's slot 0 confirms.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Every view comes from the subclass's lookup, and each must be non-null.
   */
  protected FragmentMessagelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabMessagelistCreate, RecyclerView messagelist, TextView noData,
      ProgressBar progress, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabMessagelistCreate = fabMessagelistCreate;
    this.messagelist = messagelist;
    this.noData = noData;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  /**
   * Pass attachToRoot false when the fragment's container attaches the view itself; root then only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentMessagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessagelistBinding>inflateInternal(inflater, R.layout.fragment_messagelist, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the screen has no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentMessagelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessagelistBinding>inflateInternal(inflater, R.layout.fragment_messagelist, null, false, component);
  }

  /**
   * The view must be the root of the message list layout.
   */
  public static FragmentMessagelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessagelistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessagelistBinding)bind(component, view, R.layout.fragment_messagelist);
  }
}
