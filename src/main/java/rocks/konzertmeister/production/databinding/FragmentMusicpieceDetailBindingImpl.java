/*
 * Wires the music piece detail screen to an OrgMusicPieceDetailViewModel in both directions. Text
 * typed into the comment, archive number and label inputs is written back into the model's
 * observable fields through three InverseBindingListeners. Changes to those fields, or to the
 * model itself, set bits in mDirtyFlags, and executeBindings later reads the changed values and
 * writes them into the views. The musicPiece object is read but never observed, so its six text
 * views refresh only when the model bit or the rebind-all bit is set. Every access to mDirtyFlags
 * is synchronized on this, because change callbacks may set bits while a rebind is taking and
 * clearing them.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentMusicpieceDetailBindingImpl extends FragmentMusicpieceDetailBinding {

  /**
   * No other binding layouts are included, so mapBindings has no nested bindings to create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to their slots in the bindings array; it covers slots 10 to 29, the views that
   * have an id but receive no bound values.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slot numbers here must match the indices the private constructor reads; for example,
    // R.id.assign_tags_chips is put at 15, and bindings[15] becomes assignTagsChips.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_header, 10);
    sViewsWithIds.put(R.id.edit_musicpiece_tags_layout, 11);
    sViewsWithIds.put(R.id.assign_tags_icon, 12);
    sViewsWithIds.put(R.id.assign_tags_input, 13);
    sViewsWithIds.put(R.id.assign_tags_help, 14);
    sViewsWithIds.put(R.id.assign_tags_chips, 15);
    sViewsWithIds.put(R.id.edit_musicpiece_comment_layout, 16);
    sViewsWithIds.put(R.id.edit_musicpiece_archivenumber_layout, 17);
    sViewsWithIds.put(R.id.edit_musicpiece_label_layout, 18);
    sViewsWithIds.put(R.id.details_header, 19);
    sViewsWithIds.put(R.id.musicpiece_name_layout, 20);
    sViewsWithIds.put(R.id.f_parentorg_details_tab_general_org_admin_icon, 21);
    sViewsWithIds.put(R.id.musicpiece_composer_layout, 22);
    sViewsWithIds.put(R.id.musicpiece_arranger_layout, 23);
    sViewsWithIds.put(R.id.musicpiece_collection_layout, 24);
    sViewsWithIds.put(R.id.musicpiece_publisher_layout, 25);
    sViewsWithIds.put(R.id.musicpiece_orchestration_layout, 26);
    sViewsWithIds.put(R.id.musicpiece_difficulty_layout, 27);
    sViewsWithIds.put(R.id.musicpiece_difficulty_text, 28);
    sViewsWithIds.put(R.id.musicpiece_shoppingurl, 29);
  }
  // views
  @NonNull
  private final ScrollView rootScrollView;
  /**
   * The three EditTexts (slots 1 to 3) are bound in both directions; the five TextViews (slots 5
   * to 9) only display musicPiece fields.
   */
  @NonNull
  private final EditText commentInput;
  @NonNull
  private final EditText archiveNumberInput;
  @NonNull
  private final EditText labelInput;
  @NonNull
  private final TextView composerText;
  @NonNull
  private final TextView arrangerText;
  @NonNull
  private final TextView collectionText;
  @NonNull
  private final TextView publisherText;
  @NonNull
  private final TextView orchestrationText;
  // Inverse Binding Event Handlers
  private InverseBindingListener commentTextChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.comment.get()
      //         is model.comment.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentInput);
      // model
      rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel model = mModel;
      // model.comment
      androidx.databinding.ObservableField<java.lang.String> modelComment = null;
      // model.comment != null
      boolean modelCommentJavaLangObjectNull = false;
      // model != null
      boolean modelJavaLangObjectNull = false;



      // An edit is dropped when no model is set, or when its comment field is null, so typing
      // before setModel never reaches any model.
      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        modelComment = model.getComment();

        modelCommentJavaLangObjectNull = (modelComment) != (null);
        if (modelCommentJavaLangObjectNull) {




          // Setting the field fires onChangeModelComment, which sets bit 3 and leads to a rebind;
          // the adapter's setText leaves the EditText untouched when the text is unchanged, so the
          // round trip does not loop.
          modelComment.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Mirrors commentTextChanged, reading archiveNumberInput and writing model.archiveNumber under
   * the same null checks.
   */
  private InverseBindingListener archiveNumberTextChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.archiveNumber.get()
      //         is model.archiveNumber.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(archiveNumberInput);
      // model.archiveNumber
      androidx.databinding.ObservableField<java.lang.String> modelArchiveNumber = null;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.archiveNumber != null
      boolean modelArchiveNumberJavaLangObjectNull = false;
      // model
      rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel model = mModel;



      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        modelArchiveNumber = model.getArchiveNumber();

        modelArchiveNumberJavaLangObjectNull = (modelArchiveNumber) != (null);
        if (modelArchiveNumberJavaLangObjectNull) {




          modelArchiveNumber.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Mirrors commentTextChanged, reading labelInput and writing model.label under the same null
   * checks.
   */
  private InverseBindingListener labelTextChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.label.get()
      //         is model.label.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(labelInput);
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.label
      androidx.databinding.ObservableField<java.lang.String> modelLabel = null;
      // model.label != null
      boolean modelLabelJavaLangObjectNull = false;
      // model
      rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel model = mModel;



      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        modelLabel = model.getLabel();

        modelLabelJavaLangObjectNull = (modelLabel) != (null);
        if (modelLabelJavaLangObjectNull) {




          modelLabel.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // bit 0: model, bit 1: model.label, bit 2: model.archiveNumber, bit 3: model.comment, bit 4: rebind all
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the view tree under root and fills a 30-slot array, indices 0 to 29, which
   * the private constructor then unpacks.
   */
  public FragmentMusicpieceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private FragmentMusicpieceDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 local fields are the observables tracked by index: 0 is the model, 1 is label, 2 is
    // archiveNumber and 3 is comment, matching the updateRegistration calls and onFieldChange.
    super(bindingComponent, root, 4
      , (com.google.android.material.chip.ChipGroup) bindings[15]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.EditText) bindings[13]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[10]
      , (android.widget.LinearLayout) bindings[17]
      , (android.widget.LinearLayout) bindings[16]
      , (android.widget.LinearLayout) bindings[18]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[21]
      , (android.widget.LinearLayout) bindings[23]
      , (android.widget.LinearLayout) bindings[24]
      , (android.widget.LinearLayout) bindings[22]
      , (android.widget.LinearLayout) bindings[27]
      , (android.widget.TextView) bindings[28]
      , (android.widget.LinearLayout) bindings[20]
      , (android.widget.LinearLayout) bindings[26]
      , (android.widget.LinearLayout) bindings[25]
      , (com.google.android.material.chip.Chip) bindings[29]
      );
    // Slot 4 receives the piece name in executeBindings, so its tag is cleared in the same way as
    // the other bound views in slots 0 to 9.
    this.fParentorgDetailsTabGeneralOrgAdmin.setTag(null);
    this.rootScrollView = (android.widget.ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.commentInput = (android.widget.EditText) bindings[1];
    this.commentInput.setTag(null);
    this.archiveNumberInput = (android.widget.EditText) bindings[2];
    this.archiveNumberInput.setTag(null);
    this.labelInput = (android.widget.EditText) bindings[3];
    this.labelInput.setTag(null);
    this.composerText = (android.widget.TextView) bindings[5];
    this.composerText.setTag(null);
    this.arrangerText = (android.widget.TextView) bindings[6];
    this.arrangerText.setTag(null);
    this.collectionText = (android.widget.TextView) bindings[7];
    this.collectionText.setTag(null);
    this.publisherText = (android.widget.TextView) bindings[8];
    this.publisherText.setTag(null);
    this.orchestrationText = (android.widget.TextView) bindings[9];
    this.orchestrationText.setTag(null);
    setRootTag(root);
    // Ensures the first executeBindings runs every block, including the one that attaches the text
    // watchers.
    invalidateAll();
  }

  /**
   * Overwriting the flags instead of OR-ing is enough, because 0x10 is part of every mask tested
   * in executeBindings (0x13, 0x15, 0x19, 0x11 and 0x10).
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Any set bit, including the rebind-all bit left by invalidateAll, counts as pending.
   */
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
   * Variable id 40 is the model; any other id returns false to tell the caller that this binding
   * did not take the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (40 == variableId) {
      setModel((rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel Model) {
    // Moves the local field 0 listener from the previous model to this one, so later property
    // changes on it reach onChangeModel; a null model just drops the listener.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      // Only bit 0 is set; executeBindings then reruns every value block, since 0x1 is part of
      // 0x13, 0x15, 0x19 and 0x11, but the watcher block (0x10 alone) is skipped.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  /**
   * localFieldId is the registration index used with updateRegistration; returning true reports
   * that a bit was set and a rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel) object, fieldId);
      case 1 :
        return onChangeModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeModelArchiveNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeModelComment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 dirties the whole model; ids 14, 6 and 27 dirty only the comment, archiveNumber and
   * label bits, so one such change refreshes one input. Any other id changes nothing.
   */
  private boolean onChangeModel(rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 14) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 6) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 27) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * A change to the label field with id 0 sets only bit 1, so executeBindings runs just the 0x13
   * block and updates labelInput.
   */
  private boolean onChangeModelLabel(androidx.databinding.ObservableField<java.lang.String> ModelLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same as the label handler but sets bit 2, so only archiveNumberInput is refreshed.
   */
  private boolean onChangeModelArchiveNumber(androidx.databinding.ObservableField<java.lang.String> ModelArchiveNumber, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same as the label handler but sets bit 3, so only commentInput is refreshed.
   */
  private boolean onChangeModelComment(androidx.databinding.ObservableField<java.lang.String> ModelComment, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String musicPieceComposer = null;
    java.lang.String musicPieceCollection = null;
    rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel model = mModel;
    java.lang.String musicPieceOrchestration = null;
    androidx.databinding.ObservableField<java.lang.String> modelLabel = null;
    java.lang.String musicPieceArranger = null;
    androidx.databinding.ObservableField<java.lang.String> modelComment = null;
    java.lang.String musicPiecePublisher = null;
    java.lang.String modelLabelGet = null;
    java.lang.String modelArchiveNumberGet = null;
    java.lang.String modelCommentGet = null;
    java.lang.String musicPieceName = null;
    rocks.konzertmeister.production.model.musicpiece.MusicPieceDto musicPiece = null;
    androidx.databinding.ObservableField<java.lang.String> modelArchiveNumber = null;

    // 0x1f covers bits 0 to 4; with no bit set, no model values are read at all.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x13 means model, label or rebind-all is dirty; a comment-only change (0x8) skips this
      // block and leaves modelLabelGet null, which is fine because labelInput is not written in
      // that case.
      if ((dirtyFlags & 0x13L) != 0) {

        if (model != null) {
          // read model.label
          modelLabel = model.getLabel();
        }
        // Registers the listener on the current label field, even when it is null; this keeps
        // local field 1 pointing at whichever field the model holds now.
        updateRegistration(1, modelLabel);

        if (modelLabel != null) {
          // read model.label.get()
          modelLabelGet = modelLabel.get();
        }
      }
      if ((dirtyFlags & 0x15L) != 0) {

        if (model != null) {
          // read model.archiveNumber
          modelArchiveNumber = model.getArchiveNumber();
        }
        updateRegistration(2, modelArchiveNumber);

        if (modelArchiveNumber != null) {
          // read model.archiveNumber.get()
          modelArchiveNumberGet = modelArchiveNumber.get();
        }
      }
      if ((dirtyFlags & 0x19L) != 0) {

        if (model != null) {
          // read model.comment
          modelComment = model.getComment();
        }
        updateRegistration(3, modelComment);

        if (modelComment != null) {
          // read model.comment.get()
          modelCommentGet = modelComment.get();
        }
      }
      // 0x11 is the model or rebind-all bit only; musicPiece has no registration, so changes
      // inside it show up only after setModel, invalidateAll or a model change with field id 0.
      if ((dirtyFlags & 0x11L) != 0) {


        if (model != null) {
          // read model.musicPiece
          musicPiece = model.getMusicPiece();
        }

        // When musicPiece is null, all six strings stay null and the text views below are set with
        // null text.
        if (musicPiece != null) {
          // read model.musicPiece.orchestration
          musicPieceOrchestration = musicPiece.getOrchestration();
          // read model.musicPiece.arranger
          musicPieceArranger = musicPiece.getArranger();
          // read model.musicPiece.name
          musicPieceName = musicPiece.getName();
          // read model.musicPiece.collection
          musicPieceCollection = musicPiece.getCollection();
          // read model.musicPiece.publisher
          musicPiecePublisher = musicPiece.getPublisher();
          // read model.musicPiece.composer
          musicPieceComposer = musicPiece.getComposer();
        }
      }
    }
    // The piece name goes into fParentorgDetailsTabGeneralOrgAdmin, and the other five fields go
    // into their own TextViews.
    if ((dirtyFlags & 0x11L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fParentorgDetailsTabGeneralOrgAdmin, musicPieceName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.composerText, musicPieceComposer);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrangerText, musicPieceArranger);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectionText, musicPieceCollection);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publisherText, musicPiecePublisher);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orchestrationText, musicPieceOrchestration);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentInput, modelCommentGet);
    }
    // Watchers are attached only on a full rebind; setModel sets bit 0 alone, so the same
    // listeners stay attached across model swaps.
    if ((dirtyFlags & 0x10L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentTextChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.archiveNumberInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, archiveNumberTextChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelTextChanged);
    }
    // 0x15 is the model, archiveNumber or rebind-all bit, matching the block that read
    // modelArchiveNumberGet.
    if ((dirtyFlags & 0x15L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.archiveNumberInput, modelArchiveNumberGet);
    }
    // 0x13 is the model, label or rebind-all bit, matching the block that read modelLabelGet.
    if ((dirtyFlags & 0x13L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelInput, modelLabelGet);
    }
  }
}
