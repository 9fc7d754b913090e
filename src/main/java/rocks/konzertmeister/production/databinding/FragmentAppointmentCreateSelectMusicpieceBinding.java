/*
 * Wraps the fragment_appointment_create_select_musicpiece layout and exposes six of its views as
 * public fields: a filter EditText, a chip group inside a horizontal scroller, a ListView, an
 * empty-state TextView and a progress bar. It declares no model variable. Every inflate and bind
 * overload ends in ViewDataBinding with this layout id, substituting DataBindingUtil's default
 * component when none is given, and returns the concrete implementation cast to this type.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import rocks.konzertmeister.production.R;

/**
 * An inflated binding class for fragment_appointment_create_select_musicpiece.xml.
 */
public abstract class FragmentAppointmentCreateSelectMusicpieceBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from a view the implementation located by id,
   * and never changes afterwards.
   */
  @NonNull
  public final EditText filter;

  @NonNull
  public final ChipGroup filterGroupTags;

  @NonNull
  public final ListView musicpiecelist;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final HorizontalScrollView tags;

  /**
   * The implementation passes the views in this parameter order, so any reordering here must be
   * matched in its super call.
   */
  protected FragmentAppointmentCreateSelectMusicpieceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText filter, ChipGroup filterGroupTags, ListView musicpiecelist,
      TextView noData, ProgressBar progress, HorizontalScrollView tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.filterGroupTags = filterGroupTags;
    this.musicpiecelist = musicpiecelist;
    this.noData = noData;
    this.progress = progress;
    this.tags = tags;
  }

  @NonNull
  public static FragmentAppointmentCreateSelectMusicpieceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_create_select_musicpiece, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentCreateSelectMusicpieceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAppointmentCreateSelectMusicpieceBinding>inflateInternal(inflater, R.layout.fragment_appointment_create_select_musicpiece, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppointmentCreateSelectMusicpieceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_create_select_musicpiece, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentCreateSelectMusicpieceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view stays detached and its root layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<FragmentAppointmentCreateSelectMusicpieceBinding>inflateInternal(inflater, R.layout.fragment_appointment_create_select_musicpiece, null, false, component);
  }

  /**
   * The view must be the root of this layout, or the cast in the overload below does not hold.
   */
  public static FragmentAppointmentCreateSelectMusicpieceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAppointmentCreateSelectMusicpieceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAppointmentCreateSelectMusicpieceBinding)bind(component, view, R.layout.fragment_appointment_create_select_musicpiece);
  }
}
