/*
 * Gives typed access to the pinnwall creation form's views: a description field with its icon, and
 * an anonymous-poll checkbox with its label and surrounding layout. It also holds a bindable model
 * slot of type CreateEditOrgPinnwallViewModel. Subclasses must implement setModel, while getModel
 * returns whatever mModel holds. The static inflate and bind overloads build or attach to the
 * pinnwall creation layout, forwarding DataBindingUtil's default component when none is given.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.CreateEditOrgPinnwallViewModel;

public abstract class FragmentOrgPinnwallCreateBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox messageCreatePollAnonymousBox;

  @NonNull
  public final TextView messageCreatePollAnonymousText;

  @NonNull
  public final LinearLayout messageCreatePollanonymousLayout;

  @NonNull
  public final EditText orgpinnwallCreateDescription;

  @NonNull
  public final ImageView orgpinnwallCreateDescriptionIcon;

  /**
   * Protected so the concrete subclass can store the model from its setModel. It stays null until
   * a model is set.
   */
  @Bindable
  protected CreateEditOrgPinnwallViewModel mModel;

  /**
   * Stores the five views once. The local field count is passed on to ViewDataBinding unchanged.
   */
  protected FragmentOrgPinnwallCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox messageCreatePollAnonymousBox,
      TextView messageCreatePollAnonymousText, LinearLayout messageCreatePollanonymousLayout,
      EditText orgpinnwallCreateDescription, ImageView orgpinnwallCreateDescriptionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageCreatePollAnonymousBox = messageCreatePollAnonymousBox;
    this.messageCreatePollAnonymousText = messageCreatePollAnonymousText;
    this.messageCreatePollanonymousLayout = messageCreatePollanonymousLayout;
    this.orgpinnwallCreateDescription = orgpinnwallCreateDescription;
    this.orgpinnwallCreateDescriptionIcon = orgpinnwallCreateDescriptionIcon;
  }

  /**
   * Each concrete subclass decides how storing a model schedules a rebind of the views.
   */
  public abstract void setModel(@Nullable CreateEditOrgPinnwallViewModel model);

  /**
   * Returns null before setModel has been called, or after setModel was given null.
   */
  @Nullable
  public CreateEditOrgPinnwallViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters for the inflated form.
   */
  @NonNull
  public static FragmentOrgPinnwallCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgPinnwallCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgPinnwallCreateBinding>inflateInternal(inflater, R.layout.fragment_org_pinnwall_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgPinnwallCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgPinnwallCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the returned root view.
    return ViewDataBinding.<FragmentOrgPinnwallCreateBinding>inflateInternal(inflater, R.layout.fragment_org_pinnwall_create, null, false, component);
  }

  public static FragmentOrgPinnwallCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgPinnwallCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the pinnwall creation layout id so ViewDataBinding creates the binding that belongs
    // to that layout before the cast.
    return (FragmentOrgPinnwallCreateBinding)bind(component, view, R.layout.fragment_org_pinnwall_create);
  }
}
