/*
 * Declares the view fields and the model slot of the folder file-list screen, and provides factory
 * methods that inflate that layout or attach to an already inflated one. A subclass passes the
 * views it found to the protected constructor, which stores each in a final public field. setModel
 * is left for that subclass to implement. The inflate and bind overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads, which do the work
 * through ViewDataBinding.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel;

public abstract class FragmentFileitemlistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancelMove;

  @NonNull
  public final ImageView btnNavigateUp;

  @NonNull
  public final ImageView btnPasteHere;

  @NonNull
  public final FloatingActionButton fabFileitemlistCreate;

  @NonNull
  public final RecyclerView fileitemlist;

  @NonNull
  public final LinearLayout foldercontext;

  @NonNull
  public final TextView foldercontextname;

  @NonNull
  public final TextView moveindicator;

  @NonNull
  public final LinearLayout movelayout;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * The subclass's binding code reads the model from here. getModel returns null until setModel
   * has been called.
   */
  @Bindable
  protected FileItemListViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. Each view
   * argument is stored exactly as passed.
   */
  protected FragmentFileitemlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancelMove, ImageView btnNavigateUp, ImageView btnPasteHere,
      FloatingActionButton fabFileitemlistCreate, RecyclerView fileitemlist,
      LinearLayout foldercontext, TextView foldercontextname, TextView moveindicator,
      LinearLayout movelayout, TextView noData, ProgressBar progress,
      SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelMove = btnCancelMove;
    this.btnNavigateUp = btnNavigateUp;
    this.btnPasteHere = btnPasteHere;
    this.fabFileitemlistCreate = fabFileitemlistCreate;
    this.fileitemlist = fileitemlist;
    this.foldercontext = foldercontext;
    this.foldercontextname = foldercontextname;
    this.moveindicator = moveindicator;
    this.movelayout = movelayout;
    this.noData = noData;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  /**
   * FragmentFileitemlistBindingImpl stores the model in mModel, registers it as observable slot 0
   * and requests a rebind.
   */
  public abstract void setModel(@Nullable FileItemListViewModel model);

  @Nullable
  public FileItemListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFileitemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileitemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentFileitemlistBinding>inflateInternal(inflater, R.layout.fragment_fileitemlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileitemlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileitemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view stays detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<FragmentFileitemlistBinding>inflateInternal(inflater, R.layout.fragment_fileitemlist, null, false, component);
  }

  @NonNull
  public static FragmentFileitemlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileitemlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here names fragment_fileitemlist as the layout the given view is
    // expected to come from.
    return (FragmentFileitemlistBinding)bind(component, view, R.layout.fragment_fileitemlist);
  }
}
