/*
 * Finds all twenty-five dashboard views in one pass and hands them to the parent constructor in
 * its parameter order. The layout binds no variables, so no update has anything to write. The
 * dirty-flag bookkeeping still runs: invalidateAll sets one bit and requests a rebind, and
 * executeBindings only clears the flags.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 holds the SwipeRefreshLayout root, which is why it has no entry; ids fill slots 1 to
    // 24, so mapBindings is asked for 25 slots, and every index read in the constructor must match
    // this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress, 1);
    sViewsWithIds.put(R.id.deadline_header, 2);
    sViewsWithIds.put(R.id.deadline_list, 3);
    sViewsWithIds.put(R.id.deadline_no_data, 4);
    sViewsWithIds.put(R.id.divider1, 5);
    sViewsWithIds.put(R.id.upcoming_header, 6);
    sViewsWithIds.put(R.id.openAppointmentList, 7);
    sViewsWithIds.put(R.id.upcomingAppointmentList, 8);
    sViewsWithIds.put(R.id.divider2, 9);
    sViewsWithIds.put(R.id.open_poll_header, 10);
    sViewsWithIds.put(R.id.open_poll_list, 11);
    sViewsWithIds.put(R.id.open_poll_no_data, 12);
    sViewsWithIds.put(R.id.divider3, 13);
    sViewsWithIds.put(R.id.poll_header, 14);
    sViewsWithIds.put(R.id.openPollListBtn, 15);
    sViewsWithIds.put(R.id.poll_list, 16);
    sViewsWithIds.put(R.id.divider4, 17);
    sViewsWithIds.put(R.id.message_header, 18);
    sViewsWithIds.put(R.id.openMessageList, 19);
    sViewsWithIds.put(R.id.message_list, 20);
    sViewsWithIds.put(R.id.divider5, 21);
    sViewsWithIds.put(R.id.notification_header, 22);
    sViewsWithIds.put(R.id.openNotificationList, 23);
    sViewsWithIds.put(R.id.notification_list, 24);
  }

  public FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order; for example, divider1 to
    // divider5 come from slots 5, 9, 13, 17 and 21. A local field count of zero means no
    // observable is ever registered, which matches the empty onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.google.android.material.chip.Chip) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[21]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.LinearLayout) bindings[22]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (com.google.android.material.chip.Chip) bindings[7]
        , (com.google.android.material.chip.Chip) bindings[19]
        , (com.google.android.material.chip.Chip) bindings[23]
        , (android.widget.TextView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (com.google.android.material.chip.Chip) bindings[15]
        , (com.google.android.material.chip.Chip) bindings[12]
        , (android.widget.LinearLayout) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        );
    // Only the root needs its tag cleared; every other view is found through its id in
    // sViewsWithIds.
    this.swiperefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This single bit is the only flag the binding uses; it keeps hasPendingBindings true
        // until the next executeBindings runs.
        mDirtyFlags = 0x1L;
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
    // Returns true for every id and stores nothing, since the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass: hasPendingBindings turns false, and the views keep
    // whatever the fragment code put into them.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
