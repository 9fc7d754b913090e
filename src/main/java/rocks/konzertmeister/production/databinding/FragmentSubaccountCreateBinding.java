/*
 * Gives typed access to the sub-account creation form in the fragment_subaccount_create layout,
 * and holds the CreateSubAccountViewModel the layout is bound to. The form has name, mail id and
 * password inputs, their icons, a help icon and a mail preview text. Instances come from an
 * inflate overload, which builds the view tree, or from bind, which wraps an existing one; each
 * passes this layout's resource id to the data binding library and casts the result. setModel is
 * abstract, so a subclass stores the model in mModel, and getModel returns whatever is stored.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel;

public abstract class FragmentSubaccountCreateBinding extends ViewDataBinding {
    @NonNull
    public final EditText subaccountCreateFirstname;
    @NonNull
    public final ImageView subaccountCreateFirstnameIcon;
    @NonNull
    public final EditText subaccountCreateLastname;
    @NonNull
    public final TextView subaccountCreateMailPreview;
    @NonNull
    public final EditText subaccountCreateMailid;
    @NonNull
    public final ImageView subaccountCreateMailidHelp;
    @NonNull
    public final ImageView subaccountCreateMailidIcon;
    @NonNull
    public final EditText subaccountCreatePassword;
    @NonNull
    public final ImageView subaccountCreatePasswordIcon;
    @NonNull
    public final EditText subaccountCreatePasswordRepeat;
    /**
     * Null until a subclass's setModel stores a model; getModel returns it unchanged.
     */
    @Bindable
    protected CreateSubAccountViewModel mModel;

    /**
     * Views are passed in and kept in declaration order. They are final, so a re-inflated layout
     * needs a new binding.
     */
    protected FragmentSubaccountCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText subaccountCreateFirstname, ImageView subaccountCreateFirstnameIcon
            , EditText subaccountCreateLastname, TextView subaccountCreateMailPreview
            , EditText subaccountCreateMailid, ImageView subaccountCreateMailidHelp
            , ImageView subaccountCreateMailidIcon, EditText subaccountCreatePassword
            , ImageView subaccountCreatePasswordIcon, EditText subaccountCreatePasswordRepeat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subaccountCreateFirstname = subaccountCreateFirstname;
        this.subaccountCreateFirstnameIcon = subaccountCreateFirstnameIcon;
        this.subaccountCreateLastname = subaccountCreateLastname;
        this.subaccountCreateMailPreview = subaccountCreateMailPreview;
        this.subaccountCreateMailid = subaccountCreateMailid;
        this.subaccountCreateMailidHelp = subaccountCreateMailidHelp;
        this.subaccountCreateMailidIcon = subaccountCreateMailidIcon;
        this.subaccountCreatePassword = subaccountCreatePassword;
        this.subaccountCreatePasswordIcon = subaccountCreatePasswordIcon;
        this.subaccountCreatePasswordRepeat = subaccountCreatePasswordRepeat;
    }

    /**
     * A subclass supplies how the model is stored and pushed to the form; the annotation allows
     * null.
     */
    public abstract void setModel(@Nullable CreateSubAccountViewModel model);

    @Nullable
    public CreateSubAccountViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentSubaccountCreateBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil, which is null unless the
        // app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSubaccountCreateBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentSubaccountCreateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subaccount_create, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSubaccountCreateBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSubaccountCreateBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Inflates without a parent, so the form's root gets no container layout params and is not
        // attached.
        return (FragmentSubaccountCreateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subaccount_create
                , null
                , false, component);
    }

    public static FragmentSubaccountCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubaccountCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_subaccount_create.
        return (FragmentSubaccountCreateBinding) bind(component, view, R.layout.fragment_subaccount_create);
    }
}
