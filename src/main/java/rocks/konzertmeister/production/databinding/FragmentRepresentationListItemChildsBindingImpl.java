/*
 * Fills a child representation card from a RepresentationDto: the header shows the child's full
 * name and a second TextView shows the child's mail. setModel stores the DTO and marks bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings handles both through mask 0x3 and writes the two
 * texts together. The model is never registered as an observer, so edits inside the DTO appear
 * only after setModel is called again.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

@SuppressWarnings("unchecked")
public class FragmentRepresentationListItemChildsBindingImpl extends FragmentRepresentationListItemChildsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new android.util.SparseIntArray();
    // headerLayout and bodyLayout carry no expressions, so they reach slots 3 and 4 through this
    // map.
    sViewsWithIds.put(R.id.headerLayout, 3);
    sViewsWithIds.put(R.id.bodyLayout, 4);
  }

  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  @NonNull
  private final android.widget.TextView mboundView2;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRepresentationListItemChildsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: 0 is the CardView root, 1 the header, 2 the mail TextView, and 3 and 4 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentRepresentationListItemChildsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 0 observer slots, since nothing observable is bound.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        );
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
        // Replaces the initial all-ones value with the single bit that the 0x3 mask in
        // executeBindings covers.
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
    // Accepts only variable id 40 and returns false for any other id.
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
    // Unlike an observable model, the DTO is not passed to updateRegistration, so later changes
    // inside it are not tracked.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no slot is ever registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelChildFullName = null;
    java.lang.String modelChildMail = null;
    KmUserDto modelChild = null;
    rocks.konzertmeister.production.model.representation.RepresentationDto Model = mModel;

    // Runs for a new model (0x1) or a full invalidation (0x2). A null model or a null child yields
    // null for both strings, which clears both TextViews.
    if ((dirtyFlags & 0x3L) != 0) {


      // read Model.child
      modelChild = Model != null ? Model.getChild() : null;


      // read Model.child != null ? Model.child.fullName : null
      modelChildFullName = modelChild != null ? modelChild.getFullName() : null;
      // read Model.child != null ? Model.child.mail : null
      modelChildMail = modelChild != null ? modelChild.getMail() : null;
    }
    // The same mask is repeated, so the name and mail are always written together.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, modelChildFullName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelChildMail);
    }
  }
}
