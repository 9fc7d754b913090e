/*
 * Declares typed handles to the views of the dashboard appointment bottom sheet, including its
 * name, time and description text, deadline, three attendance toggles, invited-organisation chips
 * and comment input. Each field is final and assigned once in the protected constructor, which the
 * concrete subclass calls after resolving the views. The inflate overloads build the views from
 * the bottom sheet layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * view tree that already exists. Every overload that takes no component forwards to its
 * counterpart with DataBindingUtil's default component. The class declares no bindable variables,
 * so callers fill the views in code.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentDashboardAppointmentBottomSheetBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only generic View members such as visibility and size are reachable
     * here; the same holds for appointmentDetailsAttBar, divider1 and divider2.
     */
    @NonNull
    public final View appointmentAttBarLimit;
    @NonNull
    public final TextView appointmentDatetime;
    @NonNull
    public final TextView appointmentDescription;
    @NonNull
    public final View appointmentDetailsAttBar;
    @NonNull
    public final LinearLayout appointmentDetailsCommentSection;
    @NonNull
    public final TextView appointmentDetailsDeadline;
    @NonNull
    public final TextView appointmentDetailsEditDetails;
    /**
     * The only editable field in this binding; whatever the user types is read from it by callers,
     * since no variable is bound to it.
     */
    @NonNull
    public final EditText appointmentDetailsInputComment;
    @NonNull
    public final TextView appointmentName;
    @NonNull
    public final LinearLayout attendanceButtons;
    @NonNull
    public final LinearLayout attendancebarLayout;
    @NonNull
    public final ImageView commentIcon;
    /**
     * The three attendance ToggleButtons are independent fields; nothing in this class links their
     * checked states, so any mutual exclusion has to be kept by the code that uses them.
     */
    @NonNull
    public final ToggleButton compAttendanceButtonsButtonMaybe;
    @NonNull
    public final ToggleButton compAttendanceButtonsButtonNegative;
    @NonNull
    public final ToggleButton compAttendanceButtonsButtonPositive;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final ChipGroup invitedOrgsChipgroup;
    @NonNull
    public final LinearLayout invitedOrgsLayout;
    /**
     * Chip is a Material component; this field and openAppointmentDetailsGeneralBtn are separate
     * views of the same type, and the subclass takes them from different slots.
     */
    @NonNull
    public final Chip openAppointmentDetailsAttendanceBtn;
    @NonNull
    public final Chip openAppointmentDetailsGeneralBtn;
    @NonNull
    public final TextView replyFirstHeader;

    /**
     * Parameters arrive in alphabetical field order, not screen order, and the subclass must pass
     * them in exactly this sequence or views land in the wrong fields.
     */
    protected FragmentDashboardAppointmentBottomSheetBinding(Object bindingComponent, View root, int localFieldCount
        , View appointmentAttBarLimit
        , TextView appointmentDatetime
        , TextView appointmentDescription
        , View appointmentDetailsAttBar
        , LinearLayout appointmentDetailsCommentSection
        , TextView appointmentDetailsDeadline
        , TextView appointmentDetailsEditDetails
        , EditText appointmentDetailsInputComment
        , TextView appointmentName
        , LinearLayout attendanceButtons
        , LinearLayout attendancebarLayout
        , ImageView commentIcon
        , ToggleButton compAttendanceButtonsButtonMaybe
        , ToggleButton compAttendanceButtonsButtonNegative
        , ToggleButton compAttendanceButtonsButtonPositive
        , View divider1
        , View divider2
        , ChipGroup invitedOrgsChipgroup
        , LinearLayout invitedOrgsLayout
        , Chip openAppointmentDetailsAttendanceBtn
        , Chip openAppointmentDetailsGeneralBtn
        , TextView replyFirstHeader
        ) {
        // Must come first so the base class records the root and component before any field is
        // set.
        super(bindingComponent, root, localFieldCount);
        this.appointmentAttBarLimit = appointmentAttBarLimit;
        this.appointmentDatetime = appointmentDatetime;
        this.appointmentDescription = appointmentDescription;
        this.appointmentDetailsAttBar = appointmentDetailsAttBar;
        this.appointmentDetailsCommentSection = appointmentDetailsCommentSection;
        this.appointmentDetailsDeadline = appointmentDetailsDeadline;
        this.appointmentDetailsEditDetails = appointmentDetailsEditDetails;
        this.appointmentDetailsInputComment = appointmentDetailsInputComment;
        this.appointmentName = appointmentName;
        this.attendanceButtons = attendanceButtons;
        this.attendancebarLayout = attendancebarLayout;
        this.commentIcon = commentIcon;
        this.compAttendanceButtonsButtonMaybe = compAttendanceButtonsButtonMaybe;
        this.compAttendanceButtonsButtonNegative = compAttendanceButtonsButtonNegative;
        this.compAttendanceButtonsButtonPositive = compAttendanceButtonsButtonPositive;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.invitedOrgsChipgroup = invitedOrgsChipgroup;
        this.invitedOrgsLayout = invitedOrgsLayout;
        this.openAppointmentDetailsAttendanceBtn = openAppointmentDetailsAttendanceBtn;
        this.openAppointmentDetailsGeneralBtn = openAppointmentDetailsGeneralBtn;
        this.replyFirstHeader = replyFirstHeader;
    }

    /**
     * With attachToRoot true the sheet is added to root; with false, root only provides layout
     * parameters.
     */
    public static FragmentDashboardAppointmentBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
public static FragmentDashboardAppointmentBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout id producing a binding of this type; inflateInternal
        // itself returns the base ViewDataBinding.
        return (FragmentDashboardAppointmentBottomSheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    public static FragmentDashboardAppointmentBottomSheetBinding inflate(LayoutInflater inflater) {
        // Forwards with the default component and, in the overload it reaches, a null parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
public static FragmentDashboardAppointmentBottomSheetBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false attachToRoot yield a detached view tree without parent layout
        // parameters.
        return (FragmentDashboardAppointmentBottomSheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_bottom_sheet, null, false, bindingComponent);
    }
    public static FragmentDashboardAppointmentBottomSheetBinding bind(@NonNull View view) {
        // Wraps a view that was inflated elsewhere, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
public static FragmentDashboardAppointmentBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind checks the view against this layout id and returns the binding for it.
        return (FragmentDashboardAppointmentBottomSheetBinding)bind(bindingComponent, view, rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_bottom_sheet);
    }
}
