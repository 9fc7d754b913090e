/*
 * Declares the view handles and the view model slot for the room access creation layout: two
 * spinners with help icons, a mail text field with a checkbox, two list views with their texts and
 * sections, and a search box. The static inflate and bind overloads forward to deprecated twins
 * that supply the default binding component and pass the fragment_roomaccess_create layout id to
 * the base helpers. The concrete subclass implements setModel, which writes mModel, and getModel
 * reads it back.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel.CreateRoomAccessViewModel;

public abstract class FragmentRoomaccessCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accessModeHelp;

  @NonNull
  public final Spinner accessModeSpinner;

  @NonNull
  public final ImageView accessTypeHelp;

  @NonNull
  public final Spinner accessTypeSpinner;

  @NonNull
  public final AppCompatCheckBox btnUserAccessMailAccept;

  @NonNull
  public final ListView fCreateRoomAccessMemberList;

  @NonNull
  public final TextView fListHeader;

  @NonNull
  public final TextView fRoomaccessOrgListSearchNoData;

  @NonNull
  public final ListView fRoomaccessOrgListSearchresult;

  @NonNull
  public final LinearLayout roomAccessOrgLayout;

  @NonNull
  public final SearchView roomAccessOrgSearch;

  @NonNull
  public final LinearLayout roomAccessUserLayout;

  @NonNull
  public final EditText roomAccessUserMail;

  @NonNull
  public final ImageView userAccessMailHelp;

  /**
   * Holds the view model last given to setModel, or null before any call; subclasses write it and
   * getModel returns it as is.
   */
  @Bindable
  protected CreateRoomAccessViewModel mModel;

  /**
   * Each view argument is stored once in a final field, so the handles stay fixed for the life of
   * the binding.
   */
  protected FragmentRoomaccessCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accessModeHelp, Spinner accessModeSpinner,
      ImageView accessTypeHelp, Spinner accessTypeSpinner,
      AppCompatCheckBox btnUserAccessMailAccept, ListView fCreateRoomAccessMemberList,
      TextView fListHeader, TextView fRoomaccessOrgListSearchNoData,
      ListView fRoomaccessOrgListSearchresult, LinearLayout roomAccessOrgLayout,
      SearchView roomAccessOrgSearch, LinearLayout roomAccessUserLayout,
      EditText roomAccessUserMail, ImageView userAccessMailHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessModeHelp = accessModeHelp;
    this.accessModeSpinner = accessModeSpinner;
    this.accessTypeHelp = accessTypeHelp;
    this.accessTypeSpinner = accessTypeSpinner;
    this.btnUserAccessMailAccept = btnUserAccessMailAccept;
    this.fCreateRoomAccessMemberList = fCreateRoomAccessMemberList;
    this.fListHeader = fListHeader;
    this.fRoomaccessOrgListSearchNoData = fRoomaccessOrgListSearchNoData;
    this.fRoomaccessOrgListSearchresult = fRoomaccessOrgListSearchresult;
    this.roomAccessOrgLayout = roomAccessOrgLayout;
    this.roomAccessOrgSearch = roomAccessOrgSearch;
    this.roomAccessUserLayout = roomAccessUserLayout;
    this.roomAccessUserMail = roomAccessUserMail;
    this.userAccessMailHelp = userAccessMailHelp;
  }

  /**
   * Implementations store the model and schedule a rebind; a null model is allowed.
   */
  public abstract void setModel(@Nullable CreateRoomAccessViewModel model);

  @Nullable
  public CreateRoomAccessViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentRoomaccessCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, the usual path for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomaccessCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomaccessCreateBinding>inflateInternal(inflater, R.layout.fragment_roomaccess_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomaccessCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomaccessCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and without layout
    // parameters from a container.
    return ViewDataBinding.<FragmentRoomaccessCreateBinding>inflateInternal(inflater, R.layout.fragment_roomaccess_create, null, false, component);
  }

  public static FragmentRoomaccessCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomaccessCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call resolves the binding through the layout id, and the result is cast to
    // this form's binding type.
    return (FragmentRoomaccessCreateBinding)bind(component, view, R.layout.fragment_roomaccess_create);
  }
}
