/*
 * Declares the views and the model slot of the flat file-selection screen, and provides ways to
 * inflate that layout or attach to an already inflated one. A subclass passes the views it found
 * to the protected constructor, which stores each in a final public field, and implements
 * setModel. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads, which delegate to ViewDataBinding.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel;

public abstract class FragmentFlatFileitemselectionBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabFileitemlistSelect;

  @NonNull
  public final RecyclerView fileitemlist;

  @NonNull
  public final LinearLayout foldercontext;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Filled by the subclass's setModel. getModel returns null until then.
   */
  @Bindable
  protected FlatFileItemSelectionViewModel mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will use. Each
   * view argument is stored exactly as passed.
   */
  protected FragmentFlatFileitemselectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fabFileitemlistSelect, RecyclerView fileitemlist,
      LinearLayout foldercontext, TextView noData, ProgressBar progress,
      SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabFileitemlistSelect = fabFileitemlistSelect;
    this.fileitemlist = fileitemlist;
    this.foldercontext = foldercontext;
    this.noData = noData;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  /**
   * A subclass implements this; the model it receives is what getModel later returns through
   * mModel.
   */
  public abstract void setModel(@Nullable FlatFileItemSelectionViewModel model);

  @Nullable
  public FlatFileItemSelectionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFlatFileitemselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlatFileitemselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentFlatFileitemselectionBinding>inflateInternal(inflater, R.layout.fragment_flat_fileitemselection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlatFileitemselectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlatFileitemselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentFlatFileitemselectionBinding>inflateInternal(inflater, R.layout.fragment_flat_fileitemselection, null, false, component);
  }

  @NonNull
  public static FragmentFlatFileitemselectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlatFileitemselectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here names fragment_flat_fileitemselection as the layout the given view
    // is expected to come from.
    return (FragmentFlatFileitemselectionBinding)bind(component, view, R.layout.fragment_flat_fileitemselection);
  }
}
