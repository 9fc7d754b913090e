/*
 * Declares the binding for the role list item layout: typed references to six of its views plus a
 * KmRoleDto model. Every inflate and bind overload ends in the data binding library with the
 * fragment_kmrole_list_item layout id, and the library returns the concrete subclass. The
 * overloads that take an explicit component are marked deprecated; the others pass the app-wide
 * default component.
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

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.roles.KmRoleDto;

public abstract class FragmentKmroleListItemBinding extends ViewDataBinding {

    @Bindable
    protected KmRoleDto mModel;

    public final TextView allMembersInfo;
    public final LinearLayout bodyLayout;
    public final TextView header;
    public final LinearLayout headerLayout;
    public final TextView inactive;
    public final TextView roleDetails;

    protected FragmentKmroleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView allMembersInfo, LinearLayout bodyLayout, TextView header, LinearLayout headerLayout,
        TextView inactive, TextView roleDetails) {
        // _localFieldCount is the number of observable slots the subclass will register; the
        // concrete class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.allMembersInfo = allMembersInfo;
        this.bodyLayout = bodyLayout;
        this.header = header;
        this.headerLayout = headerLayout;
        this.inactive = inactive;
        this.roleDetails = roleDetails;
    }

    /**
     * The concrete class stores the model and schedules a rebind of the header text.
     */
    public abstract void setModel(@Nullable KmRoleDto model);

    @Nullable
    public KmRoleDto getModel() {
        // Returns whatever was last passed to setModel, possibly null.
        return mModel;
    }

    @NonNull
    public static FragmentKmroleListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentKmroleListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentKmroleListItemBinding>inflateInternal(inflater, R.layout.fragment_kmrole_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentKmroleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentKmroleListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // No parent is given, so the root view is created detached and without parent-derived
        // layout parameters.
        return ViewDataBinding.<FragmentKmroleListItemBinding>inflateInternal(inflater, R.layout.fragment_kmrole_list_item, null, false, component);
    }

    public static FragmentKmroleListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentKmroleListItemBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // The view passed in must be the root of this layout, because the result is cast to this
        // binding type.
        return (FragmentKmroleListItemBinding)bind(component, view, R.layout.fragment_kmrole_list_item);
    }
}
