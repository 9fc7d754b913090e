/*
 * Declares the view references and the bindable RepresentationDto for the parent representation
 * list item layout, including the parent-org name text and a mode icon, plus static factories that
 * inflate or bind fragment_representation_list_item_parents. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id; setModel is abstract and left to a
 * subclass.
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

import rocks.konzertmeister.production.model.representation.RepresentationDto;

@SuppressWarnings("unchecked")
public abstract class FragmentRepresentationListItemParentsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView bodyLayoutParentOrgName;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Exposed for callers to set directly; the subclass binds no value to it.
   */
  @NonNull
  public final ImageView modeIcon;

  /**
   * Returned by getModel and assigned by the subclass's setModel.
   */
  @Bindable
  protected RepresentationDto mModel;

  /**
   * Stores the views already resolved by the subclass constructor; _localFieldCount sizes
   * ViewDataBinding's observer slots.
   */
  protected FragmentRepresentationListItemParentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bodyLayout, TextView bodyLayoutParentOrgName,
      TextView header, LinearLayout headerLayout, ImageView modeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.bodyLayoutParentOrgName = bodyLayoutParentOrgName;
    this.header = header;
    this.headerLayout = headerLayout;
    this.modeIcon = modeIcon;
  }

  /**
   * Implementations store the model and schedule the name, mail and org texts to be redrawn.
   */
  public abstract void setModel(@Nullable RepresentationDto Model);

  @Nullable
  public RepresentationDto getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the view is created against
   * root but not added to it.
   */
  @NonNull
  public static FragmentRepresentationListItemParentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationListItemParentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationListItemParentsBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_representation_list_item_parents, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied.
   */
  @NonNull
  public static FragmentRepresentationListItemParentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationListItemParentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationListItemParentsBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_representation_list_item_parents, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static FragmentRepresentationListItemParentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepresentationListItemParentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout.
    return (FragmentRepresentationListItemParentsBinding)bind(component, view, rocks.konzertmeister.production.R.layout.fragment_representation_list_item_parents);
  }
}
