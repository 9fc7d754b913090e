/*
 * Holds typed references to the views of the fragment_playlist_detail layout and provides static
 * factories that either inflate that layout or attach to a view already built from it. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to an overload that takes one. That overload passes the layout id to ViewDataBinding's
 * inflateInternal or bind. The subclass supplies every view through the protected constructor, so
 * each field is assigned once and never changes. The class declares no bindable variable.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rocks.konzertmeister.production.R;

public abstract class FragmentPlaylistDetailBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabPlaylistlistCreate;

  @NonNull
  public final TextView musicpieceListHeader;

  @NonNull
  public final TextView noData;

  @NonNull
  public final EditText playlistDescription;

  @NonNull
  public final ImageView playlistDescriptionIcon;

  @NonNull
  public final LinearLayout playlistDescriptionLayout;

  @NonNull
  public final TextView playlistHeader;

  @NonNull
  public final EditText playlistName;

  @NonNull
  public final ImageView playlistNameIcon;

  @NonNull
  public final LinearLayout playlistNameLayout;

  @NonNull
  public final RecyclerView playlistlist;

  @NonNull
  public final ProgressBar progress;

  /**
   * The subclass passes bindings[0], the layout's root view, into this field, so the refresh
   * container is also the root of the whole binding.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * The parameters are in alphabetical order by field name, not in layout order, and subclasses
   * must pass the views in exactly this order. _localFieldCount goes straight to ViewDataBinding,
   * and FragmentPlaylistDetailBindingImpl passes 0.
   */
  protected FragmentPlaylistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabPlaylistlistCreate, TextView musicpieceListHeader, TextView noData,
      EditText playlistDescription, ImageView playlistDescriptionIcon,
      LinearLayout playlistDescriptionLayout, TextView playlistHeader, EditText playlistName,
      ImageView playlistNameIcon, LinearLayout playlistNameLayout, RecyclerView playlistlist,
      ProgressBar progress, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabPlaylistlistCreate = fabPlaylistlistCreate;
    this.musicpieceListHeader = musicpieceListHeader;
    this.noData = noData;
    this.playlistDescription = playlistDescription;
    this.playlistDescriptionIcon = playlistDescriptionIcon;
    this.playlistDescriptionLayout = playlistDescriptionLayout;
    this.playlistHeader = playlistHeader;
    this.playlistName = playlistName;
    this.playlistNameIcon = playlistNameIcon;
    this.playlistNameLayout = playlistNameLayout;
    this.playlistlist = playlistlist;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the layout is inflated detached and the caller must add the root
    // view somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root as the LayoutInflater
    // contract describes. When it is false, root only serves as the parent while inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. All parent-aware inflation ends here, and the fixed layout id ties this
    // class to fragment_playlist_detail.
    return ViewDataBinding.<FragmentPlaylistDetailBinding>inflateInternal(inflater, R.layout.fragment_playlist_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout parameters are
    // available while inflating.
    return ViewDataBinding.<FragmentPlaylistDetailBinding>inflateInternal(inflater, R.layout.fragment_playlist_detail, null, false, component);
  }

  /**
   * Binds to a view already inflated elsewhere rather than creating new views, using the default
   * component.
   */
  public static FragmentPlaylistDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked deprecated. The cast relies on ViewDataBinding's bind returning a binding for
    // fragment_playlist_detail, which it looks up by the layout id given here.
    return (FragmentPlaylistDetailBinding)bind(component, view, R.layout.fragment_playlist_detail);
  }
}
