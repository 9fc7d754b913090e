/*
 * Declares the views of the absence creation form, together with a CreateAbsenceViewModel that the
 * layout binds against. The form has four date and time fields, two spinners, help icons and a
 * description field. The model is held in mModel, and getModel just returns that field, while
 * setModel is left to the concrete subclass. Instances come from the static inflate or bind
 * methods, which use R.layout.fragment_org_absence_create and, when no component is given,
 * DataBindingUtil's default component.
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

public abstract class FragmentOrgAbsenceCreateBinding extends ViewDataBinding {
  @NonNull
  public final EditText absenceCreateEndDate;

  @NonNull
  public final EditText absenceCreateEndTime;

  @NonNull
  public final EditText absenceCreateStartDate;

  @NonNull
  public final EditText absenceCreateStartTime;

  @NonNull
  public final ImageView absenceMemberHelp;

  @NonNull
  public final Spinner absenceMemberSpinner;

  @NonNull
  public final ImageView absenceStrategyHelp;

  @NonNull
  public final Spinner absenceStrategySpinner;

  @NonNull
  public final ImageView appointmentCreateTimeIcon;

  @NonNull
  public final EditText createAbsenceDescription;

  @Bindable
  protected CreateAbsenceViewModel mModel;

  /**
   * Fields are assigned in parameter order, so views must be passed in exactly this sequence.
   * Several share a type, so a mix-up would still compile.
   */
  protected FragmentOrgAbsenceCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText absenceCreateEndDate, EditText absenceCreateEndTime,
      EditText absenceCreateStartDate, EditText absenceCreateStartTime,
      ImageView absenceMemberHelp, Spinner absenceMemberSpinner, ImageView absenceStrategyHelp,
      Spinner absenceStrategySpinner, ImageView appointmentCreateTimeIcon,
      EditText createAbsenceDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absenceCreateEndDate = absenceCreateEndDate;
    this.absenceCreateEndTime = absenceCreateEndTime;
    this.absenceCreateStartDate = absenceCreateStartDate;
    this.absenceCreateStartTime = absenceCreateStartTime;
    this.absenceMemberHelp = absenceMemberHelp;
    this.absenceMemberSpinner = absenceMemberSpinner;
    this.absenceStrategyHelp = absenceStrategyHelp;
    this.absenceStrategySpinner = absenceStrategySpinner;
    this.appointmentCreateTimeIcon = appointmentCreateTimeIcon;
    this.createAbsenceDescription = createAbsenceDescription;
  }

  /**
   * Abstract here: callers set the model through this base type, and the concrete binding decides
   * how it is applied. The argument may be null.
   */
  public abstract void setModel(@Nullable CreateAbsenceViewModel model);

  @Nullable
  public CreateAbsenceViewModel getModel() {
    // Returns null while no model has been stored.
    return mModel;
  }

  @NonNull
  public static FragmentOrgAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgAbsenceCreateBinding>inflateInternal(inflater, R.layout.fragment_org_absence_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrgAbsenceCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with a null parent and false, the caller adds getRoot() to its
    // container.
    return ViewDataBinding.<FragmentOrgAbsenceCreateBinding>inflateInternal(inflater, R.layout.fragment_org_absence_create, null, false, component);
  }

  public static FragmentOrgAbsenceCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrgAbsenceCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id must be the form's, because it chooses which binding is built for view.
    return (FragmentOrgAbsenceCreateBinding)bind(component, view, R.layout.fragment_org_absence_create);
  }
}
