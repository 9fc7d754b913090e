/*
 * Binds one MessageDto to a poll list row. The constructor lets mapBindings collect the row's
 * views into a 19-slot array, with tagged views in slots 0–6 and id-listed views in 7–18, hands
 * them to the superclass and schedules a first bind. setModel and setVariable store the model, set
 * a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the instance lock, reads six strings from the model and writes them into six TextViews.
 * The bitmask is the only state the setter and the binding pass share.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

/**
 * Shows sender, date, subject, body, deadline text and attached-files text of the model. The
 * adapter sets icons, visibilities and the answered text.
 */
public class FragmentPollListItemBindingImpl extends FragmentPollListItemBinding {

    /**
     * No layouts are included in this row, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; these views are only handed to the
        // superclass, and executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_avatar, 7);
        sViewsWithIds.put(R.id.incoming_layout, 8);
        sViewsWithIds.put(R.id.incoming_new, 9);
        sViewsWithIds.put(R.id.incoming_target_orgs, 10);
        sViewsWithIds.put(R.id.incoming_deadline_layout, 11);
        sViewsWithIds.put(R.id.incoming_deadline_icon, 12);
        sViewsWithIds.put(R.id.incoming_incognito_icon, 13);
        sViewsWithIds.put(R.id.incoming_publicresult_icon, 14);
        sViewsWithIds.put(R.id.incoming_files_attached_icon, 15);
        sViewsWithIds.put(R.id.answered_layout, 16);
        sViewsWithIds.put(R.id.answered_icon, 17);
        sViewsWithIds.put(R.id.answered_text, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentPollListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size, one slot for each index from 0 to 18, so any new entry in
        // sViewsWithIds needs an index below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentPollListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false. Each slot is cast
        // to the view type the superclass constructor expects, in that constructor's parameter
        // order; a slot holding another view type throws ClassCastException when the row is
        // created.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            );
        // mapBindings found these views by their tags, and the tags are cleared once the views are
        // held in fields.
        this.incomingDeadline.setTag(null);
        this.incomingFilesAttached.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textMessageIncoming.setTag(null);
        this.textMessageSender.setTag(null);
        this.textSubjectIncoming.setTag(null);
        // Links root to this binding, so a later lookup of the binding for the same view returns
        // this instance.
        setRootTag(root);
        // Marks everything dirty so the first pass fills the text views even if setModel is never
        // called; with no model, all six are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone already makes executeBindings refresh
                // every view, so a pending 0x1 bit is covered.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the id of the model variable; any other id is ignored and returns false so the
        // caller knows this layout has no such variable, and a value of another class fails the
        // cast.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.message.MessageDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.model.message.MessageDto Model) {
        // The field is written outside the lock and only the flag inside it. requestRebind
        // schedules executeBindings rather than running it, so several setModel calls before the
        // next pass end in a single bind.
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
            // Taking and clearing the bits in one locked step means a setModel from another thread
            // during this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSenderKmUserFullname = null;
        java.lang.String modelDisplayCreatedAt = null;
        java.lang.String modelSubject = null;
        java.lang.String modelBody = null;
        java.lang.String modelDisplayDeadlineText = null;
        java.lang.String modelDisplayNumberFilesAttached = null;
        // Read once, so all six getters see the same model even if setModel runs meanwhile.
        rocks.konzertmeister.production.model.message.MessageDto model = mModel;

        // For example, after only setModel the bits are 0x1, and 0x1 & 0x3 = 0x1, so the values
        // are read; a null model leaves all six strings null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.senderKmUserFullname
                    modelSenderKmUserFullname = model.getSenderKmUserFullname();
                    // read model.displayCreatedAt
                    modelDisplayCreatedAt = model.getDisplayCreatedAt();
                    // read model.subject
                    modelSubject = model.getSubject();
                    // read model.body
                    modelBody = model.getBody();
                    // read model.displayDeadlineText
                    modelDisplayDeadlineText = model.getDisplayDeadlineText();
                    // read model.displayNumberFilesAttached
                    modelDisplayNumberFilesAttached = model.getDisplayNumberFilesAttached();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips a view whose text already matches and shows a
            // null value as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessageSender, modelSenderKmUserFullname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDisplayCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubjectIncoming, modelSubject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessageIncoming, modelBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomingDeadline, modelDisplayDeadlineText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomingFilesAttached, modelDisplayNumberFilesAttached);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
