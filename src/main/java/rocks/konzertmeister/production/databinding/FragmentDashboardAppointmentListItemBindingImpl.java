/*
 * Wires the row's root layout, a text view, the icon and the appointment list from one mapped
 * array, and writes the parent organisation's name from the model into the text view. setModel or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind; executeBindings later takes and
 * clears those bits under the object lock and updates the text only when a relevant bit is set.
 * The model is not registered for change notifications, so edits inside it reach the screen only
 * after another setModel or invalidateAll.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentDashboardAppointmentListItemBindingImpl extends FragmentDashboardAppointmentListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: slot 0 is the root and slot 1 the text view,
    // which carries the binding expression, so ids start at slot 2 and mapBindings is asked for
    // four slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.org_list_item_icon, 2);
    sViewsWithIds.put(R.id.appoinmentList, 3);
  }
  // views
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.TextView mboundView1;

  public FragmentDashboardAppointmentListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentDashboardAppointmentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags mapBindings used to locate these views, once they have been assigned.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the all-ones starting value; bit 0x2 lies inside the
        // 0x3 mask checked in executeBindings, so the text is rebound even when no model has been
        // set.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 40 is accepted, the same id setModel reports through notifyPropertyChanged;
    // any other id returns false to signal that the variable does not belong to this layout.
    if (40 == variableId) {
      setModel((rocks.konzertmeister.production.model.dashboard.DashboardOrgAppointmentsDto) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(rocks.konzertmeister.production.model.dashboard.DashboardOrgAppointmentsDto Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 marks the model dirty; holding the lock keeps this OR from being lost against
      // executeBindings clearing the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and resets the flags in one locked step, so a change that arrives while
      // the views are being updated sets a new bit and schedules another pass instead of being
      // wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    rocks.konzertmeister.production.model.dashboard.DashboardOrgAppointmentsDto model = mModel;
    java.lang.String modelParentOrgName = null;
    rocks.konzertmeister.production.model.org.OrgDto modelParentOrg = null;

    // Example: after setModel the snapshot is 0x1, and 0x1 & 0x3 is 1, so the name is read; a null
    // model or a null parent org leaves the name null, and the text view is set to null.
    if ((dirtyFlags & 0x3L) != 0) {



            if (model != null) {
                // read model.parentOrg
                modelParentOrg = model.getParentOrg();
            }


            if (modelParentOrg != null) {
                // read model.parentOrg.name
                modelParentOrgName = modelParentOrg.getName();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelParentOrgName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
