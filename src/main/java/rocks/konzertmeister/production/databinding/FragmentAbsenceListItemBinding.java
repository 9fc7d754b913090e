/*
 * Declares the typed binding for the personal absence row. It holds the bindable AbsenceDto model
 * and offers static inflate and bind factories. The setter is abstract:
 * FragmentAbsenceListItemBindingImpl stores the model and schedules a rebind. Every inflate
 * overload ends in inflateInternal with fragment_absence_list_item, and the bind pair wraps a view
 * that already exists.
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
import rocks.konzertmeister.production.model.absence.AbsenceDto;

/**
 * Binding for fragment_absence_list_item, one personal absence row with an AbsenceDto model.
 * The row has no view that callers reach by id.
 */
public abstract class FragmentAbsenceListItemBinding extends ViewDataBinding {
  /**
   * Written only by setModel in the subclass. getModel returns whatever was last set, which may be
   * null.
   */
  @Bindable
  protected AbsenceDto mModel;

  protected FragmentAbsenceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable AbsenceDto model);

  @Nullable
  public AbsenceDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAbsenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAbsenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAbsenceListItemBinding>inflateInternal(inflater, R.layout.fragment_absence_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAbsenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAbsenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentAbsenceListItemBinding>inflateInternal(inflater, R.layout.fragment_absence_list_item, null, false, component);
  }

  public static FragmentAbsenceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAbsenceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to create for the view.
    return (FragmentAbsenceListItemBinding)bind(component, view, R.layout.fragment_absence_list_item);
  }
}
