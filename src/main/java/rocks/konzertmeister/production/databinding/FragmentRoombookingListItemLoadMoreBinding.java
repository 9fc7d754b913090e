/*
 * Typed binding for the fragment_roombooking_list_item_load_more layout. It exposes the layout's
 * Chip as btnLoadMore and holds an optional MessageDto model. Instances come from the static
 * inflate overloads or from bind on an existing view. The overloads without a component argument
 * forward to the deprecated ones with DataBindingUtil's default component.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.MessageDto;

public abstract class FragmentRoombookingListItemLoadMoreBinding extends ViewDataBinding {
  @NonNull
  public final Chip btnLoadMore;

  /**
   * Stored by the subclass's setModel and returned by getModel. It stays null until a model is
   * set.
   */
  @Bindable
  protected MessageDto mModel;

  /**
   * btnLoadMore is stored exactly as the subclass passes it, and _localFieldCount gives the number
   * of observed slots.
   */
  protected FragmentRoombookingListItemLoadMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Chip btnLoadMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoadMore = btnLoadMore;
  }

  public abstract void setModel(@Nullable MessageDto model);

  @Nullable
  public MessageDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentRoombookingListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoombookingListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. The inflated layout is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentRoombookingListItemLoadMoreBinding>inflateInternal(inflater, R.layout.fragment_roombooking_list_item_load_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoombookingListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoombookingListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached from any parent: root is null and attachToRoot is false.
    return ViewDataBinding.<FragmentRoombookingListItemLoadMoreBinding>inflateInternal(inflater, R.layout.fragment_roombooking_list_item_load_more, null, false, component);
  }

  public static FragmentRoombookingListItemLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoombookingListItemLoadMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds if view was inflated from fragment_roombooking_list_item_load_more.
    return (FragmentRoombookingListItemLoadMoreBinding)bind(component, view, R.layout.fragment_roombooking_list_item_load_more);
  }
}
