/*
 * Binds a poll-result view model to a layout with four text views for the numeric sum, average,
 * minimum and maximum, plus other views found by ID. setModel registers the model in listener slot
 * 0 and marks it dirty. onFieldChange turns a change callback from the model or from one of its
 * four ObservableFields into a bit in mDirtyFlags. executeBindings takes a snapshot of those bits
 * and clears them, then re-reads only the affected fields, moves listeners onto the current
 * ObservableField instances and writes the strings into the four TextViews. Every read and write
 * of mDirtyFlags inside these methods happens under synchronized(this).
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentMessageDetailsTabPollresultBindingImpl extends FragmentMessageDetailsTabPollresultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array that mapBindings fills. Slots 0 to 6 are
        // not listed here, and the constructor clears the tags of several of those views after
        // mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.poll_result_bar_statistics, 7);
        sViewsWithIds.put(R.id.poll_result_bar_yesno, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.poll_result_bar_yesno_layout, 10);
        sViewsWithIds.put(R.id.poll_result_bar_yesno_no_data, 11);
        sViewsWithIds.put(R.id.poll_result_numeric, 12);
        sViewsWithIds.put(R.id.poll_result_option_overview, 13);
        sViewsWithIds.put(R.id.optionList, 14);
        sViewsWithIds.put(R.id.poll_result_receiver_overview, 15);
        sViewsWithIds.put(R.id.receiverlist, 16);
        sViewsWithIds.put(R.id.poll_result_anonymous, 17);
    }
    /**
     * These four TextViews receive sum (3), average (4), minimum (5) and maximum (6), as
     * executeBindings writes them.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentMessageDetailsTabPollresultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, slots 0 to 17; 17 is the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMessageDetailsTabPollresultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of listener slots: slot 0 for the model and slots 1 to 4 for its
        // average, minimum, sum and maximum fields, the same numbers used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.pollResultBarStatisticsLayout.setTag(null);
        this.pollResultBarYesnoBarlayout.setTag(null);
        this.swiperefresh.setTag(null);
        setRootTag(root);
        // The constructor ends by invalidating, so the first executeBindings writes all four texts
        // even before any setModel call; with no model they get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which replaces the all-ones initial value. Bit
                // 0x20 is part of every mask (0x23, 0x25, 0x29, 0x31), so it forces all four texts
                // to refresh.
                mDirtyFlags = 0x20L;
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
        // 40 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailPollResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailPollResultViewModel Model) {
        // Slot 0 moves the change listener from the previous model to this one. Bit 0x1 is in all
        // four masks; for example 0x1 & 0x29 = 0x1, so the sum text is refreshed along with the
        // others.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model property changed; the following
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the listener slot that fired. A true result means a dirty bit was set
        // and a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailPollResultViewModel) object, fieldId);
            case 1 :
                return onChangeModelNumericAvg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelNumericMin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelNumericSum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelNumericMax((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailPollResultViewModel Model, int fieldId) {
        // fieldId 0 means the whole model changed and sets bit 0x1, which refreshes all texts.
        // Each other accepted id sets the bit of one text: 48 for sum (0x8), 45 for average (0x2),
        // 47 for minimum (0x4) and 46 for maximum (0x10). Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 from an ObservableField means its value changed. That sets the same average bit
     * 0x2 that model property 45 sets; the three handlers below follow the same pattern for their
     * own bits.
     */
    private boolean onChangeModelNumericAvg(androidx.databinding.ObservableField<java.lang.String> ModelNumericAvg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNumericMin(androidx.databinding.ObservableField<java.lang.String> ModelNumericMin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNumericSum(androidx.databinding.ObservableField<java.lang.String> ModelNumericSum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNumericMax(androidx.databinding.ObservableField<java.lang.String> ModelNumericMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives while binding runs
        // then sets a fresh bit for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNumericAvgGet = null;
        java.lang.String modelNumericMinGet = null;
        rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailPollResultViewModel model = mModel;
        java.lang.String modelNumericSumGet = null;
        java.lang.String modelNumericMaxGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelNumericAvg = null;
        androidx.databinding.ObservableField<java.lang.String> modelNumericMin = null;
        androidx.databinding.ObservableField<java.lang.String> modelNumericSum = null;
        androidx.databinding.ObservableField<java.lang.String> modelNumericMax = null;

        // 0x3f covers bits 0 to 5; if none is set, no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is model (0x1), average (0x2) and invalidate (0x20). After a change to only the
            // minimum, the flags are 0x4 and 0x4 & 0x23 = 0, so the average is skipped.
            if ((dirtyFlags & 0x23L) != 0) {

                if (model != null) {
                    // read model.numericAvg
                    modelNumericAvg = model.getNumericAvg();
                }
                // Registration runs even when the field is null, which removes the listener from a
                // field the binding held before. After a model swap it listens to the new model's
                // field.
                updateRegistration(1, modelNumericAvg);


                // A null model or null field leaves the string null, and that null is still passed
                // to setText.
                if (modelNumericAvg != null) {
                    // read model.numericAvg.get()
                    modelNumericAvgGet = modelNumericAvg.get();
                }
            }
            // 0x25 is model, minimum and invalidate.
            if ((dirtyFlags & 0x25L) != 0) {
                if (model != null) {
                    // read model.numericMin
                    modelNumericMin = model.getNumericMin();
                }
                updateRegistration(2, modelNumericMin);


                if (modelNumericMin != null) {
                    // read model.numericMin.get()
                    modelNumericMinGet = modelNumericMin.get();
                }
            }
            // 0x29 is model, sum and invalidate.
            if ((dirtyFlags & 0x29L) != 0) {
                if (model != null) {
                    // read model.numericSum
                    modelNumericSum = model.getNumericSum();
                }
                updateRegistration(3, modelNumericSum);


                if (modelNumericSum != null) {
                    // read model.numericSum.get()
                    modelNumericSumGet = modelNumericSum.get();
                }
            }
            // 0x31 is model, maximum and invalidate.
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.numericMax
                    modelNumericMax = model.getNumericMax();
                }
                updateRegistration(4, modelNumericMax);


                if (modelNumericMax != null) {
                    // read model.numericMax.get()
                    modelNumericMaxGet = modelNumericMax.get();
                }
            }
        }
        // Writes are gated by the same masks as the reads, so only texts whose inputs changed are
        // set again.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelNumericSumGet);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelNumericAvgGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelNumericMinGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelNumericMaxGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.numericAvg
        flag 2 (0x4L): model.numericMin
        flag 3 (0x8L): model.numericSum
        flag 4 (0x10L): model.numericMax
        flag 5 (0x20L): null
    flag mapping end*/
}
