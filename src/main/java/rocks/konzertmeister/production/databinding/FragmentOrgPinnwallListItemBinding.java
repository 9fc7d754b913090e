/*
 * Declares the view fields and factory methods for the pinboard list-item layout, whose single
 * bindable variable is an OrgPinnwallDto. The concrete subclass supplies setModel and writes the
 * views; this class only holds the view references and creates instances by inflating or binding
 * the fragment_org_pinnwall_list_item layout.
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
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;

public abstract class FragmentOrgPinnwallListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout incomingLayout;

  @NonNull
  public final ImageView incomingPinned;

  @NonNull
  public final TextView textMessageIncoming;

  @NonNull
  public final TextView textMessageSender;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Holds the DTO given to setModel; the concrete subclass sets it and getModel reads it back.
   */
  @Bindable
  protected OrgPinnwallDto mModel;

  /**
   * Each view reference is stored once and never changes afterwards; the local field count tells
   * the base class how many observables it may register.
   */
  protected FragmentOrgPinnwallListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout incomingLayout, ImageView incomingPinned,
      TextView textMessageIncoming, TextView textMessageSender, CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incomingLayout = incomingLayout;
    this.incomingPinned = incomingPinned;
    this.textMessageIncoming = textMessageIncoming;
    this.textMessageSender = textMessageSender;
    this.userAvatar = userAvatar;
  }

  public abstract void setModel(@Nullable OrgPinnwallDto model);

  @Nullable
  public OrgPinnwallDto getModel() {
    return mModel;
  }

  /**
   * Uses the application-wide default binding component.
   */
  @NonNull
  public static FragmentOrgPinnwallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is used for layout parameters; the view is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  @Deprecated
  public static FragmentOrgPinnwallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgPinnwallListItemBinding>inflateInternal(inflater, R.layout.fragment_org_pinnwall_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgPinnwallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgPinnwallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgPinnwallListItemBinding>inflateInternal(inflater, R.layout.fragment_org_pinnwall_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentOrgPinnwallListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgPinnwallListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for an existing view of this layout and casts the result to this type.
    return (FragmentOrgPinnwallListItemBinding)bind(component, view, R.layout.fragment_org_pinnwall_list_item);
  }
}
