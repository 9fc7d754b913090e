/*
 * Exposes the seventeen views of the poll list item layout as final fields, plus a bindable
 * MessageDto held in mModel. A concrete subclass implements setModel and fills mModel, while
 * getModel returns whatever was stored last. Static inflate and bind factories delegate to
 * ViewDataBinding with R.layout.fragment_poll_list_item.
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

public abstract class FragmentPollListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView answeredIcon;

  @NonNull
  public final LinearLayout answeredLayout;

  @NonNull
  public final TextView answeredText;

  @NonNull
  public final TextView incomingDeadline;

  @NonNull
  public final ImageView incomingDeadlineIcon;

  @NonNull
  public final LinearLayout incomingDeadlineLayout;

  @NonNull
  public final TextView incomingFilesAttached;

  @NonNull
  public final ImageView incomingFilesAttachedIcon;

  @NonNull
  public final ImageView incomingIncognitoIcon;

  @NonNull
  public final LinearLayout incomingLayout;

  @NonNull
  public final TextView incomingNew;

  @NonNull
  public final ImageView incomingPublicresultIcon;

  @NonNull
  public final TextView incomingTargetOrgs;

  @NonNull
  public final TextView textMessageIncoming;

  @NonNull
  public final TextView textMessageSender;

  @NonNull
  public final TextView textSubjectIncoming;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * The model is protected so the implementing subclass can store it in setModel. It stays null
   * until the first call.
   */
  @Bindable
  protected MessageDto mModel;

  /**
   * _localFieldCount tells the base class how many observation slots the subclass uses. The views
   * are passed in the same order as the fields above.
   */
  protected FragmentPollListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answeredIcon, LinearLayout answeredLayout, TextView answeredText,
      TextView incomingDeadline, ImageView incomingDeadlineIcon,
      LinearLayout incomingDeadlineLayout, TextView incomingFilesAttached,
      ImageView incomingFilesAttachedIcon, ImageView incomingIncognitoIcon,
      LinearLayout incomingLayout, TextView incomingNew, ImageView incomingPublicresultIcon,
      TextView incomingTargetOrgs, TextView textMessageIncoming, TextView textMessageSender,
      TextView textSubjectIncoming, CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answeredIcon = answeredIcon;
    this.answeredLayout = answeredLayout;
    this.answeredText = answeredText;
    this.incomingDeadline = incomingDeadline;
    this.incomingDeadlineIcon = incomingDeadlineIcon;
    this.incomingDeadlineLayout = incomingDeadlineLayout;
    this.incomingFilesAttached = incomingFilesAttached;
    this.incomingFilesAttachedIcon = incomingFilesAttachedIcon;
    this.incomingIncognitoIcon = incomingIncognitoIcon;
    this.incomingLayout = incomingLayout;
    this.incomingNew = incomingNew;
    this.incomingPublicresultIcon = incomingPublicresultIcon;
    this.incomingTargetOrgs = incomingTargetOrgs;
    this.textMessageIncoming = textMessageIncoming;
    this.textMessageSender = textMessageSender;
    this.textSubjectIncoming = textSubjectIncoming;
    this.userAvatar = userAvatar;
  }

  /**
   * The subclass defines how a new model, or null, reaches the views.
   */
  public abstract void setModel(@Nullable MessageDto model);

  @Nullable
  public MessageDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPollListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; pass attachToRoot false when the parent, such as a list,
    // attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPollListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item layout into a binding of this type, optionally inside root.
    return ViewDataBinding.<FragmentPollListItemBinding>inflateInternal(inflater, R.layout.fragment_poll_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPollListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from a container are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPollListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach return a detached view.
    return ViewDataBinding.<FragmentPollListItemBinding>inflateInternal(inflater, R.layout.fragment_poll_list_item, null, false, component);
  }

  public static FragmentPollListItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_poll_list_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPollListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the base class returns for this layout id.
    return (FragmentPollListItemBinding)bind(component, view, R.layout.fragment_poll_list_item);
  }
}
