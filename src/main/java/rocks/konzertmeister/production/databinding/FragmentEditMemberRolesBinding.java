/*
 * Gives typed access to the views of the fragment_edit_member_roles layout, which include two
 * spinners, a chip group, two images and two linear layouts, and holds the
 * EditMemberRolesViewModel they show. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id.
 * FragmentEditMemberRolesBindingImpl extends this class, supplies the views and implements
 * setModel. setModel stores the model into mModel, and getModel returns it, so a caller inflates
 * or binds first and then hands over the model.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.org.detail.viewmodel.EditMemberRolesViewModel;

public abstract class FragmentEditMemberRolesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView absenceMemberHelp;

  @NonNull
  public final ImageView addRole;

  @NonNull
  public final ChipGroup kmuserRoles;

  @NonNull
  public final LinearLayout memberEditName;

  @NonNull
  public final LinearLayout memberSelectionLayout;

  @NonNull
  public final Spinner memberSpinner;

  @NonNull
  public final Spinner rolesSpinner;

  @Bindable
  protected EditMemberRolesViewModel mModel;

  /**
   * Each view reference is final and assigned only here, so a binding stays tied to the views it
   * was built with; the subclass passes in the views it looked up from the layout.
   */
  protected FragmentEditMemberRolesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView absenceMemberHelp, ImageView addRole, ChipGroup kmuserRoles,
      LinearLayout memberEditName, LinearLayout memberSelectionLayout, Spinner memberSpinner,
      Spinner rolesSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absenceMemberHelp = absenceMemberHelp;
    this.addRole = addRole;
    this.kmuserRoles = kmuserRoles;
    this.memberEditName = memberEditName;
    this.memberSelectionLayout = memberSelectionLayout;
    this.memberSpinner = memberSpinner;
    this.rolesSpinner = rolesSpinner;
  }

  public abstract void setModel(@Nullable EditMemberRolesViewModel model);

  @Nullable
  public EditMemberRolesViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters and the caller must add the returned view itself.
   */
  @NonNull
  public static FragmentEditMemberRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditMemberRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditMemberRolesBinding>inflateInternal(inflater, R.layout.fragment_edit_member_roles, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the four-argument form.
   */
  @NonNull
  public static FragmentEditMemberRolesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditMemberRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditMemberRolesBinding>inflateInternal(inflater, R.layout.fragment_edit_member_roles, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentEditMemberRolesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditMemberRolesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEditMemberRolesBinding)bind(component, view, R.layout.fragment_edit_member_roles);
  }
}
