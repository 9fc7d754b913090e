/*
 * Holds typed references to the views of the fragment_playlist_musicpiece_detail layout and one
 * bindable variable, a PlaylistOrgMusicPieceDetailViewModel model. Static factories inflate that
 * layout or attach to an existing view. Each overload without a component argument fills in
 * DataBindingUtil's default component before the layout id is passed to inflateInternal or bind.
 * Storing a model is left to a subclass's setModel, and getModel returns the last stored value.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistOrgMusicPieceDetailViewModel;

public abstract class FragmentPlaylistMusicpieceDetailBinding extends ViewDataBinding {
  /**
   * Every field is final and marked non-null, and is assigned once in the constructor.
   */
  @NonNull
  public final TextView detailsHeader;

  @NonNull
  public final LinearLayout editMusicpieceArchivenumberLayout;

  @NonNull
  public final LinearLayout editMusicpieceCommentLayout;

  @NonNull
  public final TextView fParentorgDetailsTabGeneralOrgAdmin;

  @NonNull
  public final TextView fParentorgDetailsTabGeneralOrgAdminIcon;

  @NonNull
  public final LinearLayout musicpieceArrangerLayout;

  @NonNull
  public final LinearLayout musicpieceComposerLayout;

  @NonNull
  public final LinearLayout musicpieceDifficultyLayout;

  @NonNull
  public final TextView musicpieceDifficultyText;

  @NonNull
  public final LinearLayout musicpieceNameLayout;

  @NonNull
  public final LinearLayout musicpieceOrchestrationLayout;

  @NonNull
  public final LinearLayout musicpiecePublisherLayout;

  /**
   * A Material Chip, so it can be styled and handled as a chip rather than as plain text.
   */
  @NonNull
  public final Chip musicpieceShoppingurl;

  /**
   * The single bindable variable. It is written only through a subclass's setModel and may be null
   * until one is set.
   */
  @Bindable
  protected PlaylistOrgMusicPieceDetailViewModel mModel;

  /**
   * The views are passed in the order of these parameters, alphabetical by field name, and
   * subclasses must pass them in the same order. A mismatch would put the wrong view in a field,
   * or fail if a cast is involved. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentPlaylistMusicpieceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView detailsHeader,
      LinearLayout editMusicpieceArchivenumberLayout,
      LinearLayout editMusicpieceCommentLayout, TextView fParentorgDetailsTabGeneralOrgAdmin,
      TextView fParentorgDetailsTabGeneralOrgAdminIcon, LinearLayout musicpieceArrangerLayout,
      LinearLayout musicpieceComposerLayout, LinearLayout musicpieceDifficultyLayout,
      TextView musicpieceDifficultyText, LinearLayout musicpieceNameLayout,
      LinearLayout musicpieceOrchestrationLayout, LinearLayout musicpiecePublisherLayout,
      Chip musicpieceShoppingurl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsHeader = detailsHeader;
    this.editMusicpieceArchivenumberLayout = editMusicpieceArchivenumberLayout;
    this.editMusicpieceCommentLayout = editMusicpieceCommentLayout;
    this.fParentorgDetailsTabGeneralOrgAdmin = fParentorgDetailsTabGeneralOrgAdmin;
    this.fParentorgDetailsTabGeneralOrgAdminIcon = fParentorgDetailsTabGeneralOrgAdminIcon;
    this.musicpieceArrangerLayout = musicpieceArrangerLayout;
    this.musicpieceComposerLayout = musicpieceComposerLayout;
    this.musicpieceDifficultyLayout = musicpieceDifficultyLayout;
    this.musicpieceDifficultyText = musicpieceDifficultyText;
    this.musicpieceNameLayout = musicpieceNameLayout;
    this.musicpieceOrchestrationLayout = musicpieceOrchestrationLayout;
    this.musicpiecePublisherLayout = musicpiecePublisherLayout;
    this.musicpieceShoppingurl = musicpieceShoppingurl;
  }

  /**
   * An implementation must store the view model in mModel and request a rebind, so that the views
   * reflect it on the next binding pass.
   */
  public abstract void setModel(@Nullable PlaylistOrgMusicPieceDetailViewModel model);

  @Nullable
  public PlaylistOrgMusicPieceDetailViewModel getModel() {
    // Returns the stored reference itself, or null before any model is set.
    return mModel;
  }

  @NonNull
  public static FragmentPlaylistMusicpieceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the caller receives a detached root view and
    // must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlaylistMusicpieceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true, the inflated layout is added
    // to root, and otherwise root only serves as the parent while inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistMusicpieceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. Parent-aware inflation ends here, and the fixed layout id ties this class
    // to fragment_playlist_musicpiece_detail.
    return ViewDataBinding.<FragmentPlaylistMusicpieceDetailBinding>inflateInternal(inflater, R.layout.fragment_playlist_musicpiece_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistMusicpieceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentPlaylistMusicpieceDetailBinding>inflateInternal(inflater, R.layout.fragment_playlist_musicpiece_detail, null, false, component);
  }

  public static FragmentPlaylistMusicpieceDetailBinding bind(@NonNull View view) {
    // Attaches to views that already exist instead of inflating new ones, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistMusicpieceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked deprecated. The cast assumes ViewDataBinding's bind returns a binding for
    // fragment_playlist_musicpiece_detail, which it looks up by the layout id given here.
    return (FragmentPlaylistMusicpieceDetailBinding)bind(component, view, R.layout.fragment_playlist_musicpiece_detail);
  }
}
