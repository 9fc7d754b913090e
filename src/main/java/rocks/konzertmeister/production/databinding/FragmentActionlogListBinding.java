/*
 * Gives typed access to the fragment_actionlog_list layout. The static inflate and bind methods
 * create a binding for that layout or attach one to an existing view, and the single RecyclerView
 * is exposed as a final field. Every overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that takes one. That overload
 * then calls inflateInternal or bind with R.layout.fragment_actionlog_list, so all paths reach the
 * same layout id.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rocks.konzertmeister.production.R;

/**
 * Binding for fragment_actionlog_list, whose root is the action log list. No variables.
 */
public abstract class FragmentActionlogListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the concrete binding found, so it refers to the same
   * list for the whole life of this binding.
   */
  @NonNull
  public final RecyclerView actionloglist;

  protected FragmentActionlogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView actionloglist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionloglist = actionloglist;
  }

  /**
   * Passing a parent with attachToRoot false lets LayoutInflater resolve the root's layout
   * attributes against that parent, while adding the view to a hierarchy is left to the caller.
   */
  @NonNull
  public static FragmentActionlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActionlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActionlogListBinding>inflateInternal(inflater, R.layout.fragment_actionlog_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is not attached anywhere
   * and its layout attributes are not resolved against a parent.
   */
  @NonNull
  public static FragmentActionlogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActionlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActionlogListBinding>inflateInternal(inflater, R.layout.fragment_actionlog_list, null, false, component);
  }

  public static FragmentActionlogListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActionlogListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActionlogListBinding)bind(component, view, R.layout.fragment_actionlog_list);
  }
}
