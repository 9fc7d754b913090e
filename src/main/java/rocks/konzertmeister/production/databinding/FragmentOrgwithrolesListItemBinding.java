/*
 * Gives typed access to the role chip group of the org-with-roles row and holds the
 * OrgWithRolesDto that the row displays. setModel is left to the concrete subclass, which stores
 * the value in mModel and drives the rebind; getModel reads the field back. The static inflate and
 * bind overloads build the binding from fragment_orgwithroles_list_item. Calls without a component
 * go through DataBindingUtil's default one.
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

import com.google.android.material.chip.ChipGroup;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.roles.OrgWithRolesDto;

/**
 * Binding for fragment_orgwithroles_list_item: an org's name and the chips of the roles a
 * member holds there, with an OrgWithRolesDto model.
 */
public abstract class FragmentOrgwithrolesListItemBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup kmuserRoles;

  @Bindable
  protected OrgWithRolesDto mModel;

  protected FragmentOrgwithrolesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChipGroup kmuserRoles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kmuserRoles = kmuserRoles;
  }

  /**
   * The concrete subclass stores the model and schedules a rebind; null is accepted and leaves the
   * org name text cleared.
   */
  public abstract void setModel(@Nullable OrgWithRolesDto model);

  @Nullable
  public OrgWithRolesDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentOrgwithrolesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgwithrolesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params, and attachToRoot false leaves adding the row to the caller.
    return ViewDataBinding.<FragmentOrgwithrolesListItemBinding>inflateInternal(inflater, R.layout.fragment_orgwithroles_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgwithrolesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgwithrolesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgwithrolesListItemBinding>inflateInternal(inflater, R.layout.fragment_orgwithroles_list_item, null, false, component);
  }

  public static FragmentOrgwithrolesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgwithrolesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from fragment_orgwithroles_list_item.
    return (FragmentOrgwithrolesListItemBinding)bind(component, view, R.layout.fragment_orgwithroles_list_item);
  }
}
