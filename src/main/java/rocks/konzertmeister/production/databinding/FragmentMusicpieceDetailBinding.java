/*
 * Gives typed access to the views of the fragment_musicpiece_detail layout and holds the
 * OrgMusicPieceDetailViewModel they show. Callers obtain an instance through one of the static
 * inflate or bind factories, and each factory hands the layout id to the ViewDataBinding base so
 * it can build the matching concrete binding. That subclass fills the view fields through the
 * protected constructor and implements setModel, which stores the model in mModel and pushes its
 * values into the views. The view fields are final and set once at construction, so they remain
 * valid for the binding's whole life.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel;

/**
 * Abstract so that layout inflation can return the concrete subclass, which owns the change
 * tracking and the writes to the views.
 */
public abstract class FragmentMusicpieceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup assignTagsChips;

  @NonNull
  public final ImageView assignTagsHelp;

  @NonNull
  public final ImageView assignTagsIcon;

  @NonNull
  public final EditText assignTagsInput;

  @NonNull
  public final TextView detailsHeader;

  @NonNull
  public final TextView editHeader;

  @NonNull
  public final LinearLayout editMusicpieceArchivenumberLayout;

  @NonNull
  public final LinearLayout editMusicpieceCommentLayout;

  @NonNull
  public final LinearLayout editMusicpieceLabelLayout;

  @NonNull
  public final LinearLayout editMusicpieceTagsLayout;

  @NonNull
  public final TextView fParentorgDetailsTabGeneralOrgAdmin;

  @NonNull
  public final TextView fParentorgDetailsTabGeneralOrgAdminIcon;

  @NonNull
  public final LinearLayout musicpieceArrangerLayout;

  @NonNull
  public final LinearLayout musicpieceCollectionLayout;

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

  @NonNull
  public final Chip musicpieceShoppingurl;

  /**
   * Written only by the subclass's setModel; it stays null until a model is set, and may be null
   * again after setModel(null).
   */
  @Bindable
  protected OrgMusicPieceDetailViewModel mModel;

  /**
   * The concrete subclass passes views picked by index from the array the base class mapped from
   * the layout; _localFieldCount is how many observable objects that subclass tracks for changes.
   */
  protected FragmentMusicpieceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup assignTagsChips, ImageView assignTagsHelp, ImageView assignTagsIcon,
      EditText assignTagsInput, TextView detailsHeader, TextView editHeader,
      LinearLayout editMusicpieceArchivenumberLayout, LinearLayout editMusicpieceCommentLayout,
      LinearLayout editMusicpieceLabelLayout, LinearLayout editMusicpieceTagsLayout,
      TextView fParentorgDetailsTabGeneralOrgAdmin,
      TextView fParentorgDetailsTabGeneralOrgAdminIcon, LinearLayout musicpieceArrangerLayout,
      LinearLayout musicpieceCollectionLayout, LinearLayout musicpieceComposerLayout,
      LinearLayout musicpieceDifficultyLayout, TextView musicpieceDifficultyText,
      LinearLayout musicpieceNameLayout, LinearLayout musicpieceOrchestrationLayout,
      LinearLayout musicpiecePublisherLayout, Chip musicpieceShoppingurl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignTagsChips = assignTagsChips;
    this.assignTagsHelp = assignTagsHelp;
    this.assignTagsIcon = assignTagsIcon;
    this.assignTagsInput = assignTagsInput;
    this.detailsHeader = detailsHeader;
    this.editHeader = editHeader;
    this.editMusicpieceArchivenumberLayout = editMusicpieceArchivenumberLayout;
    this.editMusicpieceCommentLayout = editMusicpieceCommentLayout;
    this.editMusicpieceLabelLayout = editMusicpieceLabelLayout;
    this.editMusicpieceTagsLayout = editMusicpieceTagsLayout;
    this.fParentorgDetailsTabGeneralOrgAdmin = fParentorgDetailsTabGeneralOrgAdmin;
    this.fParentorgDetailsTabGeneralOrgAdminIcon = fParentorgDetailsTabGeneralOrgAdminIcon;
    this.musicpieceArrangerLayout = musicpieceArrangerLayout;
    this.musicpieceCollectionLayout = musicpieceCollectionLayout;
    this.musicpieceComposerLayout = musicpieceComposerLayout;
    this.musicpieceDifficultyLayout = musicpieceDifficultyLayout;
    this.musicpieceDifficultyText = musicpieceDifficultyText;
    this.musicpieceNameLayout = musicpieceNameLayout;
    this.musicpieceOrchestrationLayout = musicpieceOrchestrationLayout;
    this.musicpiecePublisherLayout = musicpiecePublisherLayout;
    this.musicpieceShoppingurl = musicpieceShoppingurl;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so the views refresh
   * later rather than inside this call.
   */
  public abstract void setModel(@Nullable OrgMusicPieceDetailViewModel model);

  /**
   * Returns whatever setModel last stored, or null before the first call.
   */
  @Nullable
  public OrgMusicPieceDetailViewModel getModel() {
    return mModel;
  }

  /**
   * Same as the four-argument overload using the default DataBindingComponent; with attachToRoot
   * false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentMusicpieceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_musicpiece_detail and wraps it; the component argument is handed to the
   * binding unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentMusicpieceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicpieceDetailBinding>inflateInternal(inflater, R.layout.fragment_musicpiece_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentMusicpieceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parentless overload above, but with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentMusicpieceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicpieceDetailBinding>inflateInternal(inflater, R.layout.fragment_musicpiece_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from fragment_musicpiece_detail instead of inflating a
   * new one.
   */
  @NonNull
  public static FragmentMusicpieceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicpieceDetailBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The base bind works against the layout id, so the cast holds only for views of this layout.
    return (FragmentMusicpieceDetailBinding)bind(component, view, R.layout.fragment_musicpiece_detail);
  }
}
