/*
 * Exposes typed references to every view of the poll bottom sheet, plus a nullable
 * MessageDetailGeneralViewModel slot. The views include header text and icons, a yes/no pair of
 * chips, numeric and free-text inputs with their layouts, an option list and a details chip.
 * Instances come from inflate, which builds the sheet from its layout, or from bind, which wraps a
 * sheet that is already inflated. The concrete subclass implements setModel and keeps the text
 * views and the two inputs in step with the model. Everything else is only referenced here, and
 * callers configure it themselves.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel;

public abstract class FragmentDashboardPollBottomSheetBinding extends ViewDataBinding {
  /**
   * One of the two answer chips. The binding attaches no click handling to either chip, so any
   * handling must be set by the caller.
   */
  @NonNull
  public final Chip btnAnswerPollNo;

  @NonNull
  public final Chip btnAnswerPollYes;

  @NonNull
  public final TextView messageDetailsAnonymous;

  @NonNull
  public final ImageView messageDetailsNameIcon;

  @NonNull
  public final TextView messageDetailsNotAnonymous;

  @NonNull
  public final TextView messageDetailsNotPublic;

  @NonNull
  public final ImageView messageDetailsOrgIcon;

  /**
   * Shows the message body, not a name: the concrete binding writes model.message.body into this
   * view.
   */
  @NonNull
  public final TextView messageDetailsOutputName;

  /**
   * Filled with model.message.subject on each rebind that includes the model flag or a full
   * invalidation.
   */
  @NonNull
  public final TextView messageDetailsOutputSubject;

  @NonNull
  public final ImageView messageDetailsPollAnswerFreetextIcon;

  /**
   * Two-way bound to model.answerText. Typed text is pushed back into that field, and new values
   * of the field are written into this view.
   */
  @NonNull
  public final EditText messageDetailsPollAnswerFreetextInput;

  @NonNull
  public final LinearLayout messageDetailsPollAnswerFreetextLayout;

  @NonNull
  public final LinearLayout messageDetailsPollAnswerLayout;

  @NonNull
  public final ImageView messageDetailsPollAnswerNumericIcon;

  /**
   * Two-way bound to model.answerNumeric. The answer is kept as a String, and the binding does no
   * numeric parsing.
   */
  @NonNull
  public final EditText messageDetailsPollAnswerNumericInput;

  @NonNull
  public final LinearLayout messageDetailsPollAnswerNumericLayout;

  /**
   * Only referenced here. Its adapter and items must come from the caller, because the binding
   * never populates it.
   */
  @NonNull
  public final RecyclerView messageDetailsPollAnswerOptionList;

  @NonNull
  public final LinearLayout messageDetailsPollAnswerYesNoLayout;

  @NonNull
  public final TextView messageDetailsPollDeadline;

  @NonNull
  public final TextView messageDetailsPublic;

  @NonNull
  public final ImageView messageDetailsSubjectIcon;

  @NonNull
  public final LinearLayout messageDetailsSubjectLayout;

  /**
   * Like the answer chips, this chip gets no listener from the binding.
   */
  @NonNull
  public final Chip openPollDetailsGeneralBtn;

  /**
   * The concrete binding reads this on each rebind, and its inverse listeners read it when the
   * user types. While it is null, the message texts are cleared and typed text is not stored.
   */
  @Bindable
  protected MessageDetailGeneralViewModel mModel;

  /**
   * Parameters follow the alphabetical order of the view names, not their layout order. The
   * subclass passes each one from its bindings array by a fixed index, so the two lists must match
   * or a view lands in the wrong field or fails its cast.
   */
  protected FragmentDashboardPollBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Chip btnAnswerPollNo, Chip btnAnswerPollYes,
      TextView messageDetailsAnonymous, ImageView messageDetailsNameIcon,
      TextView messageDetailsNotAnonymous, TextView messageDetailsNotPublic,
      ImageView messageDetailsOrgIcon, TextView messageDetailsOutputName,
      TextView messageDetailsOutputSubject, ImageView messageDetailsPollAnswerFreetextIcon,
      EditText messageDetailsPollAnswerFreetextInput,
      LinearLayout messageDetailsPollAnswerFreetextLayout,
      LinearLayout messageDetailsPollAnswerLayout, ImageView messageDetailsPollAnswerNumericIcon,
      EditText messageDetailsPollAnswerNumericInput,
      LinearLayout messageDetailsPollAnswerNumericLayout,
      RecyclerView messageDetailsPollAnswerOptionList,
      LinearLayout messageDetailsPollAnswerYesNoLayout, TextView messageDetailsPollDeadline,
      TextView messageDetailsPublic, ImageView messageDetailsSubjectIcon,
      LinearLayout messageDetailsSubjectLayout, Chip openPollDetailsGeneralBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnswerPollNo = btnAnswerPollNo;
    this.btnAnswerPollYes = btnAnswerPollYes;
    this.messageDetailsAnonymous = messageDetailsAnonymous;
    this.messageDetailsNameIcon = messageDetailsNameIcon;
    this.messageDetailsNotAnonymous = messageDetailsNotAnonymous;
    this.messageDetailsNotPublic = messageDetailsNotPublic;
    this.messageDetailsOrgIcon = messageDetailsOrgIcon;
    this.messageDetailsOutputName = messageDetailsOutputName;
    this.messageDetailsOutputSubject = messageDetailsOutputSubject;
    this.messageDetailsPollAnswerFreetextIcon = messageDetailsPollAnswerFreetextIcon;
    this.messageDetailsPollAnswerFreetextInput = messageDetailsPollAnswerFreetextInput;
    this.messageDetailsPollAnswerFreetextLayout = messageDetailsPollAnswerFreetextLayout;
    this.messageDetailsPollAnswerLayout = messageDetailsPollAnswerLayout;
    this.messageDetailsPollAnswerNumericIcon = messageDetailsPollAnswerNumericIcon;
    this.messageDetailsPollAnswerNumericInput = messageDetailsPollAnswerNumericInput;
    this.messageDetailsPollAnswerNumericLayout = messageDetailsPollAnswerNumericLayout;
    this.messageDetailsPollAnswerOptionList = messageDetailsPollAnswerOptionList;
    this.messageDetailsPollAnswerYesNoLayout = messageDetailsPollAnswerYesNoLayout;
    this.messageDetailsPollDeadline = messageDetailsPollDeadline;
    this.messageDetailsPublic = messageDetailsPublic;
    this.messageDetailsSubjectIcon = messageDetailsSubjectIcon;
    this.messageDetailsSubjectLayout = messageDetailsSubjectLayout;
    this.openPollDetailsGeneralBtn = openPollDetailsGeneralBtn;
  }

  /**
   * The concrete binding implements this and also registers for the model's property notifications
   * there.
   */
  public abstract void setModel(@Nullable MessageDetailGeneralViewModel model);

  @Nullable
  public MessageDetailGeneralViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentDashboardPollBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardPollBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardPollBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_dashboard_poll_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates the sheet with no parent, so it stays detached.
   */
  @NonNull
  public static FragmentDashboardPollBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardPollBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardPollBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_dashboard_poll_bottom_sheet, null, false, component);
  }

  /**
   * The view must have been inflated from the poll bottom sheet layout, and the result is cast to
   * this type.
   */
  public static FragmentDashboardPollBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardPollBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDashboardPollBottomSheetBinding)bind(component, view, R.layout.fragment_dashboard_poll_bottom_sheet);
  }
}
