/*
 * Holds typed references to the views of the appointment filter layout together with the bound
 * AppointmentFilterViewModel, and offers static factories that inflate or bind that layout. The
 * view instances arrive through the constructor from a subclass, which also supplies the body of
 * setModel. The inflate and bind overloads without a component argument pass DataBindingUtil's
 * default component on to the overloads that take one.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import rocks.konzertmeister.production.fragment.appointment.filter.viewmodel.AppointmentFilterViewModel;

/**
 * FragmentAppointmentFilterBindingImpl extends this class, passing in the views it finds and
 * implementing setModel.
 */
public abstract class FragmentAppointmentFilterBinding extends ViewDataBinding {
  /**
   * Date entry field placed inside appointmentFilterDateSection; like every view field here it is
   * final and assigned once in the constructor.
   */
  @NonNull
  public final EditText appointmentFilterDateInput;

  @NonNull
  public final LinearLayout appointmentFilterDateSection;

  /**
   * Each ChipGroup field exposes one group of filter chips; this class adds no chips and attaches
   * no listeners to them.
   */
  @NonNull
  public final ChipGroup filterGroupActivationstatus;

  @NonNull
  public final ChipGroup filterGroupAnswerstatus;

  @NonNull
  public final ChipGroup filterGroupAppfilters;

  /**
   * The title TextViews sit beside the matching chip groups for app filters, groups and tags.
   */
  @NonNull
  public final TextView filterGroupAppfiltersTitle;

  @NonNull
  public final ChipGroup filterGroupAppointmenttypes;

  @NonNull
  public final ChipGroup filterGroupDate;

  @NonNull
  public final ChipGroup filterGroupGroups;

  @NonNull
  public final TextView filterGroupGroupsTitle;

  @NonNull
  public final ChipGroup filterGroupOrgs;

  @NonNull
  public final ChipGroup filterGroupPublishedstatus;

  @NonNull
  public final ChipGroup filterGroupSettings;

  @NonNull
  public final ChipGroup filterGroupSort;

  @NonNull
  public final ChipGroup filterGroupTags;

  @NonNull
  public final TextView filterGroupTagsTitle;

  /**
   * Container sections, such as the published and settings layouts, grouping the chip groups
   * beneath them.
   */
  @NonNull
  public final LinearLayout filterOptionsLayout;

  @NonNull
  public final LinearLayout filterPublishedLayout;

  @NonNull
  public final LinearLayout filterSettingsLayout;

  /**
   * FragmentAppointmentFilterBindingImpl passes the layout's root view, slot 0, into this field.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Written by the subclass's setModel and read back through getModel.
   */
  @Bindable
  protected AppointmentFilterViewModel mModel;

  /**
   * _localFieldCount is the number of observed local fields the base class reserves;
   * FragmentAppointmentFilterBindingImpl passes 0.
   */
  protected FragmentAppointmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText appointmentFilterDateInput, LinearLayout appointmentFilterDateSection,
      ChipGroup filterGroupActivationstatus, ChipGroup filterGroupAnswerstatus,
      ChipGroup filterGroupAppfilters, TextView filterGroupAppfiltersTitle,
      ChipGroup filterGroupAppointmenttypes, ChipGroup filterGroupDate, ChipGroup filterGroupGroups,
      TextView filterGroupGroupsTitle, ChipGroup filterGroupOrgs,
      ChipGroup filterGroupPublishedstatus, ChipGroup filterGroupSettings, ChipGroup filterGroupSort,
      ChipGroup filterGroupTags, TextView filterGroupTagsTitle, LinearLayout filterOptionsLayout,
      LinearLayout filterPublishedLayout, LinearLayout filterSettingsLayout,
      SwipeRefreshLayout swiperefresh) {
    // The base constructor must run first, and only then are the final view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentFilterDateInput = appointmentFilterDateInput;
    this.appointmentFilterDateSection = appointmentFilterDateSection;
    this.filterGroupActivationstatus = filterGroupActivationstatus;
    this.filterGroupAnswerstatus = filterGroupAnswerstatus;
    this.filterGroupAppfilters = filterGroupAppfilters;
    this.filterGroupAppfiltersTitle = filterGroupAppfiltersTitle;
    this.filterGroupAppointmenttypes = filterGroupAppointmenttypes;
    this.filterGroupDate = filterGroupDate;
    this.filterGroupGroups = filterGroupGroups;
    this.filterGroupGroupsTitle = filterGroupGroupsTitle;
    this.filterGroupOrgs = filterGroupOrgs;
    this.filterGroupPublishedstatus = filterGroupPublishedstatus;
    this.filterGroupSettings = filterGroupSettings;
    this.filterGroupSort = filterGroupSort;
    this.filterGroupTags = filterGroupTags;
    this.filterGroupTagsTitle = filterGroupTagsTitle;
    this.filterOptionsLayout = filterOptionsLayout;
    this.filterPublishedLayout = filterPublishedLayout;
    this.filterSettingsLayout = filterSettingsLayout;
    this.swiperefresh = swiperefresh;
  }

  /**
   * The subclass decides whether setting the model also triggers a rebind.
   */
  public abstract void setModel(@Nullable AppointmentFilterViewModel model);

  /**
   * Returns null until setModel has been called with a model.
   */
  @Nullable
  public AppointmentFilterViewModel getModel() {
    return mModel;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentAppointmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_appointment_filter under root; attachToRoot chooses whether the tree is
   * added to that parent.
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppointmentFilterBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_appointment_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppointmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the tree is inflated detached.
    return ViewDataBinding.<FragmentAppointmentFilterBinding>inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_appointment_filter, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static FragmentAppointmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppointmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against the fragment_appointment_filter layout id and casts the result to
    // this type.
    return (FragmentAppointmentFilterBinding)bind(component, view, rocks.konzertmeister.production.R.layout.fragment_appointment_filter);
  }
}
