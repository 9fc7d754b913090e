/*
 * Declares the typed binding for one member row. The ChipGroup view is exposed as a final field,
 * the current KmUserWithRolesDto is held in the protected mModel, and setModel is left to the
 * subclass, which stores the model and schedules a rebind. The static inflate and bind methods
 * resolve fragment_memberwithroles_list_item through ViewDataBinding, and the overloads without a
 * component argument forward DataBindingUtil's default component.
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
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;

/**
 * Binding for fragment_memberwithroles_list_item: a member's name and the chips of the roles
 * the member holds, with a KmUserWithRolesDto model.
 */
public abstract class FragmentMemberwithrolesListItemBinding extends ViewDataBinding {
  /**
   * The only view exposed to callers; the row's root and name text are kept as private fields in
   * the concrete class.
   */
  @NonNull
  public final ChipGroup kmuserRoles;

  @Bindable
  protected KmUserWithRolesDto mModel;

  protected FragmentMemberwithrolesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChipGroup kmuserRoles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kmuserRoles = kmuserRoles;
  }

  /**
   * Implementations store the value in mModel, since getModel returns that field.
   */
  public abstract void setModel(@Nullable KmUserWithRolesDto model);

  /**
   * Returns null until setModel has been called, and also after it was called with null.
   */
  @Nullable
  public KmUserWithRolesDto getModel() {
    return mModel;
  }

  /**
   * Passing the parent with attachToRoot false resolves the root's layout attributes against that
   * parent but leaves adding the view to the caller.
   */
  @NonNull
  public static FragmentMemberwithrolesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberwithrolesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberwithrolesListItemBinding>inflateInternal(inflater, R.layout.fragment_memberwithroles_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberwithrolesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberwithrolesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberwithrolesListItemBinding>inflateInternal(inflater, R.layout.fragment_memberwithroles_list_item, null, false, component);
  }

  public static FragmentMemberwithrolesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberwithrolesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMemberwithrolesListItemBinding)bind(component, view, R.layout.fragment_memberwithroles_list_item);
  }
}
