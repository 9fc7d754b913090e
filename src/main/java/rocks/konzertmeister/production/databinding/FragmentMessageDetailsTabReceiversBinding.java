/*
 * Declares the typed binding for the receivers tab layout: a progress bar and a RecyclerView of
 * entries, both held as public final fields. The static inflate and bind overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The deprecated overloads that take an
 * Object component then hand the receivers layout resource to ViewDataBinding, which creates the
 * concrete binding.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rocks.konzertmeister.production.R;

public abstract class FragmentMessageDetailsTabReceiversBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messagelist;

  @NonNull
  public final ProgressBar progress;

  /**
   * The implementation in this document passes 0 as the local field count, because nothing in this
   * layout is observed.
   */
  protected FragmentMessageDetailsTabReceiversBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView messagelist, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messagelist = messagelist;
    this.progress = progress;
  }

  @NonNull
  public static FragmentMessageDetailsTabReceiversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMessageDetailsTabReceiversBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The parent and attach flag are passed on unchanged together with the receivers layout
    // resource.
    return ViewDataBinding.<FragmentMessageDetailsTabReceiversBinding>inflateInternal(inflater, R.layout.fragment_message_details_tab_receivers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageDetailsTabReceiversBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMessageDetailsTabReceiversBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not added to any parent.
    return ViewDataBinding.<FragmentMessageDetailsTabReceiversBinding>inflateInternal(inflater, R.layout.fragment_message_details_tab_receivers, null, false, component);
  }

  @NonNull
  public static FragmentMessageDetailsTabReceiversBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMessageDetailsTabReceiversBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding of an already inflated view for the receivers layout and casts it to
    // this type.
    return (FragmentMessageDetailsTabReceiversBinding)bind(component, view, R.layout.fragment_message_details_tab_receivers);
  }
}
