/*
 * Exposes the views of a bottom sheet with an answer list, a text input, a send icon, a text shown
 * when answering is disabled, two layouts and a chip, plus a slot for the answer view model that
 * the subclass binds and observes. Each static factory without a component argument forwards to
 * its deprecated twin with DataBindingUtil's default component. That twin passes the bottom sheet
 * layout id to ViewDataBinding's inflate or bind helper.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel;

public abstract class FragmentDashboardMessageBottomSheetBinding extends ViewDataBinding {
  public final RecyclerView answerlist;

  public final LinearLayout messageAnswerSendLayout;

  public final TextView messageDetailsAnswerDisabled;

  public final ImageView messageDetailsAnswerSend;

  public final EditText messageDetailsAnswerTextInput;

  public final LinearLayout messageDetailsPollAnswerInnerLayout;

  public final Chip openMessageDetailsGeneralBtn;

  /**
   * Set only through the subclass's setModel, which also starts observing it; getModel returns the
   * last value set, or null.
   */
  @Bindable
  protected MessageDetailAnswerViewModel mModel;

  /**
   * Stores the views the subclass located; the subclass passes a local field count of two for the
   * observables it watches.
   */
  protected FragmentDashboardMessageBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView answerlist, LinearLayout messageAnswerSendLayout,
      TextView messageDetailsAnswerDisabled, ImageView messageDetailsAnswerSend,
      EditText messageDetailsAnswerTextInput, LinearLayout messageDetailsPollAnswerInnerLayout,
      Chip openMessageDetailsGeneralBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerlist = answerlist;
    this.messageAnswerSendLayout = messageAnswerSendLayout;
    this.messageDetailsAnswerDisabled = messageDetailsAnswerDisabled;
    this.messageDetailsAnswerSend = messageDetailsAnswerSend;
    this.messageDetailsAnswerTextInput = messageDetailsAnswerTextInput;
    this.messageDetailsPollAnswerInnerLayout = messageDetailsPollAnswerInnerLayout;
    this.openMessageDetailsGeneralBtn = openMessageDetailsGeneralBtn;
  }

  /**
   * Callers must use this rather than writing mModel, because the implementation also registers
   * for change events and schedules a rebind.
   */
  public abstract void setModel(MessageDetailAnswerViewModel model);

  public MessageDetailAnswerViewModel getModel() {
    return mModel;
  }

  public static FragmentDashboardMessageBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardMessageBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // Inflates the bottom sheet layout and returns the binding the base class creates for it;
    // attachToRoot decides whether root receives the view.
    return ViewDataBinding.<FragmentDashboardMessageBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_dashboard_message_bottom_sheet, root, attachToRoot, component);
  }

  public static FragmentDashboardMessageBottomSheetBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardMessageBottomSheetBinding inflate(
      LayoutInflater inflater, Object component) {
    // Null parent and false: the view gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentDashboardMessageBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_dashboard_message_bottom_sheet, null, false, component);
  }

  public static FragmentDashboardMessageBottomSheetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardMessageBottomSheetBinding bind(View view,
      Object component) {
    // Binds an existing view; the cast assumes it came from the bottom sheet layout.
    return (FragmentDashboardMessageBottomSheetBinding)bind(component, view, R.layout.fragment_dashboard_message_bottom_sheet);
  }
}
