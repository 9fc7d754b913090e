/*
 * Gives typed access to the two text views of the birthday list item layout and offers static
 * factories that either inflate that layout or attach to an already inflated view. Each inflate or
 * bind overload without a component delegates to the matching overload that takes one, passing
 * DataBindingUtil's default component. The component-taking overloads hand off to ViewDataBinding
 * with the item layout id and cast the result to this type.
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
 * Subclasses supply the concrete views through the constructor. The fields are final, so they keep
 * pointing at the same views for the binding's lifetime.
 */
public abstract class FragmentOrgBirthdayListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthdayDate;

  @NonNull
  public final TextView birthdayName;

  protected FragmentOrgBirthdayListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView birthdayDate, TextView birthdayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayDate = birthdayDate;
    this.birthdayName = birthdayName;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the item view is not added
   * to it.
   */
  @NonNull
  public static FragmentOrgBirthdayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgBirthdayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgBirthdayListItemBinding>inflateInternal(inflater, R.layout.fragment_org_birthday_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgBirthdayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgBirthdayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentOrgBirthdayListItemBinding>inflateInternal(inflater, R.layout.fragment_org_birthday_list_item, null, false, component);
  }

  public static FragmentOrgBirthdayListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgBirthdayListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the birthday list item layout id so the binding for that layout is chosen before the
    // cast. The view is expected to come from that layout.
    return (FragmentOrgBirthdayListItemBinding)bind(component, view, R.layout.fragment_org_birthday_list_item);
  }
}
