/*
 * Gives typed access to the views of the fragment_musicpiece_list_item layout and holds the
 * MusicPieceDto they display. Instances come from the static inflate or bind factories, which pass
 * the layout id to the ViewDataBinding base so that it returns the concrete subclass. That
 * subclass fills the final view fields through the protected constructor and implements setModel.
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

import com.google.android.material.chip.ChipGroup;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;

public abstract class FragmentMusicpieceListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout bodyVerticalLayout;

  @NonNull
  public final TextView effectivLabel;

  @NonNull
  public final TextView headerArchiveNumber;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerType;

  @NonNull
  public final TextView musicpieceCollection;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentOrgComment;

  @NonNull
  public final TextView parentOrgComposer;

  @NonNull
  public final TextView parentOrgDifficultylevel;

  @NonNull
  public final ImageView parentorgMusicpieceIcon;

  @NonNull
  public final ChipGroup tags;

  /**
   * Written by the subclass's setModel; it is null until a model is set.
   */
  @Bindable
  protected MusicPieceDto mModel;

  /**
   * The concrete subclass passes the views it maps from the inflated layout; _localFieldCount is
   * the number of observables it tracks.
   */
  protected FragmentMusicpieceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bodyLayout, LinearLayout bodyVerticalLayout,
      TextView effectivLabel, TextView headerArchiveNumber, LinearLayout headerLayout,
      TextView headerType, TextView musicpieceCollection, TextView name,
      TextView parentOrgComment, TextView parentOrgComposer, TextView parentOrgDifficultylevel,
      ImageView parentorgMusicpieceIcon, ChipGroup tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.bodyVerticalLayout = bodyVerticalLayout;
    this.effectivLabel = effectivLabel;
    this.headerArchiveNumber = headerArchiveNumber;
    this.headerLayout = headerLayout;
    this.headerType = headerType;
    this.musicpieceCollection = musicpieceCollection;
    this.name = name;
    this.parentOrgComment = parentOrgComment;
    this.parentOrgComposer = parentOrgComposer;
    this.parentOrgDifficultylevel = parentOrgDifficultylevel;
    this.parentorgMusicpieceIcon = parentorgMusicpieceIcon;
    this.tags = tags;
  }

  /**
   * Implementations store the DTO in mModel and schedule a rebind rather than updating the views
   * right away.
   */
  public abstract void setModel(@Nullable MusicPieceDto model);

  /**
   * Returns the DTO last passed to setModel, or null before any call.
   */
  @Nullable
  public MusicPieceDto getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, the item view is not added to
   * root, as a list adapter creating its own rows would need.
   */
  @NonNull
  public static FragmentMusicpieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_musicpiece_list_item with an explicit binding component, which is handed to
   * the binding unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentMusicpieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicpieceListItemBinding>inflateInternal(inflater, R.layout.fragment_musicpiece_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all, so the item view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentMusicpieceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicpieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicpieceListItemBinding>inflateInternal(inflater, R.layout.fragment_musicpiece_list_item, null, false, component);
  }

  /**
   * Wraps an item view that is already inflated from fragment_musicpiece_list_item instead of
   * inflating a new one.
   */
  @NonNull
  public static FragmentMusicpieceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicpieceListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view comes from this layout, since the base bind works against
    // its layout id.
    return (FragmentMusicpieceListItemBinding)bind(component, view, R.layout.fragment_musicpiece_list_item);
  }
}
