/*
 * Holds typed references to the views of the fragment_musicpiece_create layout, together with a
 * bindable CreateOrEditOrgMusicPieceViewModel, so callers reach widgets through fields rather than
 * lookups by id. Callers get an instance from one of the static inflate methods, which build a new
 * view tree from the layout, or from bind, which wraps a view tree that already exists. Every one
 * of these paths ends in the androidx data binding machinery, called with this layout's id. A
 * concrete subclass supplies setModel, and the model kept in mModel is read back through getModel.
 */
package rocks.konzertmeister.production.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgMusicPieceViewModel;

/**
 * Abstract because setModel has no body here. Every view field is final and assigned once in the
 * constructor, so a binding keeps pointing at the same widgets for its whole life.
 */
public abstract class FragmentMusicpieceCreateBinding extends ViewDataBinding {

    /**
     * Each view field matches one view of the inflated layout. The constructor takes them in the
     * same order as they are declared, so adding or removing a view means changing the field, the
     * parameter list and the assignment together.
     */
    public final LinearLayout createMusicpieceArrangerLayout;

    public final LinearLayout createMusicpieceCollectionLayout;

    public final LinearLayout createMusicpieceComposerLayout;

    public final TextView createMusicpieceDifficultyLevel;

    public final LinearLayout createMusicpieceDifficultyLevelLayout;

    public final Spinner createMusicpieceDifficultyLevelSpinner;

    public final LinearLayout createMusicpieceNameLayout;

    public final LinearLayout createMusicpieceOrchestrationLayout;

    public final LinearLayout createMusicpiecePublisherLayout;

    public final TextView createMusicpieceType;

    public final LinearLayout createMusicpieceTypeLayout;

    public final Spinner createMusicpieceTypeSpinner;

    public final TextView detailsHeader;

    public final TextView fMusicpieceListSearchNoData;

    public final ListView fMusicpieceListSearchresult;

    public final TextView fParentorgDetailsTabGeneralOrgAdmin;

    public final TextView fParentorgDetailsTabGeneralOrgAdminIcon;

    public final LinearLayout musicpieceArrangerLayout;

    public final LinearLayout musicpieceCollectionLayout;

    public final LinearLayout musicpieceComposerLayout;

    public final LinearLayout musicpieceDifficultyLayout;

    public final TextView musicpieceDifficultySelected;

    public final LinearLayout musicpieceInputOrgLayout;

    public final Chip musicpieceManuellInput;

    public final LinearLayout musicpieceNameLayout;

    public final LinearLayout musicpieceOrchestrationLayout;

    public final LinearLayout musicpiecePublisherLayout;

    public final SearchView musicpieceSearch;

    public final Chip musicpieceSearchInput;

    public final LinearLayout musicpieceSearchLayout;

    public final ProgressBar progress;

    public final AppCompatCheckBox touCreateMusicpieceBox;

    public final AppCompatCheckBox visbibleSearchCreateMusicpieceBox;

    @Bindable
    protected CreateOrEditOrgMusicPieceViewModel mModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it for tracking observable
     * fields. The view arguments are stored exactly as given, with no null checks.
     */
    protected FragmentMusicpieceCreateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout createMusicpieceArrangerLayout,
            LinearLayout createMusicpieceCollectionLayout,
            LinearLayout createMusicpieceComposerLayout, TextView createMusicpieceDifficultyLevel,
            LinearLayout createMusicpieceDifficultyLevelLayout,
            Spinner createMusicpieceDifficultyLevelSpinner, LinearLayout createMusicpieceNameLayout,
            LinearLayout createMusicpieceOrchestrationLayout,
            LinearLayout createMusicpiecePublisherLayout, TextView createMusicpieceType,
            LinearLayout createMusicpieceTypeLayout, Spinner createMusicpieceTypeSpinner,
            TextView detailsHeader, TextView fMusicpieceListSearchNoData,
            ListView fMusicpieceListSearchresult, TextView fParentorgDetailsTabGeneralOrgAdmin,
            TextView fParentorgDetailsTabGeneralOrgAdminIcon,
            LinearLayout musicpieceArrangerLayout, LinearLayout musicpieceCollectionLayout,
            LinearLayout musicpieceComposerLayout, LinearLayout musicpieceDifficultyLayout,
            TextView musicpieceDifficultySelected, LinearLayout musicpieceInputOrgLayout,
            Chip musicpieceManuellInput, LinearLayout musicpieceNameLayout,
            LinearLayout musicpieceOrchestrationLayout, LinearLayout musicpiecePublisherLayout,
            SearchView musicpieceSearch, Chip musicpieceSearchInput,
            LinearLayout musicpieceSearchLayout, ProgressBar progress,
            AppCompatCheckBox touCreateMusicpieceBox,
            AppCompatCheckBox visbibleSearchCreateMusicpieceBox) {
        // Java requires the base class to be initialized with the component and root view first;
        // the view references are copied into the final fields only after that.
        super(_bindingComponent, _root, _localFieldCount);
        this.createMusicpieceArrangerLayout = createMusicpieceArrangerLayout;
        this.createMusicpieceCollectionLayout = createMusicpieceCollectionLayout;
        this.createMusicpieceComposerLayout = createMusicpieceComposerLayout;
        this.createMusicpieceDifficultyLevel = createMusicpieceDifficultyLevel;
        this.createMusicpieceDifficultyLevelLayout = createMusicpieceDifficultyLevelLayout;
        this.createMusicpieceDifficultyLevelSpinner = createMusicpieceDifficultyLevelSpinner;
        this.createMusicpieceNameLayout = createMusicpieceNameLayout;
        this.createMusicpieceOrchestrationLayout = createMusicpieceOrchestrationLayout;
        this.createMusicpiecePublisherLayout = createMusicpiecePublisherLayout;
        this.createMusicpieceType = createMusicpieceType;
        this.createMusicpieceTypeLayout = createMusicpieceTypeLayout;
        this.createMusicpieceTypeSpinner = createMusicpieceTypeSpinner;
        this.detailsHeader = detailsHeader;
        this.fMusicpieceListSearchNoData = fMusicpieceListSearchNoData;
        this.fMusicpieceListSearchresult = fMusicpieceListSearchresult;
        this.fParentorgDetailsTabGeneralOrgAdmin = fParentorgDetailsTabGeneralOrgAdmin;
        this.fParentorgDetailsTabGeneralOrgAdminIcon = fParentorgDetailsTabGeneralOrgAdminIcon;
        this.musicpieceArrangerLayout = musicpieceArrangerLayout;
        this.musicpieceCollectionLayout = musicpieceCollectionLayout;
        this.musicpieceComposerLayout = musicpieceComposerLayout;
        this.musicpieceDifficultyLayout = musicpieceDifficultyLayout;
        this.musicpieceDifficultySelected = musicpieceDifficultySelected;
        this.musicpieceInputOrgLayout = musicpieceInputOrgLayout;
        this.musicpieceManuellInput = musicpieceManuellInput;
        this.musicpieceNameLayout = musicpieceNameLayout;
        this.musicpieceOrchestrationLayout = musicpieceOrchestrationLayout;
        this.musicpiecePublisherLayout = musicpiecePublisherLayout;
        this.musicpieceSearch = musicpieceSearch;
        this.musicpieceSearchInput = musicpieceSearchInput;
        this.musicpieceSearchLayout = musicpieceSearchLayout;
        this.progress = progress;
        this.touCreateMusicpieceBox = touCreateMusicpieceBox;
        this.visbibleSearchCreateMusicpieceBox = visbibleSearchCreateMusicpieceBox;
    }

    /**
     * Left to the subclass. A null argument is permitted, and getModel returns whatever the
     * implementation has stored in mModel.
     */
    public abstract void setModel(@Nullable CreateOrEditOrgMusicPieceViewModel model);

    @Nullable
    public CreateOrEditOrgMusicPieceViewModel getModel() {
        return mModel;
    }

    /**
     * Convenience form that fills in the component with DataBindingUtil's default and delegates to
     * the four-argument overload.
     */
    @NonNull
    public static FragmentMusicpieceCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMusicpieceCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout parameters and the caller attaches the returned root view itself.
        return ViewDataBinding.<FragmentMusicpieceCreateBinding>inflateInternal(inflater, R.layout.fragment_musicpiece_create, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMusicpieceCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same idea for the case with no container: it uses the default component and forwards to
        // the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMusicpieceCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view gets no layout
        // parameters from a container and is not attached to anything.
        return ViewDataBinding.<FragmentMusicpieceCreateBinding>inflateInternal(inflater, R.layout.fragment_musicpiece_create, null, false, component);
    }

    /**
     * Wraps a view tree that already exists instead of inflating a new one, using the default
     * component. The view should come from fragment_musicpiece_create, because the layout id
     * passed on decides which binding is built.
     */
    public static FragmentMusicpieceCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMusicpieceCreateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The inherited bind returns a plain ViewDataBinding, so this cast narrows it to this
        // type. The layout id passed along is what links the given view to this binding class.
        return (FragmentMusicpieceCreateBinding)bind(component, view, R.layout.fragment_musicpiece_create);
    }
}
