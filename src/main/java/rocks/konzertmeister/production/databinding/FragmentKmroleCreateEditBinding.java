/*
 * Declares the view references and model slot for the role create/edit layout, plus static inflate
 * and bind entry points for R.layout.fragment_kmrole_create_edit. The overloads without a
 * component forward to the ones taking DataBindingUtil's default component, which call
 * inflateInternal or bind. A subclass implements setModel, which fills the protected mModel
 * returned by getModel.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.rolemgmt.createedit.viewmodel.CreateOrEditKmRoleViewModel;

public abstract class FragmentKmroleCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox activeBox;

  @NonNull
  public final AppCompatCheckBox applyAllMembersBox;

  @NonNull
  public final LinearLayout createRoomNameLayout;

  @NonNull
  public final ListView fPermissionsList;

  @NonNull
  public final TextView replyFirstHeader;

  /**
   * Null until setModel runs, so getModel may return null.
   */
  @Bindable
  protected CreateOrEditKmRoleViewModel mModel;

  /**
   * The views come in already resolved from the layout and are kept as final fields.
   * _localFieldCount tells the base class how many observable slots the subclass uses.
   */
  protected FragmentKmroleCreateEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox activeBox, AppCompatCheckBox applyAllMembersBox,
      LinearLayout createRoomNameLayout, ListView fPermissionsList, TextView replyFirstHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeBox = activeBox;
    this.applyAllMembersBox = applyAllMembersBox;
    this.createRoomNameLayout = createRoomNameLayout;
    this.fPermissionsList = fPermissionsList;
    this.replyFirstHeader = replyFirstHeader;
  }

  /**
   * Implementations are expected to register the model for observation and request a rebind.
   */
  public abstract void setModel(@Nullable CreateOrEditKmRoleViewModel model);

  @Nullable
  public CreateOrEditKmRoleViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentKmroleCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKmroleCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated view is added to root immediately.
    return ViewDataBinding.<FragmentKmroleCreateEditBinding>inflateInternal(inflater, R.layout.fragment_kmrole_create_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKmroleCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKmroleCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<FragmentKmroleCreateEditBinding>inflateInternal(inflater, R.layout.fragment_kmrole_create_edit, null, false, component);
  }

  public static FragmentKmroleCreateEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKmroleCreateEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_kmrole_create_edit.
    return (FragmentKmroleCreateEditBinding)bind(component, view, R.layout.fragment_kmrole_create_edit);
  }
}
