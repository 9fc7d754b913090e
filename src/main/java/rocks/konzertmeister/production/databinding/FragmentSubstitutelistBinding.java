/*
 * Declares the views of the substitute list screen: filter input, tag chips, list, refresh layout,
 * progress bar, empty-state text and create button. It has no bound variable. The inflate and bind
 * overloads all resolve to ViewDataBinding's inflateInternal or bind for the
 * fragment_substitutelist layout, and the short ones use DataBindingUtil's default component.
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

public abstract class FragmentSubstitutelistBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabSubstituteCreate;

  @NonNull
  public final EditText filter;

  @NonNull
  public final ChipGroup filterGroupTags;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView substitutelist;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final HorizontalScrollView tags;

  /**
   * Stores each view reference once; _localFieldCount is passed straight to the base class as the
   * number of observed slots.
   */
  protected FragmentSubstitutelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabSubstituteCreate, EditText filter, ChipGroup filterGroupTags,
      TextView noData, ProgressBar progress, RecyclerView substitutelist,
      SwipeRefreshLayout swiperefresh, HorizontalScrollView tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabSubstituteCreate = fabSubstituteCreate;
    this.filter = filter;
    this.filterGroupTags = filterGroupTags;
    this.noData = noData;
    this.progress = progress;
    this.substitutelist = substitutelist;
    this.swiperefresh = swiperefresh;
    this.tags = tags;
  }

  /**
   * Inflates the screen layout, optionally attaching it to root.
   */
  @NonNull
  public static FragmentSubstitutelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubstitutelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubstitutelistBinding>inflateInternal(inflater, R.layout.fragment_substitutelist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubstitutelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller places the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static FragmentSubstitutelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubstitutelistBinding>inflateInternal(inflater, R.layout.fragment_substitutelist, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating one; the cast in the overload below
   * assumes the view comes from fragment_substitutelist.
   */
  @NonNull
  public static FragmentSubstitutelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubstitutelistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubstitutelistBinding)bind(component, view, R.layout.fragment_substitutelist);
  }
}
