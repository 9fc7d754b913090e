/*
 * Declares the view references and the model slot for the folder create/edit layout, together with
 * the static entry points that inflate or bind that layout. The overloads without a component
 * forward to the ones taking DataBindingUtil's default component. Those call inflateInternal or
 * bind with R.layout.fragment_folder_create. A subclass implements setModel, which fills the
 * protected mModel that getModel returns.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.kmfile.create.viewmodel.CreateOrEditFolderViewModel;

public abstract class FragmentFolderCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView folderCreateDescriptionIcon;

  @NonNull
  public final EditText folderCreateName;

  @NonNull
  public final ImageView folderCreateRoleHelp;

  @NonNull
  public final ImageView folderCreateRoleIcon;

  @NonNull
  public final Spinner folderCreateRoleSpinner;

  @NonNull
  public final ImageView folderCreateSuborgIcon;

  @NonNull
  public final LinearLayout folderCreateSuborgLayout;

  @NonNull
  public final EditText folderSuborgGroup;

  @NonNull
  public final ImageView folderSuborgGroupHelp;

  /**
   * Stays null until setModel runs, so getModel can return null and callers must check for it.
   */
  @Bindable
  protected CreateOrEditFolderViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
   * already looked up from the inflated layout and are stored once as final fields.
   */
  protected FragmentFolderCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView folderCreateDescriptionIcon, EditText folderCreateName, ImageView folderCreateRoleHelp,
      ImageView folderCreateRoleIcon, Spinner folderCreateRoleSpinner, ImageView folderCreateSuborgIcon,
      LinearLayout folderCreateSuborgLayout, EditText folderSuborgGroup, ImageView folderSuborgGroupHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folderCreateDescriptionIcon = folderCreateDescriptionIcon;
    this.folderCreateName = folderCreateName;
    this.folderCreateRoleHelp = folderCreateRoleHelp;
    this.folderCreateRoleIcon = folderCreateRoleIcon;
    this.folderCreateRoleSpinner = folderCreateRoleSpinner;
    this.folderCreateSuborgIcon = folderCreateSuborgIcon;
    this.folderCreateSuborgLayout = folderCreateSuborgLayout;
    this.folderSuborgGroup = folderSuborgGroup;
    this.folderSuborgGroupHelp = folderSuborgGroupHelp;
  }

  /**
   * Implementations must register the model for change observation and schedule a rebind, not just
   * store it.
   */
  public abstract void setModel(@Nullable CreateOrEditFolderViewModel model);

  @Nullable
  public CreateOrEditFolderViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFolderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated view is added
    // to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFolderCreateBinding>inflateInternal(inflater, R.layout.fragment_folder_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFolderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentFolderCreateBinding>inflateInternal(inflater, R.layout.fragment_folder_create, null, false, component);
  }

  /**
   * Binds an existing view that was already inflated from fragment_folder_create, using the
   * default component.
   */
  public static FragmentFolderCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFolderCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (FragmentFolderCreateBinding)bind(component, view, R.layout.fragment_folder_create);
  }
}
