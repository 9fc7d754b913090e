/*
 * Holds the views of one music piece list item and the bound MusicPieceDto, and offers static
 * factories that inflate or bind the fragment_appointment_musicpiece_list_item layout. A subclass
 * passes the views in through the constructor and supplies setModel. Overloads without a component
 * argument delegate using DataBindingUtil's default component.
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

import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;

/**
 * FragmentAppointmentMusicpieceListItemBindingImpl extends this class and fills the header text
 * from the model.
 */
public abstract class FragmentAppointmentMusicpieceListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bodyLayout;

  /**
   * The only view that receives bound data, the piece's name.
   */
  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * The read and write icons are exposed for callers; no binding sets them.
   */
  @NonNull
  public final ImageView headerRead;

  @NonNull
  public final ImageView headerWrite;

  /**
   * Written by the subclass's setModel and read back through getModel.
   */
  @Bindable
  protected MusicPieceDto mModel;

  /**
   * _localFieldCount is the number of observed fields;
   * FragmentAppointmentMusicpieceListItemBindingImpl passes 0.
   */
  protected FragmentAppointmentMusicpieceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bodyLayout, TextView header, LinearLayout headerLayout,
      ImageView headerRead, ImageView headerWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.header = header;
    this.headerLayout = headerLayout;
    this.headerRead = headerRead;
    this.headerWrite = headerWrite;
  }

  /**
   * The subclass marks the binding dirty and requests a rebind.
   */
  public abstract void setModel(@Nullable MusicPieceDto model);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public MusicPieceDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAppointmentMusicpieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentMusicpieceListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot chooses whether the item tree is added to root.
    return ViewDataBinding.<FragmentAppointmentMusicpieceListItemBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiece_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppointmentMusicpieceListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentMusicpieceListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the item is inflated detached.
    return ViewDataBinding.<FragmentAppointmentMusicpieceListItemBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiece_list_item, null, false, component);
  }

  /**
   * Binds an already inflated item view using the default component.
   */
  public static FragmentAppointmentMusicpieceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppointmentMusicpieceListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds against the item layout id and casts the result to this type.
    return (FragmentAppointmentMusicpieceListItemBinding)bind(component, view, rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiece_list_item);
  }
}
