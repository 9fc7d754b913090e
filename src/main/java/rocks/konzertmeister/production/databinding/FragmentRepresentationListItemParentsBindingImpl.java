/*
 * Fills a parent representation card from a RepresentationDto: the header gets the parent's full
 * name, a second TextView gets the parent's mail, and bodyLayoutParentOrgName gets the DTO's
 * parent org name. setModel marks bit 0x1 and invalidateAll sets 0x2, and executeBindings handles
 * both through mask 0x3. The model is not observed, so DTO changes show only after setModel is
 * called again.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.representation.RepresentationDto;

@SuppressWarnings("unchecked")
public class FragmentRepresentationListItemParentsBindingImpl extends FragmentRepresentationListItemParentsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new android.util.SparseIntArray();
    // Views without expressions: the two layouts and mode_icon land in slots 4, 6 and 5. The icon
    // is only looked up here and never given a value.
    sViewsWithIds.put(R.id.headerLayout, 4);
    sViewsWithIds.put(R.id.mode_icon, 5);
    sViewsWithIds.put(R.id.bodyLayout, 6);
  }

  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  @NonNull
  private final android.widget.TextView mboundView2;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRepresentationListItemParentsBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: 0 is the CardView root, 1 the header, 2 the mail TextView, 3 the org name, and 4 to
    // 6 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentRepresentationListItemParentsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 0 observer slots; onFieldChange below therefore always returns false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        );
    this.bodyLayoutParentOrgName.setTag(null);
    this.header.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 falls under the 0x3 mask, so a full invalidation writes all three texts.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 40 is accepted; other ids return false.
    boolean variableSet = true;
    // 40: model
    if (40 == variableId) {
      setModel((rocks.konzertmeister.production.model.representation.RepresentationDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable RepresentationDto Model) {
    // The model is not passed to updateRegistration, so nothing inside it is tracked.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelParentOrgName = null;
    java.lang.String modelParentMail = null;
    rocks.konzertmeister.production.model.representation.RepresentationDto Model = mModel;
    java.lang.String modelParentFullName = null;
    rocks.konzertmeister.production.model.user.KmUserDto modelParent = null;

    // Runs for a new model (0x1) or a full invalidation (0x2).
    if ((dirtyFlags & 0x3L) != 0) {


      // The org name comes straight from the DTO, so it is shown even when the parent user is
      // null. A null model leaves all three strings null and clears the TextViews.
      if (Model != null) {
        // read Model.parentOrgName
        modelParentOrgName = Model.getParentOrgName();
        // read Model.parent
        modelParent = Model.getParent();
      }


      // read Model.parent != null ? Model.parent.mail : null
      modelParentMail = modelParent != null ? modelParent.getMail() : null;
      // read Model.parent != null ? Model.parent.fullName : null
      modelParentFullName = modelParent != null ? modelParent.getFullName() : null;
    }
    // All three texts are written together under the same mask.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyLayoutParentOrgName, modelParentOrgName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, modelParentFullName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelParentMail);
    }
  }
}
