/*
 * Declares the binding for the user list item layout: an avatar, title and status texts and a
 * clickable icon, plus a KmUserDto model. Every inflate and bind overload ends in the data binding
 * library with the fragment_kmuser_list_item_mvvm layout id. The overloads that take a component
 * are marked deprecated; the others pass the default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.user.KmUserDto;

public abstract class FragmentKmuserListItemMvvmBinding extends ViewDataBinding {

    @Bindable
    protected KmUserDto mModel;

    public final ImageView clickable;
    public final TextView kmuserListItemStatus;
    public final TextView kmuserListItemTitle;
    public final CircleImageView userAvatar;

    protected FragmentKmuserListItemMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView clickable, TextView kmuserListItemStatus, TextView kmuserListItemTitle, CircleImageView userAvatar) {
        // _localFieldCount is the number of observable slots the subclass registers; the concrete
        // class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clickable = clickable;
        this.kmuserListItemStatus = kmuserListItemStatus;
        this.kmuserListItemTitle = kmuserListItemTitle;
        this.userAvatar = userAvatar;
    }

    /**
     * The concrete setter only stores the model and triggers no view update.
     */
    public abstract void setModel(@Nullable KmUserDto model);

    @Nullable
    public KmUserDto getModel() {
        // Returns the last model set, possibly null.
        return mModel;
    }

    @NonNull
    public static FragmentKmuserListItemMvvmBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentKmuserListItemMvvmBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentKmuserListItemMvvmBinding>inflateInternal(inflater, R.layout.fragment_kmuser_list_item_mvvm, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentKmuserListItemMvvmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentKmuserListItemMvvmBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the root view itself.
        return ViewDataBinding.<FragmentKmuserListItemMvvmBinding>inflateInternal(inflater, R.layout.fragment_kmuser_list_item_mvvm, null, false, component);
    }

    public static FragmentKmuserListItemMvvmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentKmuserListItemMvvmBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // The view must be the root of this layout, because the result is cast to this binding
        // type.
        return (FragmentKmuserListItemMvvmBinding)bind(component, view, R.layout.fragment_kmuser_list_item_mvvm);
    }
}
