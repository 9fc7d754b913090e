/*
 * Gives typed access to the text view of the deleted-message row, and builds that binding either
 * by inflating fragment_message_list_item_deleted or by wrapping a view that is already inflated.
 * The non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated ones. Those hand the layout id to ViewDataBinding, and the concrete subclass fills
 * the field through the protected constructor.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

/**
 * Binding for fragment_message_list_item_deleted: the placeholder row of a deleted message. No
 * variables; the adapter sets the text.
 */
public abstract class FragmentMessageListItemDeletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView textMessageIncoming;

  /**
   * Called by the concrete subclass with the view it found; _localFieldCount is passed on
   * unchanged to ViewDataBinding.
   */
  protected FragmentMessageListItemDeletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textMessageIncoming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textMessageIncoming = textMessageIncoming;
  }

  @NonNull
  public static FragmentMessageListItemDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListItemDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params to the inflated row, and the row
    // stays unattached until the caller adds it.
    return ViewDataBinding.<FragmentMessageListItemDeletedBinding>inflateInternal(inflater, R.layout.fragment_message_list_item_deleted, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageListItemDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListItemDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the row's root gets no layout params from one.
    return ViewDataBinding.<FragmentMessageListItemDeletedBinding>inflateInternal(inflater, R.layout.fragment_message_list_item_deleted, null, false, component);
  }

  public static FragmentMessageListItemDeletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageListItemDeletedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_message_list_item_deleted.
    return (FragmentMessageListItemDeletedBinding)bind(component, view, R.layout.fragment_message_list_item_deleted);
  }
}
