/*
 * Declares the typed binding for an org member's absence row. It holds the public userAvatar view,
 * which callers fill themselves, and the bindable AbsenceDto model. The constructor receives the
 * avatar already found in the layout. The static factories either inflate
 * fragment_absence_org_list_item or bind an existing view, using the default component unless one
 * is passed.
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

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.absence.AbsenceDto;

/**
 * Binding for fragment_absence_org_list_item, one absence of an org member, with the member's
 * avatar and an AbsenceDto model.
 */
public abstract class FragmentAbsenceOrgListItemBinding extends ViewDataBinding {
  /**
   * Public because no expression in the layout sets this view.
   */
  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Set only through setModel in the subclass, and may be null.
   */
  @Bindable
  protected AbsenceDto mModel;

  protected FragmentAbsenceOrgListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAvatar = userAvatar;
  }

  public abstract void setModel(@Nullable AbsenceDto model);

  @Nullable
  public AbsenceDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAbsenceOrgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAbsenceOrgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root, and the binding is returned either way.
    return ViewDataBinding.<FragmentAbsenceOrgListItemBinding>inflateInternal(inflater, R.layout.fragment_absence_org_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAbsenceOrgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAbsenceOrgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentAbsenceOrgListItemBinding>inflateInternal(inflater, R.layout.fragment_absence_org_list_item, null, false, component);
  }

  public static FragmentAbsenceOrgListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAbsenceOrgListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup create this binding class for the given view.
    return (FragmentAbsenceOrgListItemBinding)bind(component, view, R.layout.fragment_absence_org_list_item);
  }
}
