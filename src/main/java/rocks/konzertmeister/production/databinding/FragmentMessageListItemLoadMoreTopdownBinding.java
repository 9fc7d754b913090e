/*
 * Gives typed access to the chip of the load-more row shown above the list, built from
 * fragment_message_list_item_load_more_topdown. The layout can be inflated with or without a
 * parent, or an existing view can be wrapped with bind. The overloads without a component pass
 * DataBindingUtil's default one to the deprecated variants, which do the work in ViewDataBinding.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;

/**
 * Binding for fragment_message_list_item_load_more_topdown: the "load more" chip above the list. No variables.
 */
public abstract class FragmentMessageListItemLoadMoreTopdownBinding extends ViewDataBinding {
  /**
   * This has the same field name as in FragmentMessageListItemLoadMoreBinding, but the two classes
   * share no type beyond ViewDataBinding, so each needs its own cast.
   */
  @NonNull
  public final Chip btnLoadMore;

  protected FragmentMessageListItemLoadMoreTopdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Chip btnLoadMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoadMore = btnLoadMore;
  }

  @NonNull
  public static FragmentMessageListItemLoadMoreTopdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListItemLoadMoreTopdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives the row the parent's layout params without
    // adding it.
    return ViewDataBinding.<FragmentMessageListItemLoadMoreTopdownBinding>inflateInternal(inflater, R.layout.fragment_message_list_item_load_more_topdown, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageListItemLoadMoreTopdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListItemLoadMoreTopdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from one.
    return ViewDataBinding.<FragmentMessageListItemLoadMoreTopdownBinding>inflateInternal(inflater, R.layout.fragment_message_list_item_load_more_topdown, null, false, component);
  }

  public static FragmentMessageListItemLoadMoreTopdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageListItemLoadMoreTopdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from fragment_message_list_item_load_more_topdown.
    return (FragmentMessageListItemLoadMoreTopdownBinding)bind(component, view, R.layout.fragment_message_list_item_load_more_topdown);
  }
}
