/*
 * Exposes the answer time view, the result text view and the avatar of a poll result row, together
 * with the MessageReceiverWithPollResultDto shown in it. The inflate overloads build the row from
 * its layout, and bind wraps a row that is already inflated; both return the concrete subclass.
 * setModel, supplied there, stores the receiver and schedules a rebind. getModel returns the
 * receiver set last, or null before any.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.poll.MessageReceiverWithPollResultDto;

public abstract class FragmentMessageReceiverPollresultListItemBinding extends ViewDataBinding {
  /**
   * Public so callers can fill it directly; the subclass's bindings do not write it.
   */
  @NonNull
  public final TextView answeredAt;

  /**
   * Also left for callers to fill, since the subclass binds only the user's name.
   */
  @NonNull
  public final TextView resultText;

  @NonNull
  public final CircleImageView userAvatar;

  @Bindable
  protected MessageReceiverWithPollResultDto mModel;

  /**
   * The subclass passes the three id-located views, and each must be non-null.
   */
  protected FragmentMessageReceiverPollresultListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answeredAt, TextView resultText, CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answeredAt = answeredAt;
    this.resultText = resultText;
    this.userAvatar = userAvatar;
  }

  public abstract void setModel(@Nullable MessageReceiverWithPollResultDto model);

  @Nullable
  public MessageReceiverWithPollResultDto getModel() {
    return mModel;
  }

  /**
   * Pass attachToRoot false when a list adapter adds the row itself; root then only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentMessageReceiverPollresultListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageReceiverPollresultListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageReceiverPollresultListItemBinding>inflateInternal(inflater, R.layout.fragment_message_receiver_pollresult_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row has no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentMessageReceiverPollresultListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageReceiverPollresultListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageReceiverPollresultListItemBinding>inflateInternal(inflater, R.layout.fragment_message_receiver_pollresult_list_item, null, false, component);
  }

  /**
   * The view must be the root of the poll result row layout.
   */
  public static FragmentMessageReceiverPollresultListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageReceiverPollresultListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMessageReceiverPollresultListItemBinding)bind(component, view, R.layout.fragment_message_receiver_pollresult_list_item);
  }
}
