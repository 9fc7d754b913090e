/*
 * Gives typed access to the two views of the fragment_select_suborg_group layout, a list and a
 * progress bar, and declares no model variable. The inflate overloads build the view tree from
 * that layout, and bind wraps an existing one. Each overload passes this layout's resource id to
 * the data binding library and casts the result to this type.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public abstract class FragmentSelectSuborgGroupBinding extends ViewDataBinding {
    @NonNull
    public final ListView fragmentSuborgGroupList;
    @NonNull
    public final ProgressBar progress;

    /**
     * Keeps the views found in the inflated tree in final fields, fixed for the binding's
     * lifetime.
     */
    protected FragmentSelectSuborgGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView fragmentSuborgGroupList, ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentSuborgGroupList = fragmentSuborgGroupList;
        this.progress = progress;
    }

    @NonNull
    public static FragmentSelectSuborgGroupBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSelectSuborgGroupBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root; when it is false, root only
        // supplies layout params.
        return (FragmentSelectSuborgGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_suborg_group, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSelectSuborgGroupBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSelectSuborgGroupBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        return (FragmentSelectSuborgGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_suborg_group
                , null
                , false, component);
    }

    public static FragmentSelectSuborgGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectSuborgGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_select_suborg_group.
        return (FragmentSelectSuborgGroupBinding) bind(component, view, R.layout.fragment_select_suborg_group);
    }
}
