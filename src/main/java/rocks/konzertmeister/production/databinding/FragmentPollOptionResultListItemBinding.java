/*
 * Abstract binding for a poll result row. It exposes the option text view and the bindable result
 * model, and its static factories inflate fragment_poll_option_result_list_item or wrap an
 * existing view through ViewDataBinding. The subclass implements setModel and decides which views
 * are filled from the model.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.poll.MessagePollSingleOrMultipleChoiceResultItemDto;

/**
 * Binding for fragment_poll_option_result_list_item: one poll option with the number of its
 * votes, with a MessagePollSingleOrMultipleChoiceResultItemDto model. The adapter sets the
 * option text.
 */
public abstract class FragmentPollOptionResultListItemBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor; the subclass passes it from slot 2 of its bindings
   * array and never writes to it in its binding pass.
   */
  @NonNull
  public final TextView optionText;

  @Bindable
  protected MessagePollSingleOrMultipleChoiceResultItemDto mModel;

  /**
   * The subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  protected FragmentPollOptionResultListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionText = optionText;
  }

  /**
   * Implementations must store the model and schedule a rebind; null is allowed and clears the
   * bound text.
   */
  public abstract void setModel(@Nullable MessagePollSingleOrMultipleChoiceResultItemDto model);

  @Nullable
  public MessagePollSingleOrMultipleChoiceResultItemDto getModel() {
    return mModel;
  }

  /**
   * Default-component inflate; with attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentPollOptionResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPollOptionResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it.
    return ViewDataBinding.<FragmentPollOptionResultListItemBinding>inflateInternal(inflater, R.layout.fragment_poll_option_result_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static FragmentPollOptionResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPollOptionResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPollOptionResultListItemBinding>inflateInternal(inflater, R.layout.fragment_poll_option_result_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_poll_option_result_list_item.
   */
  public static FragmentPollOptionResultListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPollOptionResultListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPollOptionResultListItemBinding)bind(component, view, R.layout.fragment_poll_option_result_list_item);
  }
}
