/*
 * Declares the binding type for fragment_pinnwall_list_item. It holds a PinnwallDto in a @Bindable
 * field and leaves setModel abstract for the concrete subclass. The incoming layout, the outgoing
 * layout and the user avatar are exposed as public final views, so code outside the layout can
 * reach them directly. Static factories inflate the layout or bind an existing view, and the short
 * overloads pass DataBindingUtil.getDefaultComponent() to the longer ones.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;

/**
 * Binding for fragment_pinnwall_list_item: one pinnwall entry, shown in the incoming part (with
 * avatar and sender) or in the outgoing part, with a PinnwallDto model.
 */
public abstract class FragmentPinnwallListItemBinding extends ViewDataBinding {
  /**
   * These three fields are set once in the constructor from views the subclass finds by id. The
   * bindings never write to them, so their visibility and image are left to the caller.
   */
  @NonNull
  public final LinearLayout incomingLayout;

  @NonNull
  public final LinearLayout outgoingLayout;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Null until setModel is called; getModel returns it as stored.
   */
  @Bindable
  protected PinnwallDto mModel;

  protected FragmentPinnwallListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout incomingLayout, LinearLayout outgoingLayout,
      CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incomingLayout = incomingLayout;
    this.outgoingLayout = outgoingLayout;
    this.userAvatar = userAvatar;
  }

  public abstract void setModel(@Nullable PinnwallDto model);

  @Nullable
  public PinnwallDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPinnwallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the new view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinnwallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPinnwallListItemBinding>inflateInternal(inflater, R.layout.fragment_pinnwall_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinnwallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinnwallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied to the item's root.
    return ViewDataBinding.<FragmentPinnwallListItemBinding>inflateInternal(inflater, R.layout.fragment_pinnwall_list_item, null, false, component);
  }

  public static FragmentPinnwallListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinnwallListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPinnwallListItemBinding)bind(component, view, R.layout.fragment_pinnwall_list_item);
  }
}
