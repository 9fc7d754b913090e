/*
 * Holds typed references to the member-with-role list screen's views: a filter button and text
 * field, a recycler list inside a swipe-refresh layout, a progress bar, a no-data text and a
 * floating action button. There is no bound variable, so there is no model getter or setter. Every
 * inflate and bind overload resolves to the fragment_memberwithrolelist layout id through the data
 * binding library.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rocks.konzertmeister.production.R;

public abstract class FragmentMemberwithrolelistBinding extends ViewDataBinding {

    public final ImageView btnFilter;
    public final FloatingActionButton fabRoomlistCreate;
    public final EditText filter;
    public final LinearLayout filterLayout;
    public final RecyclerView memberwithrolelist;
    public final TextView noData;
    public final ProgressBar progress;
    public final SwipeRefreshLayout swiperefresh;

    protected FragmentMemberwithrolelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnFilter, FloatingActionButton fabRoomlistCreate, EditText filter, LinearLayout filterLayout,
        RecyclerView memberwithrolelist, TextView noData, ProgressBar progress,
        SwipeRefreshLayout swiperefresh) {
        // _localFieldCount comes from the concrete subclass, which registers any observable slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFilter = btnFilter;
        this.fabRoomlistCreate = fabRoomlistCreate;
        this.filter = filter;
        this.filterLayout = filterLayout;
        this.memberwithrolelist = memberwithrolelist;
        this.noData = noData;
        this.progress = progress;
        this.swiperefresh = swiperefresh;
    }

    @NonNull
    public static FragmentMemberwithrolelistBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component; the component overload is marked
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMemberwithrolelistBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentMemberwithrolelistBinding>inflateInternal(inflater, R.layout.fragment_memberwithrolelist, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMemberwithrolelistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberwithrolelistBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // No parent is given, so the caller must attach the returned root view.
        return ViewDataBinding.<FragmentMemberwithrolelistBinding>inflateInternal(inflater, R.layout.fragment_memberwithrolelist, null, false, component);
    }

    public static FragmentMemberwithrolelistBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberwithrolelistBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // The view must be the root of this layout, because the result is cast to this binding
        // type.
        return (FragmentMemberwithrolelistBinding)bind(component, view, R.layout.fragment_memberwithrolelist);
    }
}
