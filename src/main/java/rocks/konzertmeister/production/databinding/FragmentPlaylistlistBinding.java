/*
 * Exposes the five views of the playlist list layout as final fields. Static inflate and bind
 * factories delegate to ViewDataBinding with R.layout.fragment_playlistlist. The non-deprecated
 * overloads pass DataBindingUtil's default component to the deprecated ones that take a component
 * explicitly.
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

public abstract class FragmentPlaylistlistBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabPlaylistlistCreate;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView playlistlist;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * _localFieldCount is the number of observation slots the subclass uses. The view arguments come
   * already located by the subclass, in this order.
   */
  protected FragmentPlaylistlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabPlaylistlistCreate, TextView noData, RecyclerView playlistlist,
      ProgressBar progress, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabPlaylistlistCreate = fabPlaylistlistCreate;
    this.noData = noData;
    this.playlistlist = playlistlist;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FragmentPlaylistlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistlistBinding>inflateInternal(inflater, R.layout.fragment_playlistlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaylistlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; see the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached, and the caller must add it
    // to a container itself.
    return ViewDataBinding.<FragmentPlaylistlistBinding>inflateInternal(inflater, R.layout.fragment_playlistlist, null, false, component);
  }

  /**
   * Binds an already inflated view tree, which must be the root of fragment_playlistlist.
   */
  public static FragmentPlaylistlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general binding, which is cast here to this layout's type.
    return (FragmentPlaylistlistBinding)bind(component, view, R.layout.fragment_playlistlist);
  }
}
