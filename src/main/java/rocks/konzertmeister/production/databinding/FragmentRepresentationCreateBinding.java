/*
 * Typed handle for the create-representation screen layout. It exposes a checkbox, a member
 * ListView with a header TextView, a parent mail EditText with a help icon, and a mode Spinner
 * with its own help icon. A bindable CreateRepresentationViewModel is held in mModel, and its
 * setter is abstract, so the concrete binding decides what re-evaluates when the model is
 * replaced. Instances come from the static inflate or bind factories, which resolve this layout
 * resource and optionally take a DataBindingComponent.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateRepresentationViewModel;

public abstract class FragmentRepresentationCreateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox btnRepresentationAddAccept;

  @NonNull
  public final ListView fCreateSubOrgOrgMemberList;

  @NonNull
  public final TextView fListHeader;

  @NonNull
  public final EditText representationCreateMailParent;

  @NonNull
  public final ImageView representationCreateMailParentHelp;

  @NonNull
  public final ImageView representationCreateModeHelp;

  @NonNull
  public final Spinner representationModeSpinner;

  /**
   * Written through the subclass's setModel and null until a model is assigned, so callers of
   * getModel must handle null.
   */
  @Bindable
  protected CreateRepresentationViewModel mModel;

  /**
   * View arguments are stored in the order received, so the subclass must pass its binding slots
   * in this order. Swapping the two ImageView arguments would compile but attach the help icons to
   * the wrong fields.
   */
  protected FragmentRepresentationCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox btnRepresentationAddAccept,
      ListView fCreateSubOrgOrgMemberList, TextView fListHeader, EditText representationCreateMailParent,
      ImageView representationCreateMailParentHelp, ImageView representationCreateModeHelp,
      Spinner representationModeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRepresentationAddAccept = btnRepresentationAddAccept;
    this.fCreateSubOrgOrgMemberList = fCreateSubOrgOrgMemberList;
    this.fListHeader = fListHeader;
    this.representationCreateMailParent = representationCreateMailParent;
    this.representationCreateMailParentHelp = representationCreateMailParentHelp;
    this.representationCreateModeHelp = representationCreateModeHelp;
    this.representationModeSpinner = representationModeSpinner;
  }

  /**
   * Abstract so the concrete binding can record the view model and mark the views that depend on
   * it for rebinding.
   */
  public abstract void setModel(@Nullable CreateRepresentationViewModel model);

  @Nullable
  public CreateRepresentationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentRepresentationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created while inflating; with attachToRoot true, the inflated view is
    // added to root at once.
    return ViewDataBinding.<FragmentRepresentationCreateBinding>inflateInternal(inflater, R.layout.fragment_representation_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepresentationCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationCreateBinding>inflateInternal(inflater, R.layout.fragment_representation_create, null, false, component);
  }

  @NonNull
  public static FragmentRepresentationCreateBinding bind(@NonNull View view) {
    // The view must come from fragment_representation_create, because the delegated bind matches
    // against that layout id.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRepresentationCreateBinding)bind(component, view, R.layout.fragment_representation_create);
  }
}
