/*
 * Holds typed references to the views of the appointment music piece list layout (list, filter
 * field, empty-state text, progress bar, section header and swipe-refresh root) and offers static
 * factories that inflate or bind it. It declares no bindable variable and no setModel, so any data
 * reaches these views only through the exposed fields.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Abstract: a subclass passes the inflated views into the constructor.
 */
public abstract class FragmentAppointmentMusicpiecelistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appointmentMusicpiecelist;

  @NonNull
  public final EditText filter;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sectionHeader;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * _localFieldCount is handed to the base class unchanged; no observed fields are declared here.
   */
  protected FragmentAppointmentMusicpiecelistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView appointmentMusicpiecelist, EditText filter, TextView noData,
      ProgressBar progress, TextView sectionHeader, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentMusicpiecelist = appointmentMusicpiecelist;
    this.filter = filter;
    this.noData = noData;
    this.progress = progress;
    this.sectionHeader = sectionHeader;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FragmentAppointmentMusicpiecelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentMusicpiecelistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot chooses whether the inflated tree is added to root.
    return ViewDataBinding.<FragmentAppointmentMusicpiecelistBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiecelist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppointmentMusicpiecelistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentMusicpiecelistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is inflated detached.
    return ViewDataBinding.<FragmentAppointmentMusicpiecelistBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiecelist, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentAppointmentMusicpiecelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppointmentMusicpiecelistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds against the fragment_appointment_musicpiecelist layout id and casts the result to this
    // type.
    return (FragmentAppointmentMusicpiecelistBinding)bind(component, view, rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiecelist);
  }
}
