/*
 * Gives typed access to four views of the fragment_fileitem_list_item layout and holds the
 * FileItemDto bound to the row. The views are an icon, the item LinearLayout, a selection image
 * and an upload ProgressBar. The static inflate and bind overloads all pass that layout id to
 * ViewDataBinding. setModel is left abstract for a subclass, and getModel returns whatever mModel
 * holds.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;

public abstract class FragmentFileitemListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fileitemicon;

  @NonNull
  public final LinearLayout itemlayout;

  @NonNull
  public final ImageView selection;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * The row's current item, which stays null until setModel stores one.
   */
  @Bindable
  protected FileItemDto mModel;

  /**
   * Fixes the four view references for the life of the binding.
   */
  protected FragmentFileitemListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fileitemicon, LinearLayout itemlayout, ImageView selection,
      ProgressBar uploadProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileitemicon = fileitemicon;
    this.itemlayout = itemlayout;
    this.selection = selection;
    this.uploadProgress = uploadProgress;
  }

  public abstract void setModel(@Nullable FileItemDto model);

  @Nullable
  public FileItemDto getModel() {
    return mModel;
  }

  /**
   * Passing false for attachToRoot leaves it to the caller to add the row, while root still
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentFileitemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileitemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFileitemListItemBinding>inflateInternal(inflater, R.layout.fragment_fileitem_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout parameters are taken from one.
   */
  @NonNull
  public static FragmentFileitemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileitemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFileitemListItemBinding>inflateInternal(inflater, R.layout.fragment_fileitem_list_item, null, false, component);
  }

  /**
   * Wraps an existing row view of this layout instead of inflating a new one.
   */
  public static FragmentFileitemListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileitemListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFileitemListItemBinding)bind(component, view, R.layout.fragment_fileitem_list_item);
  }
}
