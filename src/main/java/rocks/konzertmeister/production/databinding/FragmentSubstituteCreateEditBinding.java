/*
 * Declares the binding type for the substitute create/edit layout, holding references to its 13
 * views and a bindable CreateOrEditOrgSubstituteViewModel. The static inflate and bind factories
 * tie it to R.layout.fragment_substitute_create_edit; overloads without a component use
 * DataBindingUtil's default. Subclasses supply setModel, which stores the model and triggers
 * binding.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel;

public abstract class FragmentSubstituteCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnOpenContactPicker;

  @NonNull
  public final LinearLayout createMusicpieceArrangerLayout;

  @NonNull
  public final LinearLayout createMusicpieceOrchestrationLayout;

  @NonNull
  public final LinearLayout createMusicpiecePublisherLayout;

  @NonNull
  public final TextView createMusicpieceType;

  @NonNull
  public final LinearLayout createMusicpieceTypeLayout;

  @NonNull
  public final LinearLayout createSubstituteNameLayout;

  @NonNull
  public final Spinner createSubstituteSuborgSpinner;

  @NonNull
  public final AppCompatCheckBox editSubstituteActiveBox;

  @NonNull
  public final LinearLayout musicpieceInputOrgLayout;

  @NonNull
  public final AppCompatCheckBox touSubstituteAgreementBox;

  @NonNull
  public final AppCompatCheckBox touSubstituteInformBox;

  @NonNull
  public final EditText touSubstituteMail;

  @Bindable
  protected CreateOrEditOrgSubstituteViewModel mModel;

  /**
   * Views are handed in by the concrete subclass after mapping the layout. _localFieldCount sizes
   * the observer slots the superclass keeps for observable model parts.
   */
  protected FragmentSubstituteCreateEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnOpenContactPicker, LinearLayout createMusicpieceArrangerLayout,
      LinearLayout createMusicpieceOrchestrationLayout, LinearLayout createMusicpiecePublisherLayout,
      TextView createMusicpieceType, LinearLayout createMusicpieceTypeLayout,
      LinearLayout createSubstituteNameLayout, Spinner createSubstituteSuborgSpinner,
      AppCompatCheckBox editSubstituteActiveBox, LinearLayout musicpieceInputOrgLayout,
      AppCompatCheckBox touSubstituteAgreementBox, AppCompatCheckBox touSubstituteInformBox,
      EditText touSubstituteMail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenContactPicker = btnOpenContactPicker;
    this.createMusicpieceArrangerLayout = createMusicpieceArrangerLayout;
    this.createMusicpieceOrchestrationLayout = createMusicpieceOrchestrationLayout;
    this.createMusicpiecePublisherLayout = createMusicpiecePublisherLayout;
    this.createMusicpieceType = createMusicpieceType;
    this.createMusicpieceTypeLayout = createMusicpieceTypeLayout;
    this.createSubstituteNameLayout = createSubstituteNameLayout;
    this.createSubstituteSuborgSpinner = createSubstituteSuborgSpinner;
    this.editSubstituteActiveBox = editSubstituteActiveBox;
    this.musicpieceInputOrgLayout = musicpieceInputOrgLayout;
    this.touSubstituteAgreementBox = touSubstituteAgreementBox;
    this.touSubstituteInformBox = touSubstituteInformBox;
    this.touSubstituteMail = touSubstituteMail;
  }

  /**
   * Implementations store the model in mModel and schedule a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable CreateOrEditOrgSubstituteViewModel Model);

  @Nullable
  public CreateOrEditOrgSubstituteViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSubstituteCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubstituteCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding; when attachToRoot is true
    // the view is added to root.
    return ViewDataBinding.<FragmentSubstituteCreateEditBinding>inflateInternal(inflater, R.layout.fragment_substitute_create_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubstituteCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubstituteCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<FragmentSubstituteCreateEditBinding>inflateInternal(inflater, R.layout.fragment_substitute_create_edit, null, false, component);
  }

  @NonNull
  public static FragmentSubstituteCreateEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubstituteCreateEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout, casting the looked-up binding to this type.
    return (FragmentSubstituteCreateEditBinding)bind(component, view, R.layout.fragment_substitute_create_edit);
  }
}
