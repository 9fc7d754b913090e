/*
 * Declares the typed binding for one message row. Nine views are exposed as final fields, among
 * them the subject and attached-files texts, the new marker, the target org text, the answer count
 * and the sender avatar, and the MessageDto shown is held in mModel. setModel is left to the
 * subclass, which writes only the subject and attached-files texts among these fields; the others
 * get no value from the binding. The static inflate and bind methods resolve
 * fragment_message_list_item, forwarding DataBindingUtil's default component when none is given.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Binding for fragment_message_list_item, one message row with a MessageDto model. The
 * adapter sets the visibilities and the target org text.
 */
public abstract class FragmentMessageListItemBinding extends ViewDataBinding {
  /**
   * Also written by the binding with the model's attached-files display string, so text the caller
   * sets here is replaced on the next rebind.
   */
  @NonNull
  public final TextView incomingFilesAttached;

  @NonNull
  public final ImageView incomingFilesAttachedIcon;

  @NonNull
  public final LinearLayout incomingLayout;

  /**
   * Not written by the binding; its text and visibility come only from the caller.
   */
  @NonNull
  public final TextView incomingNew;

  @NonNull
  public final TextView incomingTargetOrgs;

  @NonNull
  public final ImageView sendAnswerNotificationIcon;

  /**
   * Not touched by the binding; the caller supplies the count text.
   */
  @NonNull
  public final TextView textMessageIncomingAnswerCount;

  /**
   * Rewritten from the model's subject on each rebind.
   */
  @NonNull
  public final TextView textSubjectIncoming;

  /**
   * The binding never loads an image into this view.
   */
  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Held for the subclass; getModel returns the last value passed to setModel.
   */
  @Bindable
  protected MessageDto mModel;

  /**
   * Views are taken in alphabetical field order, which differs from their slot order in the
   * concrete class.
   */
  protected FragmentMessageListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView incomingFilesAttached, ImageView incomingFilesAttachedIcon,
      LinearLayout incomingLayout, TextView incomingNew, TextView incomingTargetOrgs,
      ImageView sendAnswerNotificationIcon, TextView textMessageIncomingAnswerCount,
      TextView textSubjectIncoming, CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incomingFilesAttached = incomingFilesAttached;
    this.incomingFilesAttachedIcon = incomingFilesAttachedIcon;
    this.incomingLayout = incomingLayout;
    this.incomingNew = incomingNew;
    this.incomingTargetOrgs = incomingTargetOrgs;
    this.sendAnswerNotificationIcon = sendAnswerNotificationIcon;
    this.textMessageIncomingAnswerCount = textMessageIncomingAnswerCount;
    this.textSubjectIncoming = textSubjectIncoming;
    this.userAvatar = userAvatar;
  }

  public abstract void setModel(@Nullable MessageDto model);

  @Nullable
  public MessageDto getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false the parent is used only to resolve the row's layout attributes; the
   * caller adds the view.
   */
  @NonNull
  public static FragmentMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageListItemBinding>inflateInternal(inflater, R.layout.fragment_message_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller adds the root to a hierarchy and its layout
   * attributes are not resolved against one.
   */
  @NonNull
  public static FragmentMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageListItemBinding>inflateInternal(inflater, R.layout.fragment_message_list_item, null, false, component);
  }

  public static FragmentMessageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageListItemBinding)bind(component, view, R.layout.fragment_message_list_item);
  }
}
