/*
 * Exposes the views of the fragment_absence_create layout: four date and time EditTexts, a
 * description EditText, two spinners and three image views, plus a CreateAbsenceViewModel model
 * variable. The constructor only stores the view references it is given, and the static inflate()
 * and bind() overloads are the entry points that hand the layout id to ViewDataBinding, which
 * produces the concrete binding that supplies them.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel;

public abstract class FragmentAbsenceCreateBinding extends ViewDataBinding {
  @NonNull
  public final EditText absenceCreateEndDate;

  @NonNull
  public final EditText absenceCreateEndTime;

  @NonNull
  public final EditText absenceCreateStartDate;

  @NonNull
  public final EditText absenceCreateStartTime;

  @NonNull
  public final ImageView absenceParentorgHelp;

  @NonNull
  public final Spinner absenceParentorgSpinner;

  @NonNull
  public final ImageView absenceStrategyHelp;

  @NonNull
  public final Spinner absenceStrategySpinner;

  @NonNull
  public final ImageView appointmentCreateTimeIcon;

  @NonNull
  public final EditText createAbsenceDescription;

  /**
   * Read by getModel(); the subclass setter assigns it and decides whether the layout reacts to
   * the change.
   */
  @Bindable
  protected CreateAbsenceViewModel mModel;

  /**
   * The view arguments come in alphabetical order of their field names, so a subclass must pass
   * them position by position in exactly that order.
   */
  protected FragmentAbsenceCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText absenceCreateEndDate, EditText absenceCreateEndTime,
      EditText absenceCreateStartDate, EditText absenceCreateStartTime,
      ImageView absenceParentorgHelp, Spinner absenceParentorgSpinner, ImageView absenceStrategyHelp,
      Spinner absenceStrategySpinner, ImageView appointmentCreateTimeIcon,
      EditText createAbsenceDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absenceCreateEndDate = absenceCreateEndDate;
    this.absenceCreateEndTime = absenceCreateEndTime;
    this.absenceCreateStartDate = absenceCreateStartDate;
    this.absenceCreateStartTime = absenceCreateStartTime;
    this.absenceParentorgHelp = absenceParentorgHelp;
    this.absenceParentorgSpinner = absenceParentorgSpinner;
    this.absenceStrategyHelp = absenceStrategyHelp;
    this.absenceStrategySpinner = absenceStrategySpinner;
    this.appointmentCreateTimeIcon = appointmentCreateTimeIcon;
    this.createAbsenceDescription = createAbsenceDescription;
  }

  /**
   * Abstract so the subclass can register for changes on the model before storing it.
   */
  public abstract void setModel(@Nullable CreateAbsenceViewModel model);

  @Nullable
  public CreateAbsenceViewModel getModel() {
    return mModel;
  }

  /**
   * Passing a parent with attachToRoot false gives the root view correct layout parameters without
   * adding it to the parent.
   */
  @NonNull
  public static FragmentAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAbsenceCreateBinding>inflateInternal(inflater, R.layout.fragment_absence_create, root, attachToRoot, component);
  }

  /**
   * Inflates detached and without a parent, so the caller attaches the root view itself.
   */
  @NonNull
  public static FragmentAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAbsenceCreateBinding>inflateInternal(inflater, R.layout.fragment_absence_create, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_absence_create instead of inflating again.
   */
  @NonNull
  public static FragmentAbsenceCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAbsenceCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (FragmentAbsenceCreateBinding)bind(component, view, R.layout.fragment_absence_create);
  }
}
