/*
 * Wraps the fragment_add_roles layout and exposes its list and progress bar as public fields, with
 * no model variable. Every inflate and bind overload ends in ViewDataBinding with this layout id.
 * Where no component is passed, DataBindingUtil's default component is used, and the object
 * returned is the concrete implementation class.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

/**
 * An inflated binding class for fragment_add_roles.xml.
 */
public abstract class FragmentAddRolesBinding extends ViewDataBinding {
  @NonNull
  public final ListView fragmentAddRolesList;

  @NonNull
  public final ProgressBar progress;

  /**
   * The implementation passes the views it located by id; the final fields then stay fixed for the
   * life of this binding.
   */
  protected FragmentAddRolesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView fragmentAddRolesList, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAddRolesList = fragmentAddRolesList;
    this.progress = progress;
  }

  @NonNull
  public static FragmentAddRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then defers to the deprecated four-argument overload, which
    // does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_add_roles, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAddRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAddRolesBinding>inflateInternal(inflater, R.layout.fragment_add_roles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddRolesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_add_roles, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAddRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is left detached from any container.
    return ViewDataBinding.<FragmentAddRolesBinding>inflateInternal(inflater, R.layout.fragment_add_roles, null, false, component);
  }

  /**
   * The view must be the root of a fragment_add_roles layout for the cast in the overload below to
   * hold.
   */
  public static FragmentAddRolesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAddRolesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddRolesBinding)bind(component, view, R.layout.fragment_add_roles);
  }
}
