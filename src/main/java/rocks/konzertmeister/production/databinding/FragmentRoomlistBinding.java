/*
 * Typed binding for the fragment_roomlist layout. It exposes the create button, the empty-state
 * text, the progress bar, the RecyclerView and the SwipeRefreshLayout root as final fields. It has
 * no model variable, so callers inflate or bind it and then work with the views directly. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones.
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

public abstract class FragmentRoomlistBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabRoomlistCreate;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView roomlist;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Fields are assigned in parameter order, so the subclass must pass the views in this same
   * order.
   */
  protected FragmentRoomlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabRoomlistCreate, TextView noData, ProgressBar progress,
      RecyclerView roomlist, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabRoomlistCreate = fabRoomlistCreate;
    this.noData = noData;
    this.progress = progress;
    this.roomlist = roomlist;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FragmentRoomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. The inflated layout is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomlistBinding>inflateInternal(inflater, R.layout.fragment_roomlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached from any parent: root is null and attachToRoot is false.
    return ViewDataBinding.<FragmentRoomlistBinding>inflateInternal(inflater, R.layout.fragment_roomlist, null, false, component);
  }

  public static FragmentRoomlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view was inflated from fragment_roomlist.
    return (FragmentRoomlistBinding)bind(component, view, R.layout.fragment_roomlist);
  }
}
