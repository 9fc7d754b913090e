/*
 * Holds typed references to the views of the fragment_playlist_list_item layout, plus one bindable
 * variable, a PlaylistDto model. Static factories inflate the layout or attach to an existing
 * view. Each overload without a component argument fills in DataBindingUtil's default component
 * before calling inflateInternal or bind with this layout's id. Writing the model is left to the
 * subclass's setModel, and getModel returns whatever was last stored there.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;

public abstract class FragmentPlaylistListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout bodyVerticalLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView numPieces;

  @NonNull
  public final ImageView parentorgMusicpieceIcon;

  /**
   * Written only through setModel. It may be null, and the subclass then writes no name or
   * description text.
   */
  @Bindable
  protected PlaylistDto mModel;

  /**
   * The views arrive as constructor arguments, in the order of these parameters, which subclasses
   * must follow exactly. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentPlaylistListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bodyLayout, LinearLayout bodyVerticalLayout,
      TextView description, TextView header, LinearLayout headerLayout, TextView numPieces,
      ImageView parentorgMusicpieceIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.bodyVerticalLayout = bodyVerticalLayout;
    this.description = description;
    this.header = header;
    this.headerLayout = headerLayout;
    this.numPieces = numPieces;
    this.parentorgMusicpieceIcon = parentorgMusicpieceIcon;
  }

  /**
   * An implementation must store the model and mark the binding dirty, so that the next binding
   * pass copies its fields into the views.
   */
  public abstract void setModel(@Nullable PlaylistDto model);

  @Nullable
  public PlaylistDto getModel() {
    // Returns the stored reference without copying it, or null if no model was set.
    return mModel;
  }

  @NonNull
  public static FragmentPlaylistListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the item view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlaylistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, as a list adapter typically calls it, root only serves as the
    // parent while inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The parent-aware inflation paths end here, using the fixed layout id for
    // this item.
    return ViewDataBinding.<FragmentPlaylistListItemBinding>inflateInternal(inflater, R.layout.fragment_playlist_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching.
    return ViewDataBinding.<FragmentPlaylistListItemBinding>inflateInternal(inflater, R.layout.fragment_playlist_list_item, null, false, component);
  }

  public static FragmentPlaylistListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked deprecated. The cast depends on ViewDataBinding's bind finding a binding for the
    // layout id given here.
    return (FragmentPlaylistListItemBinding)bind(component, view, R.layout.fragment_playlist_list_item);
  }
}
