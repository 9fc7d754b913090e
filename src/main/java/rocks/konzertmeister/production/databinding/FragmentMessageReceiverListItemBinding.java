/*
 * Exposes the avatar view and the MessageReceiverDto of a message receiver row, together with the
 * inflate and bind entry points that return the concrete binding. Inflating builds the row from
 * its layout, while bind wraps a row that is already inflated. setModel, supplied by the subclass,
 * stores the receiver and triggers a rebind. getModel returns the receiver set last, or null
 * before any.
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

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.MessageReceiverDto;

public abstract class FragmentMessageReceiverListItemBinding extends ViewDataBinding {
  /**
   * Only the avatar is public; the subclass writes the receiver's name into a private text view.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @Bindable
  protected MessageReceiverDto mModel;

  /**
   * _localFieldCount tells the base class how many observable fields it watches.
   */
  protected FragmentMessageReceiverListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAvatar = userAvatar;
  }

  public abstract void setModel(@Nullable MessageReceiverDto model);

  @Nullable
  public MessageReceiverDto getModel() {
    return mModel;
  }

  /**
   * Pass attachToRoot false when a list adapter adds the row itself; root then only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentMessageReceiverListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageReceiverListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageReceiverListItemBinding>inflateInternal(inflater, R.layout.fragment_message_receiver_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row has no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentMessageReceiverListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageReceiverListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageReceiverListItemBinding>inflateInternal(inflater, R.layout.fragment_message_receiver_list_item, null, false, component);
  }

  /**
   * The view must be the root of the receiver row layout.
   */
  public static FragmentMessageReceiverListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageReceiverListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMessageReceiverListItemBinding)bind(component, view, R.layout.fragment_message_receiver_list_item);
  }
}
