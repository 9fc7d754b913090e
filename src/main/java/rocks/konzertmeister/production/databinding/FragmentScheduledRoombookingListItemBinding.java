/*
 * Gives typed access to the views of the fragment_scheduled_roombooking_list_item layout and holds
 * the ScheduledRoomBookingDto shown in it. Callers get an instance from an inflate overload, which
 * builds the view tree, or from bind, which wraps a view that is already inflated. Each path
 * passes this layout's resource id to the data binding library and casts the result to this type.
 * setModel is abstract, so a subclass stores the model in mModel and refreshes the views, and
 * getModel reads that same field back.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;

public abstract class FragmentScheduledRoombookingListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView appointmentListItemAppointmentDay;
    @NonNull
    public final TextView appointmentListItemAppointmentTime;
    @NonNull
    public final TextView appointmentListItemAppointmentTimeMonth;
    @NonNull
    public final TextView appointmentListItemAppointmentWeekday;
    @NonNull
    public final TextView appointmentListItemDescription;
    @NonNull
    public final LinearLayout appointmentListItemThumbnail;
    @NonNull
    public final TextView appointmentListItemTitle;
    @NonNull
    public final View appointmentListItemLiAttendance;
    @NonNull
    public final CircleImageView appointmentListItemOrgicon;
    @NonNull
    public final LinearLayout parentLayout;
    /**
     * Written by a subclass's setModel and returned unchanged by getModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected ScheduledRoomBookingDto mModel;

    /**
     * Keeps the views found in the inflated tree in final fields, fixed for the life of the
     * binding. The view arguments come in a different order from the field declarations, so a
     * subclass must pass them in the order this signature lists.
     */
    protected FragmentScheduledRoombookingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView appointmentListItemAppointmentDay, TextView appointmentListItemAppointmentTime
            , TextView appointmentListItemAppointmentTimeMonth, TextView appointmentListItemAppointmentWeekday
            , TextView appointmentListItemDescription, View appointmentListItemLiAttendance, CircleImageView appointmentListItemOrgicon
            , LinearLayout appointmentListItemThumbnail
            , TextView appointmentListItemTitle, LinearLayout parentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appointmentListItemAppointmentDay = appointmentListItemAppointmentDay;
        this.appointmentListItemAppointmentTime = appointmentListItemAppointmentTime;
        this.appointmentListItemAppointmentTimeMonth = appointmentListItemAppointmentTimeMonth;
        this.appointmentListItemAppointmentWeekday = appointmentListItemAppointmentWeekday;
        this.appointmentListItemDescription = appointmentListItemDescription;
        this.appointmentListItemLiAttendance = appointmentListItemLiAttendance;
        this.appointmentListItemOrgicon = appointmentListItemOrgicon;
        this.appointmentListItemThumbnail = appointmentListItemThumbnail;
        this.appointmentListItemTitle = appointmentListItemTitle;
        this.parentLayout = parentLayout;
    }

    /**
     * A subclass supplies how the model is stored and pushed to the views; the annotation allows
     * null.
     */
    public abstract void setModel(@Nullable ScheduledRoomBookingDto model);

    @Nullable
    public ScheduledRoomBookingDto getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentScheduledRoombookingListItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil, which is null unless the
        // app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScheduledRoombookingListItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root; when it is false, root only
        // supplies layout params.
        return (FragmentScheduledRoombookingListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scheduled_roombooking_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentScheduledRoombookingListItemBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScheduledRoombookingListItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // With no parent, the root view gets no layout params from a container and is not attached
        // anywhere.
        return (FragmentScheduledRoombookingListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scheduled_roombooking_list_item
                , null
                , false, component);
    }

    public static FragmentScheduledRoombookingListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentScheduledRoombookingListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from
        // fragment_scheduled_roombooking_list_item.
        return (FragmentScheduledRoombookingListItemBinding) bind(component, view, R.layout.fragment_scheduled_roombooking_list_item);
    }
}
