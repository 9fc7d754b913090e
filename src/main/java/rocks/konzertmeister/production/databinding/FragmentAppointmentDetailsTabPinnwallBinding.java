/*
 * Wraps the fragment_appointment_details_tab_pinnwall layout and exposes eight of its views: a
 * RecyclerView, an answer input with its send icon and surrounding layouts, an empty-state text, a
 * progress bar and a SwipeRefreshLayout. It holds a PinnwallViewModel in mModel, and the concrete
 * subclass supplies setModel. Every inflate and bind overload ends in ViewDataBinding with this
 * layout id, uses DataBindingUtil's default component when none is given, and casts the result to
 * this type.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallViewModel;

/**
 * An inflated binding class.
 */
public abstract class FragmentAppointmentDetailsTabPinnwallBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView answerlist;
    @NonNull
    public final LinearLayout messageAnswerSendLayout;
    @NonNull
    public final ImageView messageDetailsAnswerSend;
    @NonNull
    public final EditText messageDetailsAnswerTextInput;
    @NonNull
    public final LinearLayout messageDetailsPollAnswerFreetextLayout;
    @NonNull
    public final TextView noData;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    /**
     * Holds the model read by the layout's bindings; getModel returns it unchanged.
     */
    @Bindable
    protected PinnwallViewModel mModel;

    /**
     * The subclass passes the views in exactly this parameter order; two parameters share the
     * LinearLayout type, so swapping them would still compile but bind the wrong views.
     */
    protected FragmentAppointmentDetailsTabPinnwallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView answerlist, LinearLayout messageAnswerSendLayout, ImageView messageDetailsAnswerSend,
            EditText messageDetailsAnswerTextInput, LinearLayout messageDetailsPollAnswerFreetextLayout,
            TextView noData, ProgressBar progress, SwipeRefreshLayout swiperefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerlist = answerlist;
        this.messageAnswerSendLayout = messageAnswerSendLayout;
        this.messageDetailsAnswerSend = messageDetailsAnswerSend;
        this.messageDetailsAnswerTextInput = messageDetailsAnswerTextInput;
        this.messageDetailsPollAnswerFreetextLayout = messageDetailsPollAnswerFreetextLayout;
        this.noData = noData;
        this.progress = progress;
        this.swiperefresh = swiperefresh;
    }

    /**
     * Subclasses decide how the model is stored and when the views refresh.
     */
    public abstract void setModel(@Nullable PinnwallViewModel model);

    /**
     * Returns whatever the subclass last wrote to mModel, or null if nothing has been stored.
     */
    @Nullable
    public PinnwallViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentAppointmentDetailsTabPinnwallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_details_tab_pinnwall, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentAppointmentDetailsTabPinnwallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the tree is added to root; with false, root only supplies layout
        // parameters.
        return (FragmentAppointmentDetailsTabPinnwallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_appointment_details_tab_pinnwall, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAppointmentDetailsTabPinnwallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_details_tab_pinnwall, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentAppointmentDetailsTabPinnwallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated view stays detached and its root layout parameters are not
        // resolved against a container.
        return (FragmentAppointmentDetailsTabPinnwallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_appointment_details_tab_pinnwall, null, false, component);
    }

    /**
     * The view must be the root of this layout, or the cast in the overload below does not hold.
     */
    public static FragmentAppointmentDetailsTabPinnwallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentAppointmentDetailsTabPinnwallBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an existing view tree instead of inflating a new one.
        return (FragmentAppointmentDetailsTabPinnwallBinding)bind(component, view, R.layout.fragment_appointment_details_tab_pinnwall);
    }
}
