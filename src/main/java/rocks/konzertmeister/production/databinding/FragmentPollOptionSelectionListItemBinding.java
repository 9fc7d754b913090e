/*
 * Abstract binding for a selectable poll option row. It exposes the check mark image view and the
 * bindable option model, and its static factories inflate fragment_poll_option_selection_list_item
 * or wrap an existing view via ViewDataBinding. The subclass implements setModel and fills the
 * views that come from the model.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;

/**
 * Binding for fragment_poll_option_selection_list_item: a selectable poll option with its
 * check mark, with a MessagePollOptionDto model.
 */
public abstract class FragmentPollOptionSelectionListItemBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from slot 2 of the subclass's bindings array; nothing in
   * this class or its subclass's binding pass changes it.
   */
  @NonNull
  public final ImageView checked;

  @Bindable
  protected MessagePollOptionDto mModel;

  /**
   * _localFieldCount is 0 from the subclass, since no observable fields are watched.
   */
  protected FragmentPollOptionSelectionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
  }

  /**
   * Implementations store the model and schedule a rebind; null clears the option text.
   */
  public abstract void setModel(@Nullable MessagePollOptionDto model);

  @Nullable
  public MessagePollOptionDto getModel() {
    return mModel;
  }

  /**
   * Uses the default component; with attachToRoot true, the inflated row is added to root.
   */
  @NonNull
  public static FragmentPollOptionSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPollOptionSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload with an explicit component; inflateInternal creates the binding for this
    // layout.
    return ViewDataBinding.<FragmentPollOptionSelectionListItemBinding>inflateInternal(inflater, R.layout.fragment_poll_option_selection_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, leaving placement to the caller.
   */
  @NonNull
  public static FragmentPollOptionSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPollOptionSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPollOptionSelectionListItemBinding>inflateInternal(inflater, R.layout.fragment_poll_option_selection_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_poll_option_selection_list_item.
   */
  public static FragmentPollOptionSelectionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPollOptionSelectionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPollOptionSelectionListItemBinding)bind(component, view, R.layout.fragment_poll_option_selection_list_item);
  }
}
