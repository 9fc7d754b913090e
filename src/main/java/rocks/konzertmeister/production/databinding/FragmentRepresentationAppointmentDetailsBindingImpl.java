/*
 * Maps the inflated appointment-details hierarchy onto the typed fields, copies three strings from
 * the AppointmentDto into text views and passes the same model to the included attendance-buttons
 * binding. Pending work is kept in the mDirtyFlags bit set: setModel sets 0x2, a change reported
 * by the nested binding sets 0x1, and invalidateAll replaces all bits with 0x4. Each of these
 * writes requests a rebind. executeBindings then takes and clears the flags under the instance
 * lock and refreshes only what the bits ask for. The nested binding gets the same lifecycle owner
 * and invalidation as this one.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentRepresentationAppointmentDetailsBindingImpl extends FragmentRepresentationAppointmentDetailsBinding {

  /**
   * Records which container holds an included layout and which slot of the bindings array receives
   * the included binding.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots in the bindings array so that mapBindings can place views found by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 40 is the length of the bindings array and matches the 40 passed to mapBindings; every slot
    // index used below must stay under it.
    sIncludes = new ViewDataBinding.IncludedLayouts(40);
    // The container in slot 1 includes one layout, comp_binding_attendance_buttons, and its
    // binding goes into slot 5, which the constructor later casts to
    // CompBindingAttendanceButtonsBinding.
    sIncludes.setIncludes(1, 
            new String[] {"comp_binding_attendance_buttons"},
            new int[] {5},
            new int[] {R.layout.comp_binding_attendance_buttons});
    // Views found by id take slots 6 to 39. Slots 0 to 5 are filled another way: 0 is the root
    // ScrollView, 1 the inner LinearLayout, 2 to 4 the three text views this binding writes to,
    // and 5 the included binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reply_first_header, 6);
    sViewsWithIds.put(R.id.appointment_details_deadline, 7);
    sViewsWithIds.put(R.id.appointment_details_edit_details, 8);
    sViewsWithIds.put(R.id.invited_orgs_layout, 9);
    sViewsWithIds.put(R.id.invited_orgs_chipgroup, 10);
    sViewsWithIds.put(R.id.appointment_details_comment_section, 11);
    sViewsWithIds.put(R.id.comment_icon, 12);
    sViewsWithIds.put(R.id.appointment_details_input_comment, 13);
    sViewsWithIds.put(R.id.appointment_details_name_icon, 14);
    sViewsWithIds.put(R.id.appointment_details_date_icon, 15);
    sViewsWithIds.put(R.id.appointment_details_output_date, 16);
    sViewsWithIds.put(R.id.appointment_details_output_date_open_external, 17);
    sViewsWithIds.put(R.id.appointment_details_tags_layout, 18);
    sViewsWithIds.put(R.id.appointment_details_tags_icon, 19);
    sViewsWithIds.put(R.id.appointment_details_tags_group, 20);
    sViewsWithIds.put(R.id.appointment_details_location_layout, 21);
    sViewsWithIds.put(R.id.appointment_details_location_icon, 22);
    sViewsWithIds.put(R.id.appointment_details_location_name, 23);
    sViewsWithIds.put(R.id.appointment_details_location_open_external, 24);
    sViewsWithIds.put(R.id.google_services_not_available_layout, 25);
    sViewsWithIds.put(R.id.appointment_details_location_not_enabled, 26);
    sViewsWithIds.put(R.id.btn_enable_google_services, 27);
    sViewsWithIds.put(R.id.appointment_details_location_preview, 28);
    sViewsWithIds.put(R.id.appointment_details_org_icon, 29);
    sViewsWithIds.put(R.id.appointment_details_output_org, 30);
    sViewsWithIds.put(R.id.appointment_details_type_icon, 31);
    sViewsWithIds.put(R.id.appointment_details_output_type, 32);
    sViewsWithIds.put(R.id.appointment_details_description_section, 33);
    sViewsWithIds.put(R.id.appointment_details_description_icon, 34);
    sViewsWithIds.put(R.id.appointment_details_attendance_limit_section, 35);
    sViewsWithIds.put(R.id.appointment_details_attendance_limit_icon, 36);
    sViewsWithIds.put(R.id.appointment_details_attendance_limit_description, 37);
    sViewsWithIds.put(R.id.appointment_details_creator_section, 38);
    sViewsWithIds.put(R.id.appointment_details_creator_icon, 39);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentRepresentationAppointmentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the hierarchy once and fills an Object[40] with the root, the tagged
    // views, the id views and the included binding, in the slots set up above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }
  private FragmentRepresentationAppointmentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed field, replyButtonsComp, with local field id 0. The casts must
    // follow the superclass parameter order. For example, appointmentDetailsCreatorText is slot 4,
    // appointmentDetailsOutputDescription is slot 3 and appointmentDetailsOutputName is slot 2.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[37]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.TextView) bindings[8]
        , (android.widget.EditText) bindings[13]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[26]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[32]
        , (com.google.android.material.chip.ChipGroup) bindings[20]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[31]
        , (com.google.android.material.chip.Chip) bindings[27]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[25]
        , (com.google.android.material.chip.ChipGroup) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (rocks.konzertmeister.production.databinding.CompBindingAttendanceButtonsBinding) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the marker tags on the views this binding writes to, now that mapping has resolved
    // them into fields.
    this.appointmentDetailsCreatorText.setTag(null);
    this.appointmentDetailsOutputDescription.setTag(null);
    this.appointmentDetailsOutputName.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers the nested binding as observed field 0, so that its changes come back through
    // onFieldChange.
    setContainedBinding(this.replyButtonsComp);
    // Stores this binding on the root view, which is how the static bind(view) finds an existing
    // binding.
    setRootTag(root);
    // Ensures the first layout pass shows bound values even if setModel is never called; the model
    // is then null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    replyButtonsComp.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (replyButtonsComp.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (40 == variableId) {
      setModel((rocks.konzertmeister.production.model.appointment.AppointmentDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model, sets bit 0x2 under the lock, tells property observers that variable 40
   * changed and schedules a rebind. Passing the same object again still triggers a full refresh.
   */
  public void setModel(@Nullable rocks.konzertmeister.production.model.appointment.AppointmentDto Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    replyButtonsComp.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeReplyButtonsComp((rocks.konzertmeister.production.databinding.CompBindingAttendanceButtonsBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 stands for a general change of the nested binding. It sets bit 0x1 and returns true
   * so that the base class schedules a rebind; other field ids are ignored.
   */
  private boolean onChangeReplyButtonsComp(rocks.konzertmeister.production.databinding.CompBindingAttendanceButtonsBinding ReplyButtonsComp, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelDescription = null;
    rocks.konzertmeister.production.model.appointment.AppointmentDto model = mModel;
    java.lang.String modelName = null;
    java.lang.String modelCreatorName = null;

    // 0x6 covers model changes (0x2) and full invalidation (0x4). After construction the flags are
    // 0x4: 0x4 & 0x6 = 4, so everything refreshes. A change from the nested binding alone gives
    // 0x1 & 0x6 = 0, so the text views are skipped.
    if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the three strings stay null, and those nulls are still written to
            // the views below.
            if (model != null) {
                // read model.description
                modelDescription = model.getDescription();
                // read model.name
                modelName = model.getName();
                // read model.creatorName
                modelCreatorName = model.getCreatorName();
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentDetailsCreatorText, modelCreatorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentDetailsOutputDescription, modelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentDetailsOutputName, modelName);

        // The nested binding receives the model only inside this block, so it updates when the
        // model changes or everything is invalidated, not on its own change bit.
        this.replyButtonsComp.setModel(model);
    }
    // Runs on every pass, whatever the bits, so pending work in the nested binding, including a
    // 0x1 change, is flushed together with this binding.
    executeBindingsOn(replyButtonsComp);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): replyButtonsComp
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
