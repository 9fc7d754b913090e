/*
 * Declares the typed views of a dashboard appointment child list item along with its bindable
 * AppointmentDto, held in mModel. The inflate and bind overloads create or wrap the item layout
 * through ViewDataBinding, and each overload without a component forwards to its counterpart with
 * DataBindingUtil's default component. getModel reads the stored model. The subclass implements
 * setModel, which stores the model and schedules a rebind that copies its name and description
 * into text views.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;

public abstract class FragmentDashboardAppointmentChildListItemBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setModel can assign it; null is allowed and leaves the item's
     * text empty when bound.
     */
    @Nullable
    @Bindable
    protected AppointmentDto mModel;
    @NonNull
    public final TextView appointmentListItemAppointmentDateFromTo;
    @NonNull
    public final ImageView appointmentListItemAppointmentTypeIcon;
    @NonNull
    public final TextView appointmentListItemAppointmentWeekday;
    /**
     * Plain View, so only generic View members such as visibility and size are reachable through
     * it.
     */
    @NonNull
    public final View appointmentListItemLiAttendance;

    /**
     * The subclass passes 0 for localFieldCount because the model is not observed field by field;
     * only setModel triggers a rebind.
     */
    protected FragmentDashboardAppointmentChildListItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView appointmentListItemAppointmentDateFromTo
        , ImageView appointmentListItemAppointmentTypeIcon
        , TextView appointmentListItemAppointmentWeekday
        , View appointmentListItemLiAttendance
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appointmentListItemAppointmentDateFromTo = appointmentListItemAppointmentDateFromTo;
        this.appointmentListItemAppointmentTypeIcon = appointmentListItemAppointmentTypeIcon;
        this.appointmentListItemAppointmentWeekday = appointmentListItemAppointmentWeekday;
        this.appointmentListItemLiAttendance = appointmentListItemLiAttendance;
    }

    /**
     * With attachToRoot true the item is added to root; list adapters usually pass false and let
     * the list attach it.
     */
    public static FragmentDashboardAppointmentChildListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
public static FragmentDashboardAppointmentChildListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on this layout id producing a binding of this type.
        return (FragmentDashboardAppointmentChildListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_child_list_item, root, attachToRoot, bindingComponent);
    }
    public static FragmentDashboardAppointmentChildListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
public static FragmentDashboardAppointmentChildListItemBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give a detached item without parent layout parameters.
        return (FragmentDashboardAppointmentChildListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_child_list_item, null, false, bindingComponent);
    }
    /**
     * Wraps an item view that was inflated elsewhere.
     */
    public static FragmentDashboardAppointmentChildListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
public static FragmentDashboardAppointmentChildListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind checks the view against this layout id before building the binding.
        return (FragmentDashboardAppointmentChildListItemBinding)bind(bindingComponent, view, rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_child_list_item);
    }
    @Nullable
    public AppointmentDto getModel() {
        // Returns the model last passed to setModel, or null if none has been set.
        return mModel;
    }
    /**
     * Implementations must store the model and schedule a rebind so the views reflect it.
     */
    public abstract void setModel(@Nullable AppointmentDto model);
}
