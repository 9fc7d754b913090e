/*
 * Wraps the inflated action-log list item layout: it exposes the remind icon as a field and holds
 * an ActionLogDto model for display. Every static inflate and bind overload ends in
 * ViewDataBinding with this layout id and casts the result to this type. Callers then pass data
 * through setModel, whose implementation stores it in mModel and schedules a rebind.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.actionlog.ActionLogDto;

/**
 * An inflated binding class.
 */
public abstract class FragmentActionlogListItemBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the implementation found by its id, and never
     * reassigned.
     */
    @NonNull
    public final ImageView appointmentDetailsActionlogRemindIcon;

    /**
     * getModel returns this field unchanged, so it stays null until setModel has stored a model.
     */
    @Bindable
    protected ActionLogDto mModel;

    protected FragmentActionlogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView appointmentDetailsActionlogRemindIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appointmentDetailsActionlogRemindIcon = appointmentDetailsActionlogRemindIcon;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so the texts
     * refresh on the next binding pass, not at once.
     */
    public abstract void setModel(@Nullable ActionLogDto model);

    @Nullable
    public ActionLogDto getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentActionlogListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_actionlog_list_item, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentActionlogListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return (FragmentActionlogListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_actionlog_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentActionlogListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_actionlog_list_item, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentActionlogListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated view stays detached and its root layout parameters are not
        // resolved against any container.
        return (FragmentActionlogListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_actionlog_list_item, null, false, component);
    }

    /**
     * The view must be the root of a fragment_actionlog_list_item layout, or the cast in the
     * overload below does not hold.
     */
    public static FragmentActionlogListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentActionlogListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentActionlogListItemBinding)bind(component, view, R.layout.fragment_actionlog_list_item);
    }
}
