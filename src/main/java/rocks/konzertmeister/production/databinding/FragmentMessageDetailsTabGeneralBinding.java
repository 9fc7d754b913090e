/*
 * Gives typed access to 24 views of the message-detail general tab layout and to its
 * MessageDetailGeneralViewModel, as an abstract subclass of androidx data binding's
 * ViewDataBinding. Every inflate and bind method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_message_details_tab_general. Those calls return the
 * concrete binding, which passes the views to the protected constructor, so each final view field
 * is set exactly once there. setModel is left abstract, and getModel just returns the stored
 * model.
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

public abstract class FragmentMessageDetailsTabGeneralBinding extends ViewDataBinding {
  /**
   * The two poll answer buttons are typed as Chip, so callers reach Chip methods without casting.
   */
  @NonNull
  public final Chip btnAnswerPollNo;

  @NonNull
  public final Chip btnAnswerPollYes;

  /**
   * The anonymous and not-anonymous labels are two independent references, as are the public and
   * not-public labels further down.
   */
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

  @NonNull
  public final TextView messageDetailsOutputName;

  @NonNull
  public final TextView messageDetailsOutputSubject;

  /**
   * The freetext answer group keeps its icon, input and enclosing layout as three separate
   * references; the numeric group further down follows the same shape.
   */
  @NonNull
  public final ImageView messageDetailsPollAnswerFreetextIcon;

  @NonNull
  public final EditText messageDetailsPollAnswerFreetextInput;

  @NonNull
  public final LinearLayout messageDetailsPollAnswerFreetextLayout;

  @NonNull
  public final LinearLayout messageDetailsPollAnswerLayout;

  @NonNull
  public final ImageView messageDetailsPollAnswerNumericIcon;

  @NonNull
  public final EditText messageDetailsPollAnswerNumericInput;

  @NonNull
  public final LinearLayout messageDetailsPollAnswerNumericLayout;

  /**
   * Option answers sit in a RecyclerView rather than in fixed views.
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

  @NonNull
  public final LinearLayout pollDetailsActionlogRemindSection;

  @NonNull
  public final TextView pollDetailsActionlogRemindText;

  @Bindable
  protected MessageDetailGeneralViewModel mModel;

  /**
   * Each view argument is stored by position into the field of the same name. Swapping two
   * arguments of the same type, such as the two Chips or any two of the many TextViews, would
   * still compile but would bind the wrong widget.
   */
  protected FragmentMessageDetailsTabGeneralBinding(Object _bindingComponent, View _root,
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
      LinearLayout messageDetailsSubjectLayout, LinearLayout pollDetailsActionlogRemindSection,
      TextView pollDetailsActionlogRemindText) {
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
    this.pollDetailsActionlogRemindSection = pollDetailsActionlogRemindSection;
    this.pollDetailsActionlogRemindText = pollDetailsActionlogRemindText;
  }

  /**
   * Has no body here; the concrete binding returned by inflate or bind supplies it.
   */
  public abstract void setModel(@Nullable MessageDetailGeneralViewModel model);

  @Nullable
  public MessageDetailGeneralViewModel getModel() {
    return mModel;
  }

  /**
   * Passes the default DataBindingComponent. The root supplies layout parameters, and when
   * attachToRoot is true it also becomes the parent of the inflated view.
   */
  @NonNull
  public static FragmentMessageDetailsTabGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly, while the non-deprecated ones pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static FragmentMessageDetailsTabGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageDetailsTabGeneralBinding>inflateInternal(inflater, R.layout.fragment_message_details_tab_general, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static FragmentMessageDetailsTabGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageDetailsTabGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageDetailsTabGeneralBinding>inflateInternal(inflater, R.layout.fragment_message_details_tab_general, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentMessageDetailsTabGeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageDetailsTabGeneralBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding class registered for this layout id.
    return (FragmentMessageDetailsTabGeneralBinding)bind(component, view, R.layout.fragment_message_details_tab_general);
  }
}
