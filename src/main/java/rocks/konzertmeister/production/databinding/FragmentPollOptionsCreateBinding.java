/*
 * Connects the poll-option creation layout to a CreatePollOptionsViewModel by exposing six of its
 * views as final fields and holding the current model in mModel. The static inflate and bind
 * overloads create an instance for R.layout.fragment_poll_options_create or attach one to a view
 * already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads that take one. setModel is abstract, so the
 * subclass decides how a new model is registered and when the views are refreshed.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.poll.viewmodel.CreatePollOptionsViewModel;

public abstract class FragmentPollOptionsCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pollOptionCreateAddIcon;

  @NonNull
  public final ImageView pollOptionCreateDateIcon;

  @NonNull
  public final ImageView pollOptionCreateDescriptionIcon;

  @NonNull
  public final RecyclerView pollOptionCreateList;

  @NonNull
  public final EditText pollOptionCreateText;

  @NonNull
  public final LinearLayout pollOptionCreateTextLayout;

  @Bindable
  protected CreatePollOptionsViewModel mModel;

  /**
   * Views arrive already resolved from the subclass's bindings array, and _localFieldCount tells
   * the superclass how many observable slots to track.
   */
  protected FragmentPollOptionsCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pollOptionCreateAddIcon, ImageView pollOptionCreateDateIcon,
      ImageView pollOptionCreateDescriptionIcon, RecyclerView pollOptionCreateList,
      EditText pollOptionCreateText, LinearLayout pollOptionCreateTextLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pollOptionCreateAddIcon = pollOptionCreateAddIcon;
    this.pollOptionCreateDateIcon = pollOptionCreateDateIcon;
    this.pollOptionCreateDescriptionIcon = pollOptionCreateDescriptionIcon;
    this.pollOptionCreateList = pollOptionCreateList;
    this.pollOptionCreateText = pollOptionCreateText;
    this.pollOptionCreateTextLayout = pollOptionCreateTextLayout;
  }

  /**
   * Implementations must store the model in mModel, since getModel only returns that field and
   * yields null until a model has been set.
   */
  public abstract void setModel(@Nullable CreatePollOptionsViewModel model);

  @Nullable
  public CreatePollOptionsViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root, if non-null, only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentPollOptionsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPollOptionsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike bind, inflation goes through the superclass with this layout id, so the caller never
    // casts.
    return ViewDataBinding.<FragmentPollOptionsCreateBinding>inflateInternal(inflater, R.layout.fragment_poll_options_create, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the returned root view is detached and gets no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentPollOptionsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPollOptionsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPollOptionsCreateBinding>inflateInternal(inflater, R.layout.fragment_poll_options_create, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the cast in the component overload expects
   * this binding type.
   */
  public static FragmentPollOptionsCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPollOptionsCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPollOptionsCreateBinding)bind(component, view, R.layout.fragment_poll_options_create);
  }
}
