/*
 * Abstract binding for a poll option row. It holds the delete button view and the bindable model,
 * and its static factories inflate fragment_poll_option_list_item or wrap an existing view through
 * ViewDataBinding. The concrete subclass supplies setModel and the rebinding logic.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;

/**
 * Binding for fragment_poll_option_list_item: a poll option being created, with its delete
 * button and a MessagePollOptionDto model.
 */
public abstract class FragmentPollOptionListItemBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor; the subclass passes the view from slot 2 of its
   * bindings array, and nothing in this class writes to it.
   */
  @NonNull
  public final ImageView btnDelete;

  @Bindable
  protected MessagePollOptionDto mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, which is 0 for this
   * row.
   */
  protected FragmentPollOptionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
  }

  public abstract void setModel(@Nullable MessagePollOptionDto model);

  @Nullable
  public MessagePollOptionDto getModel() {
    return mModel;
  }

  /**
   * Uses the default component. When attachToRoot is true, the row is added to root; otherwise
   * root only supplies layout params, as with LayoutInflater.
   */
  @NonNull
  public static FragmentPollOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; inflateInternal inflates the layout and
   * returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentPollOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPollOptionListItemBinding>inflateInternal(inflater, R.layout.fragment_poll_option_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentPollOptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPollOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPollOptionListItemBinding>inflateInternal(inflater, R.layout.fragment_poll_option_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_poll_option_list_item, using the default
   * component.
   */
  public static FragmentPollOptionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPollOptionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPollOptionListItemBinding)bind(component, view, R.layout.fragment_poll_option_list_item);
  }
}
