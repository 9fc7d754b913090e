/*
 * Declares the binding type for fragment_played_appointment_musicpiece_list_item. It keeps a
 * PlayedMusicPieceDto in a @Bindable field and leaves setModel to the concrete subclass. The
 * checkbox is a public final field set once in the constructor, so list code can read or change
 * its state and attach listeners itself. Static factories inflate the layout or bind an existing
 * view. Each short overload forwards to the longer one with DataBindingUtil.getDefaultComponent().
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.musicpiece.PlayedMusicPieceDto;

/**
 * Binding for fragment_played_appointment_musicpiece_list_item: a music piece with its "played"
 * checkbox, with a PlayedMusicPieceDto model.
 */
public abstract class FragmentPlayedAppointmentMusicpieceListItemBinding extends ViewDataBinding {
  /**
   * The bindings write only the piece name and never touch this view, so its checked state is
   * whatever the caller last set.
   */
  @NonNull
  public final CheckBox appointmentDetailsPlayedMusicpieceListCheckbox;

  /**
   * Null until setModel runs.
   */
  @Bindable
  protected PlayedMusicPieceDto mModel;

  protected FragmentPlayedAppointmentMusicpieceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox appointmentDetailsPlayedMusicpieceListCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentDetailsPlayedMusicpieceListCheckbox = appointmentDetailsPlayedMusicpieceListCheckbox;
  }

  public abstract void setModel(@Nullable PlayedMusicPieceDto model);

  @Nullable
  public PlayedMusicPieceDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPlayedAppointmentMusicpieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; root alone only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayedAppointmentMusicpieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayedAppointmentMusicpieceListItemBinding>inflateInternal(inflater, R.layout.fragment_played_appointment_musicpiece_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayedAppointmentMusicpieceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayedAppointmentMusicpieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters apply.
    return ViewDataBinding.<FragmentPlayedAppointmentMusicpieceListItemBinding>inflateInternal(inflater, R.layout.fragment_played_appointment_musicpiece_list_item, null, false, component);
  }

  public static FragmentPlayedAppointmentMusicpieceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayedAppointmentMusicpieceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (FragmentPlayedAppointmentMusicpieceListItemBinding)bind(component, view, R.layout.fragment_played_appointment_musicpiece_list_item);
  }
}
