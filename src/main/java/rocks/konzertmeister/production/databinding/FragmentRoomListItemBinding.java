/*
 * Declares the binding type for one row of the room list: public final references to the row's
 * header, icons and text views, plus the bindable RoomWithAccessDto being shown. The inflate
 * overloads create the fragment_room_list_item view tree, and the bind overloads wrap one that
 * already exists. In both cases the library returns the concrete subclass, which implements
 * setModel and pushes model values into the views. An adapter can then keep one instance per row
 * and call setModel again each time the row is reused.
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

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;

/**
 * A concrete subclass must map its bindings array onto these fields in the constructor's parameter
 * order.
 */
public abstract class FragmentRoomListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView headerNotificationsDisabled;

  @NonNull
  public final ImageView headerNotificationsEnabled;

  @NonNull
  public final ImageView headerRead;

  @NonNull
  public final ImageView headerWrite;

  @NonNull
  public final TextView parentOrgName;

  /**
   * This stays null until a subclass's setModel stores a row, so getModel can return null for a
   * freshly inflated item.
   */
  @Bindable
  protected RoomWithAccessDto mModel;

  /**
   * The local field count is passed straight to the base class, which sizes its observer slots
   * from it.
   */
  protected FragmentRoomListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, LinearLayout bodyLayout, TextView description, TextView header,
      LinearLayout headerLayout, ImageView headerNotificationsDisabled,
      ImageView headerNotificationsEnabled, ImageView headerRead, ImageView headerWrite,
      TextView parentOrgName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.bodyLayout = bodyLayout;
    this.description = description;
    this.header = header;
    this.headerLayout = headerLayout;
    this.headerNotificationsDisabled = headerNotificationsDisabled;
    this.headerNotificationsEnabled = headerNotificationsEnabled;
    this.headerRead = headerRead;
    this.headerWrite = headerWrite;
    this.parentOrgName = parentOrgName;
  }

  /**
   * An implementation replaces the shown row and schedules a rebind, so a reused view displays the
   * new room.
   */
  public abstract void setModel(@Nullable RoomWithAccessDto model);

  @Nullable
  public RoomWithAccessDto getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only provides layout parameters; a list adapter
    // usually inflates rows this way and lets the list attach them.
    return ViewDataBinding.<FragmentRoomListItemBinding>inflateInternal(inflater, R.layout.fragment_room_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The view tree is built with no parent, so its root has no layout parameters from a container
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag give a detached tree.
    return ViewDataBinding.<FragmentRoomListItemBinding>inflateInternal(inflater, R.layout.fragment_room_list_item, null, false, component);
  }

  public static FragmentRoomListItemBinding bind(@NonNull View view) {
    // The view must already be the root of a fragment_room_list_item layout; the default component
    // is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The general lookup result is cast to this row type, which is valid only for views of this
    // layout.
    return (FragmentRoomListItemBinding)bind(component, view, R.layout.fragment_room_list_item);
  }
}
