/*
 * Holds typed references to the views of one parent message row and the MessageDto shown in it,
 * and offers the ways to obtain such a binding. Callers either inflate the row layout through an
 * inflate overload or wrap a row that is already inflated with bind. Both return a concrete
 * subclass, which implements setModel and writes the model's fields into the views. The view
 * fields are fixed at construction, while mModel changes on each setModel call, so getModel
 * returns the most recent assignment or null before any.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.MessageDto;

public abstract class FragmentMessageListItemParentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout incomingLayout;

  @NonNull
  public final TextView incomingNew;

  @NonNull
  public final TextView textMessageIncoming;

  @NonNull
  public final TextView textMessageIncomingAnswerCount;

  @NonNull
  public final TextView textMessageSender;

  @NonNull
  public final TextView textParentMessageAnswerTitle;

  @NonNull
  public final TextView textSubjectIncoming;

  @NonNull
  public final CircleImageView userAvatar;

  @Bindable
  protected MessageDto mModel;

  /**
   * The subclass passes the views it located in the inflated row, and each must be non-null to
   * match the field annotations. _localFieldCount tells the base class how many observable fields
   * it watches.
   */
  protected FragmentMessageListItemParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout incomingLayout, TextView incomingNew,
      TextView textMessageIncoming, TextView textMessageIncomingAnswerCount,
      TextView textMessageSender, TextView textParentMessageAnswerTitle,
      TextView textSubjectIncoming, CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incomingLayout = incomingLayout;
    this.incomingNew = incomingNew;
    this.textMessageIncoming = textMessageIncoming;
    this.textMessageIncomingAnswerCount = textMessageIncomingAnswerCount;
    this.textMessageSender = textMessageSender;
    this.textParentMessageAnswerTitle = textParentMessageAnswerTitle;
    this.textSubjectIncoming = textSubjectIncoming;
    this.userAvatar = userAvatar;
  }

  /**
   * The subclass stores the message here and schedules a rebind of the row's texts.
   */
  public abstract void setModel(@Nullable MessageDto model);

  @Nullable
  public MessageDto getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. Pass attachToRoot false when a list adapter adds the row
   * itself later; root then only supplies layout parameters.
   */
  @NonNull
  public static FragmentMessageListItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageListItemParentBinding>inflateInternal(inflater, R.layout.fragment_message_list_item_parent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row has no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentMessageListItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageListItemParentBinding>inflateInternal(inflater, R.layout.fragment_message_list_item_parent, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from the parent message row layout. The view must be
   * that layout's root.
   */
  public static FragmentMessageListItemParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageListItemParentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMessageListItemParentBinding)bind(component, view, R.layout.fragment_message_list_item_parent);
  }
}
