/*
 * Implements the parent message row binding: it looks up every view of the row once, then copies a
 * message's date, body, sender and subject into them whenever the model changes. A bitmask of
 * dirty flags, guarded by the instance lock, records that a rebind is needed. setModel and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears the bits
 * before it writes the views. The constructor ends with invalidateAll, so a first pass runs even
 * before any model is set, and it binds null texts.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentMessageListItemParentBindingImpl extends FragmentMessageListItemParentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: these four views are found by id and land in
     * slots 6 to 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.incoming_layout, 6);
        sViewsWithIds.put(R.id.incoming_new, 7);
        sViewsWithIds.put(R.id.text_message_incoming_answer_count, 8);
        sViewsWithIds.put(R.id.text_parent_message_answer_title, 9);
    }
    /**
     * The root row and the date text are kept private. Of the two, only mboundView5 receives bound
     * text.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentMessageListItemParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, one slot per tracked view, and the private
        // constructor then casts each slot to its concrete view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMessageListItemParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which matches onFieldChange ignoring every change.
        // Slot order follows the layout: 1 avatar, 2 sender, 3 subject, 4 body, 5 date, and 6 to 9
        // from sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of the views that receive bound values once they have been located,
        // leaving those tags free for other use.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textMessageIncoming.setTag(null);
        this.textMessageSender.setTag(null);
        this.textSubjectIncoming.setTag(null);
        this.userAvatar.setTag(null);
        // Stores this binding on the root view so that bind can return it for the same view later.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 1 instead of ORing it in. The 0x3 mask in
                // executeBindings covers this bit, so every text is rewritten.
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

    /**
     * Only variable id 40 is taken, as the model. Any other id returns false so the caller knows
     * the value was not used, and a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.message.MessageDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.model.message.MessageDto Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 marks the model as dirty. The lock keeps this OR from racing with
            // executeBindings clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear about the change before the views are rebound.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one step means a setModel that arrives during this
        // pass sets fresh bits and gets its own pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBody = null;
        java.lang.String modelSubject = null;
        java.lang.String modelSenderKmUserFullname = null;
        java.lang.String modelDisplayCreatedAt = null;
        // Reading mModel once keeps all four texts from the same message, even if setModel runs at
        // the same time.
        rocks.konzertmeister.production.model.message.MessageDto model = mModel;

        // The 0x3 mask covers both the model bit and the invalidate bit. For example, after
        // setModel the flags are 0x1, and 0x1 & 0x3 = 1, so the texts are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null, and the views are then set from null.
                if (model != null) {
                    // read model.body
                    modelBody = model.getBody();
                    // read model.subject
                    modelSubject = model.getSubject();
                    // read model.senderKmUserFullname
                    modelSenderKmUserFullname = model.getSenderKmUserFullname();
                    // read model.displayCreatedAt
                    modelDisplayCreatedAt = model.getDisplayCreatedAt();
                }
        }
        // One mask check drives every write, so a new model rewrites all four texts and the avatar
        // tooltip together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelDisplayCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessageIncoming, modelBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessageSender, modelSenderKmUserFullname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubjectIncoming, modelSubject);
            // tooltips need API 26
            if (getBuildSdkInt() >= 26) {
                // The avatar shows the sender's full name as its tooltip.
                this.userAvatar.setTooltipText(modelSenderKmUserFullname);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.null
    flag mapping end*/
}
