/*
 * Declares the binding type for the fragment_pinnwall_detail layout. It holds the
 * PinnwallDetailViewModel in a @Bindable field and leaves setModel abstract for the concrete
 * subclass. Static factories either inflate that layout or bind a view that is already inflated.
 * Each short overload forwards to a longer one, passing DataBindingUtil.getDefaultComponent().
 * Callers get an instance here, then call setModel before the text view can show anything.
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

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallDetailViewModel;

/**
 * Binding for fragment_pinnwall_detail: the text of one pinnwall entry, with a
 * PinnwallDetailViewModel model.
 */
public abstract class FragmentPinnwallDetailBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setModel and returned unchanged by getModel, so it is null until a model
   * is set.
   */
  @Bindable
  protected PinnwallDetailViewModel mModel;

  protected FragmentPinnwallDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable PinnwallDetailViewModel model);

  @Nullable
  public PinnwallDetailViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPinnwallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinnwallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPinnwallDetailBinding>inflateInternal(inflater, R.layout.fragment_pinnwall_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinnwallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinnwallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is unattached and takes no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentPinnwallDetailBinding>inflateInternal(inflater, R.layout.fragment_pinnwall_detail, null, false, component);
  }

  public static FragmentPinnwallDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinnwallDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_pinnwall_detail.
    return (FragmentPinnwallDetailBinding)bind(component, view, R.layout.fragment_pinnwall_detail);
  }
}
