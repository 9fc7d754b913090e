/*
 * Declares the views of one substitute list item and holds its SubstituteDto model, while a
 * subclass supplies setModel and the actual binding logic. The static inflate and bind methods all
 * end in ViewDataBinding's inflateInternal or bind with the fragment_substitute_list_item layout.
 * The shorter overloads pass DataBindingUtil's default component.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.substitute.SubstituteDto;

public abstract class FragmentSubstituteListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout bodyVerticalLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView informDisabled;

  @NonNull
  public final ImageView informEnabled;

  @NonNull
  public final TextView mail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView substituteActive;

  @NonNull
  public final TextView substituteSuborgName;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Protected so the subclass's setModel can store the item. getModel returns it unchanged, and it
   * is null until a model is set.
   */
  @Bindable
  protected SubstituteDto mModel;

  /**
   * The view references are fixed once, here. _localFieldCount is the number of observed slots the
   * subclass needs and is passed straight to the base class.
   */
  protected FragmentSubstituteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bodyLayout, LinearLayout bodyVerticalLayout, LinearLayout headerLayout,
      ImageView informDisabled, ImageView informEnabled, TextView mail, TextView name,
      TextView substituteActive, TextView substituteSuborgName, CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.bodyVerticalLayout = bodyVerticalLayout;
    this.headerLayout = headerLayout;
    this.informDisabled = informDisabled;
    this.informEnabled = informEnabled;
    this.mail = mail;
    this.name = name;
    this.substituteActive = substituteActive;
    this.substituteSuborgName = substituteSuborgName;
    this.userAvatar = userAvatar;
  }

  public abstract void setModel(@Nullable SubstituteDto Model);

  @Nullable
  public SubstituteDto getModel() {
    return mModel;
  }

  /**
   * Inflates the list item layout, optionally attaching it to root.
   */
  @NonNull
  public static FragmentSubstituteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubstituteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubstituteListItemBinding>inflateInternal(inflater, R.layout.fragment_substitute_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubstituteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  @Deprecated
  public static FragmentSubstituteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubstituteListItemBinding>inflateInternal(inflater, R.layout.fragment_substitute_list_item, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated rather than inflating a new one.
   */
  @NonNull
  public static FragmentSubstituteListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view comes from the fragment_substitute_list_item layout.
   */
  @NonNull
  @Deprecated
  public static FragmentSubstituteListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSubstituteListItemBinding)bind(component, view, R.layout.fragment_substitute_list_item);
  }
}
