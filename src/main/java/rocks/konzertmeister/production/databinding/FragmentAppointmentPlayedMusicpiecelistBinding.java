/*
 * Declares the typed view handles for the played music piece list layout and the static ways to
 * obtain them. The inflate overloads pass this layout's id to ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view that already exists. Each overload without a component argument
 * forwards to its counterpart with DataBindingUtil's default component. The concrete subclass
 * below resolves the four views and hands them to the protected constructor.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentAppointmentPlayedMusicpiecelistBinding extends ViewDataBinding {
    @NonNull
    public final TextView noData;
    @NonNull
    public final RecyclerView playedAppointmentMusicpiecelist;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    /**
     * localFieldCount is the number of observed fields the base class tracks; the subclass passes
     * 0 because nothing here is observed.
     */
    protected FragmentAppointmentPlayedMusicpiecelistBinding(Object bindingComponent, View root, int localFieldCount
        , TextView noData
        , RecyclerView playedAppointmentMusicpiecelist
        , ProgressBar progress
        , SwipeRefreshLayout swiperefresh
        ) {
        // The superclass constructor must run before the final view fields can be assigned, as
        // Java requires.
        super(bindingComponent, root, localFieldCount);
        this.noData = noData;
        this.playedAppointmentMusicpiecelist = playedAppointmentMusicpiecelist;
        this.progress = progress;
        this.swiperefresh = swiperefresh;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FragmentAppointmentPlayedMusicpiecelistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
public static FragmentAppointmentPlayedMusicpiecelistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout id maps to a subclass of this type; passing
        // another layout's id would fail at runtime.
        return (FragmentAppointmentPlayedMusicpiecelistBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_appointment_played_musicpiecelist, root, attachToRoot, bindingComponent);
    }
    public static FragmentAppointmentPlayedMusicpiecelistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
public static FragmentAppointmentPlayedMusicpiecelistBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false leave the view detached and without parent layout parameters.
        return (FragmentAppointmentPlayedMusicpiecelistBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, rocks.konzertmeister.production.R.layout.fragment_appointment_played_musicpiecelist, null, false, bindingComponent);
    }
    /**
     * For a view that was inflated without data binding, such as one a fragment already created.
     */
    public static FragmentAppointmentPlayedMusicpiecelistBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
public static FragmentAppointmentPlayedMusicpiecelistBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the base bind(Object, View, int), which checks the view against this layout id
        // before building the binding.
        return (FragmentAppointmentPlayedMusicpiecelistBinding)bind(bindingComponent, view, rocks.konzertmeister.production.R.layout.fragment_appointment_played_musicpiecelist);
    }
}
