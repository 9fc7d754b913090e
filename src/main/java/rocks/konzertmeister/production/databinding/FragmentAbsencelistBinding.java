/*
 * Declares the typed binding for the absence list screen. It exposes five views that the fragment
 * drives directly: the RecyclerView, the create button, the empty text, the progress bar and the
 * SwipeRefreshLayout root. Because the layout has no bindable variables, the static factories only
 * inflate fragment_absencelist or wrap an existing view, and the constructor just stores the views
 * it is given.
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

/**
 * Binding for fragment_absencelist: the absence list with progress, empty text and create
 * button. No variables.
 */
public abstract class FragmentAbsencelistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView absencelist;

  @NonNull
  public final FloatingActionButton fabAbsencelistCreate;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  /**
   * The root view of the layout, found at binding index 0 in the subclass.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * The views arrive in alphabetical order by name, not in layout order, and the subclass maps
   * each one from its binding index.
   */
  protected FragmentAbsencelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView absencelist, FloatingActionButton fabAbsencelistCreate, TextView noData,
      ProgressBar progress, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absencelist = absencelist;
    this.fabAbsencelistCreate = fabAbsencelistCreate;
    this.noData = noData;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FragmentAbsencelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAbsencelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_absencelist into root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<FragmentAbsencelistBinding>inflateInternal(inflater, R.layout.fragment_absencelist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAbsencelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAbsencelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentAbsencelistBinding>inflateInternal(inflater, R.layout.fragment_absencelist, null, false, component);
  }

  public static FragmentAbsencelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAbsencelistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_absencelist for the lookup to produce this binding type.
    return (FragmentAbsencelistBinding)bind(component, view, R.layout.fragment_absencelist);
  }
}
