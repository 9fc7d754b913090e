/*
 * Gives typed access to the views of the message-detail answer tab layout and to its
 * MessageDetailAnswerViewModel, on top of androidx data binding's ViewDataBinding. Every static
 * inflate and bind method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_message_details_tab_answer. Those calls return the concrete binding, which
 * passes the views it finds to the protected constructor. Callers then attach a model through
 * setModel, whose body lives in the subclass, and getModel only reads back the stored field.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel;

public abstract class FragmentMessageDetailsTabAnswerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView answerlist;

  @NonNull
  public final LinearLayout messageAnswerSendLayout;

  @NonNull
  public final TextView messageDetailsAnswerDisabled;

  @NonNull
  public final ImageView messageDetailsAnswerSend;

  @NonNull
  public final EditText messageDetailsAnswerTextInput;

  @NonNull
  public final LinearLayout messageDetailsPollAnswerInnerLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @Bindable
  protected MessageDetailAnswerViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable objects the binding may listen to at
   * once. Each view argument is stored by position into the field of the same name, so the caller
   * must pass them in exactly this order.
   */
  protected FragmentMessageDetailsTabAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView answerlist, LinearLayout messageAnswerSendLayout,
      TextView messageDetailsAnswerDisabled, ImageView messageDetailsAnswerSend,
      EditText messageDetailsAnswerTextInput, LinearLayout messageDetailsPollAnswerInnerLayout,
      ProgressBar progress, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerlist = answerlist;
    this.messageAnswerSendLayout = messageAnswerSendLayout;
    this.messageDetailsAnswerDisabled = messageDetailsAnswerDisabled;
    this.messageDetailsAnswerSend = messageDetailsAnswerSend;
    this.messageDetailsAnswerTextInput = messageDetailsAnswerTextInput;
    this.messageDetailsPollAnswerInnerLayout = messageDetailsPollAnswerInnerLayout;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  public abstract void setModel(@Nullable MessageDetailAnswerViewModel model);

  @Nullable
  public MessageDetailAnswerViewModel getModel() {
    return mModel;
  }

  /**
   * Passes the default DataBindingComponent. The root supplies layout parameters, and when
   * attachToRoot is true it also becomes the parent of the inflated view.
   */
  @NonNull
  public static FragmentMessageDetailsTabAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly, while the non-deprecated ones pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static FragmentMessageDetailsTabAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageDetailsTabAnswerBinding>inflateInternal(inflater, R.layout.fragment_message_details_tab_answer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static FragmentMessageDetailsTabAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageDetailsTabAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageDetailsTabAnswerBinding>inflateInternal(inflater, R.layout.fragment_message_details_tab_answer, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentMessageDetailsTabAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageDetailsTabAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMessageDetailsTabAnswerBinding)bind(component, view, R.layout.fragment_message_details_tab_answer);
  }
}
