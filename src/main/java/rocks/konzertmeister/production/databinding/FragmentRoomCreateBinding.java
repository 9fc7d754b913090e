/*
 * Declares the binding type for the room create layout: public final references to its named
 * views, the bindable CreateOrEditRoomViewModel, and static factories. Each inflate overload
 * inflates R.layout.fragment_room_create, and each bind overload attaches to a view that already
 * shows it. In both cases the library builds the concrete subclass, which supplies setModel and
 * keeps the views in sync. Callers get views and model through this type and never through the
 * subclass.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel;

/**
 * A concrete subclass must build the bindings array and pass each view to the constructor in the
 * parameter order below.
 */
public abstract class FragmentRoomCreateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout createRoomCapacityLayout;

  @NonNull
  public final LinearLayout createRoomDescriptionLayout;

  @NonNull
  public final LinearLayout createRoomNameLayout;

  @NonNull
  public final TextView fCreateRoomAddress;

  @NonNull
  public final ImageView fCreateRoomAddressIcon;

  @NonNull
  public final LinearLayout fCreateRoomAddressLayout;

  @NonNull
  public final TextView fRoomAccessNoData;

  @NonNull
  public final ListView fRoomaccessList;

  @NonNull
  public final FloatingActionButton fabRoomaccessCreate;

  @NonNull
  public final TextView replyFirstHeader;

  @NonNull
  public final AppCompatCheckBox touCreateOrgBox;

  /**
   * Only a subclass's setModel writes this field, so getModel returns null until a model has been
   * set.
   */
  @Bindable
  protected CreateOrEditRoomViewModel mModel;

  /**
   * The local field count tells the base class how many observable objects the subclass may watch
   * at once.
   */
  protected FragmentRoomCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout createRoomCapacityLayout, LinearLayout createRoomDescriptionLayout,
      LinearLayout createRoomNameLayout, TextView fCreateRoomAddress, ImageView fCreateRoomAddressIcon,
      LinearLayout fCreateRoomAddressLayout, TextView fRoomAccessNoData, ListView fRoomaccessList,
      FloatingActionButton fabRoomaccessCreate, TextView replyFirstHeader,
      AppCompatCheckBox touCreateOrgBox) {
    // The base class must be set up before any view field is assigned, because the constructor
    // chain requires that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.createRoomCapacityLayout = createRoomCapacityLayout;
    this.createRoomDescriptionLayout = createRoomDescriptionLayout;
    this.createRoomNameLayout = createRoomNameLayout;
    this.fCreateRoomAddress = fCreateRoomAddress;
    this.fCreateRoomAddressIcon = fCreateRoomAddressIcon;
    this.fCreateRoomAddressLayout = fCreateRoomAddressLayout;
    this.fRoomAccessNoData = fRoomAccessNoData;
    this.fRoomaccessList = fRoomaccessList;
    this.fabRoomaccessCreate = fabRoomaccessCreate;
    this.replyFirstHeader = replyFirstHeader;
    this.touCreateOrgBox = touCreateOrgBox;
  }

  /**
   * An implementation stores the model and schedules a rebind so the form shows the new values.
   */
  public abstract void setModel(@Nullable CreateOrEditRoomViewModel model);

  @Nullable
  public CreateOrEditRoomViewModel getModel() {
    return mModel;
  }

  /**
   * Passes the default component, so a layout with no custom binding component works without extra
   * setup.
   */
  @NonNull
  public static FragmentRoomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, the parent only supplies layout parameters and the caller adds the
    // returned root view later.
    return ViewDataBinding.<FragmentRoomCreateBinding>inflateInternal(inflater, R.layout.fragment_room_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters from a container until something
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with attachToRoot false inflates a detached view tree.
    return ViewDataBinding.<FragmentRoomCreateBinding>inflateInternal(inflater, R.layout.fragment_room_create, null, false, component);
  }

  public static FragmentRoomCreateBinding bind(@NonNull View view) {
    // The view passed in must be the root of a fragment_room_create layout, or the library cannot
    // map its views to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The library lookup returns a general binding, and the cast narrows it to this layout's type.
    return (FragmentRoomCreateBinding)bind(component, view, R.layout.fragment_room_create);
  }
}
