/*
 * Declares the view references and the bindable RepresentationDto for the child representation
 * list item layout, plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the fragment_representation_list_item_childs layout
 * id, and setModel is left for a subclass to implement.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.model.representation.RepresentationDto;

@SuppressWarnings("unchecked")
public abstract class FragmentRepresentationListItemChildsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Returned by getModel; subclasses assign it in setModel before requesting a rebind.
   */
  @Bindable
  protected RepresentationDto mModel;

  /**
   * The views arrive already looked up by the subclass; _localFieldCount sizes the observer slots
   * that ViewDataBinding keeps.
   */
  protected FragmentRepresentationListItemChildsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bodyLayout, TextView header, LinearLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.header = header;
    this.headerLayout = headerLayout;
  }

  /**
   * Implementations store the model and schedule the shown texts to be redrawn; null is allowed.
   */
  public abstract void setModel(@Nullable RepresentationDto Model);

  @Nullable
  public RepresentationDto getModel() {
    return mModel;
  }

  /**
   * Uses the app-wide default DataBindingComponent. With attachToRoot false the item view is
   * created against root but not added to it.
   */
  @NonNull
  public static FragmentRepresentationListItemChildsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component through instead of the default.
   */
  @NonNull
  @Deprecated
  public static FragmentRepresentationListItemChildsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationListItemChildsBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_representation_list_item_childs, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container.
   */
  @NonNull
  public static FragmentRepresentationListItemChildsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepresentationListItemChildsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRepresentationListItemChildsBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_representation_list_item_childs, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating a new one.
   */
  public static FragmentRepresentationListItemChildsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepresentationListItemChildsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout.
    return (FragmentRepresentationListItemChildsBinding)bind(component, view, rocks.konzertmeister.production.R.layout.fragment_representation_list_item_childs);
  }
}
