/*
 * Declares typed view handles for the scheduled room booking list layout and the static entry
 * points that inflate that layout or attach to an existing view. Each inflate and bind overload
 * without a component argument forwards to its deprecated twin with the default binding component,
 * which passes the layout id to the base class helpers and returns the resulting binding. The view
 * fields are filled once in the constructor and never reassigned.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rocks.konzertmeister.production.R;

public abstract class FragmentRoomScheduledBookinglistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bookingList;

  @NonNull
  public final FloatingActionButton fabRoombookinglistCreate;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * _localFieldCount is the number of observed slots the concrete subclass tracks; the view
   * arguments must all come from the same inflated layout.
   */
  protected FragmentRoomScheduledBookinglistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bookingList, FloatingActionButton fabRoombookinglistCreate,
      TextView noData, ProgressBar progress, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingList = bookingList;
    this.fabRoombookinglistCreate = fabRoombookinglistCreate;
    this.noData = noData;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FragmentRoomScheduledBookinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, the usual path for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomScheduledBookinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomScheduledBookinglistBinding>inflateInternal(inflater, R.layout.fragment_room_scheduled_bookinglist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomScheduledBookinglistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomScheduledBookinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomScheduledBookinglistBinding>inflateInternal(inflater, R.layout.fragment_room_scheduled_bookinglist, null, false, component);
  }

  public static FragmentRoomScheduledBookinglistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomScheduledBookinglistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call resolves the binding through the layout id, and the result is cast to
    // this layout's binding type.
    return (FragmentRoomScheduledBookinglistBinding)bind(component, view, R.layout.fragment_room_scheduled_bookinglist);
  }
}
