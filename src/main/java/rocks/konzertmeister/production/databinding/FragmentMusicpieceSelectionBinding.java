/*
 * Declares the view fields for the music piece selection layout and offers static ways to get
 * them. Callers can inflate a new view tree from R.layout.fragment_musicpiece_selection or bind a
 * tree that already exists. Each public overload without a component argument passes
 * DataBindingUtil's default component to its deprecated counterpart, which does the work.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import rocks.konzertmeister.production.R;

public abstract class FragmentMusicpieceSelectionBinding extends ViewDataBinding {
  @NonNull
  public final EditText filter;

  @NonNull
  public final ChipGroup filterGroupTags;

  @NonNull
  public final ListView musicpiecelist;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final HorizontalScrollView tags;

  /**
   * Stores the views handed over by a subclass after it has located them. The fields are final, so
   * each binding keeps the same views for its whole life.
   */
  protected FragmentMusicpieceSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText filter, ChipGroup filterGroupTags, ListView musicpiecelist,
      TextView noData, ProgressBar progress, HorizontalScrollView tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.filterGroupTags = filterGroupTags;
    this.musicpiecelist = musicpiecelist;
    this.noData = noData;
    this.progress = progress;
    this.tags = tags;
  }

  @NonNull
  public static FragmentMusicpieceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicpieceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout for root and returns the binding created for it.
    // attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<FragmentMusicpieceSelectionBinding>inflateInternal(inflater, R.layout.fragment_musicpiece_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMusicpieceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicpieceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned tree is attached nowhere, so the caller adds
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<FragmentMusicpieceSelectionBinding>inflateInternal(inflater, R.layout.fragment_musicpiece_selection, null, false, component);
  }

  public static FragmentMusicpieceSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicpieceSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a tree inflated from fragment_musicpiece_selection, since the
    // layout id passed here decides which binding is built.
    return (FragmentMusicpieceSelectionBinding)bind(component, view, R.layout.fragment_musicpiece_selection);
  }
}
