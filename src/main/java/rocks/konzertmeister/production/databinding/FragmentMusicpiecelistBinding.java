/*
 * Declares the view fields for the music piece list screen. Next to the filter, tag chips and list
 * also seen in the selection layout, it has a create button and a SwipeRefreshLayout, and its list
 * is a RecyclerView. The static inflate and bind methods build an instance from
 * R.layout.fragment_musicpiecelist. The overloads without a component supply DataBindingUtil's
 * default component and delegate to the deprecated ones.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rocks.konzertmeister.production.R;

public abstract class FragmentMusicpiecelistBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabMusicpiecelistCreate;

  @NonNull
  public final EditText filter;

  @NonNull
  public final ChipGroup filterGroupTags;

  @NonNull
  public final RecyclerView musicpiecelist;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final HorizontalScrollView tags;

  /**
   * Fields are assigned by position, so the parameter order must match the casts in the subclass
   * constructor. Swapping two views of the same type would still compile but bind the wrong view.
   */
  protected FragmentMusicpiecelistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fabMusicpiecelistCreate, EditText filter,
      ChipGroup filterGroupTags, RecyclerView musicpiecelist, TextView noData, ProgressBar progress,
      SwipeRefreshLayout swiperefresh, HorizontalScrollView tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabMusicpiecelistCreate = fabMusicpiecelistCreate;
    this.filter = filter;
    this.filterGroupTags = filterGroupTags;
    this.musicpiecelist = musicpiecelist;
    this.noData = noData;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
    this.tags = tags;
  }

  @NonNull
  public static FragmentMusicpiecelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicpiecelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding for a freshly inflated tree. With attachToRoot false, root only supplies
    // layout parameters and the tree stays detached.
    return ViewDataBinding.<FragmentMusicpiecelistBinding>inflateInternal(inflater, R.layout.fragment_musicpiecelist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMusicpiecelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicpiecelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree gets no layout parameters from a container and the
    // caller must add it somewhere.
    return ViewDataBinding.<FragmentMusicpiecelistBinding>inflateInternal(inflater, R.layout.fragment_musicpiecelist, null, false, component);
  }

  public static FragmentMusicpiecelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicpiecelistBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree. The layout id selects which binding is built, and the result is
    // cast to this type.
    return (FragmentMusicpiecelistBinding)bind(component, view, R.layout.fragment_musicpiecelist);
  }
}
