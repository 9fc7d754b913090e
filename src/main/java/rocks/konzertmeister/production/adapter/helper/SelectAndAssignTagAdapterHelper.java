/*
 * Wires a text input, a create button and two chip groups into a tag picker. The chip groups are
 * managed through a SelectionTagGroupAdapter. Construction, every text change and every change of
 * org context call load. load picks a suggestion request by TagSuggestionMode. Its asynchronous
 * callback refreshes the suggested chips and decides whether the create button is visible.
 * Clicking the button turns the typed term into a new selected tag. Callers read the result
 * through getAssignedTags and isModified. The response callbacks and the click handler share the
 * fields for the input, button, adapter and createEnabled, so they must all be set before init
 * runs.
 */
package rocks.konzertmeister.production.adapter.helper;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.adapter.SelectionTagGroupAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.service.rest.TagRestService;
import rocks.konzertmeister.production.util.CollectionUtil;

public class SelectAndAssignTagAdapterHelper {

    private Context context;
    private SelectionTagGroupAdapter tagGroupAdapter;
    private EditText input;
    private ImageView createNewButton;
    private TagRestService tagRestService;
    /**
     * Org id passed to the org-based appointment, music piece and member suggestion requests. In
     * APPOINTMENT_ORG_BASED mode a null value falls back to the global appointment request. In
     * member mode a null value means nothing is loaded.
     */
    private Long parentOrgContext;
    /**
     * Gates every path that makes the create button visible. In member mode, a non-empty
     * suggestion list hides the button even when this is true.
     */
    private boolean createEnabled;

    /**
     * Variant without local suggestions: localSuggestions stays null and is handed on as null in
     * member mode.
     */
    public SelectAndAssignTagAdapterHelper(
            Context context,
            EditText input,
            ImageView createNewButton,
            ChipGroup existingTagGroup,
            ChipGroup newTagGroup,
            TextView titleField,
            TagRestService tagRestService,
            Long parentOrgContext,
            TagSuggestionMode tagSuggestionMode,
            boolean createEnabled) {
        this.context = context;
        this.input = input;
        this.createNewButton = createNewButton;
        // Each helper builds its own adapter over the given chip groups, so selections are not
        // shared between helpers.
        this.tagGroupAdapter = SelectionTagGroupAdapter.createFrom(context, existingTagGroup, newTagGroup, titleField);
        this.tagRestService = tagRestService;
        this.parentOrgContext = parentOrgContext;
        this.createEnabled = createEnabled;
        this.tagSuggestionMode = tagSuggestionMode;

        // Must run after every field is assigned, because init immediately calls load, which reads
        // the mode and the org context.
        init();
    }

    /**
     * Chooses the endpoint in load. A value other than the three appointment and music piece
     * modes, null included, goes to the member suggestion request.
     */
    private TagSuggestionMode tagSuggestionMode;

    /**
     * Extra tags handed to refreshExisting together with the server suggestions, but only in
     * member mode.
     */
    private List<TagDto> localSuggestions;

    public SelectAndAssignTagAdapterHelper(
            Context context,
            EditText input,
            ImageView createNewButton,
            ChipGroup existingTagGroup,
            ChipGroup newTagGroup,
            TextView titleField,
            TagRestService tagRestService,
            Long parentOrgContext,
            TagSuggestionMode tagSuggestionMode,
            boolean createEnabled,
            List<TagDto> localSuggestions) {
        this.context = context;
        this.input = input;
        this.createNewButton = createNewButton;
        this.tagGroupAdapter = SelectionTagGroupAdapter.createFrom(context, existingTagGroup, newTagGroup, titleField);
        this.tagRestService = tagRestService;
        this.parentOrgContext = parentOrgContext;
        this.createEnabled = createEnabled;
        this.tagSuggestionMode = tagSuggestionMode;
        // Stored before init so the first member-mode load already passes these suggestions to the
        // adapter.
        this.localSuggestions = localSuggestions;

        init();
    }

    /**
     * Delegates to the adapter, so the list holds both chosen existing tags and tags created
     * through the button.
     */
    public List<TagDto> getAssignedTags() {
        return this.tagGroupAdapter.getSelectedTags();
    }

    private void init() {

        // Starts hidden; only the response callbacks make it visible.
        this.createNewButton.setVisibility(View.GONE);
        this.createNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String term = input.getText().toString();


                // A term of three or more characters is needed, the same threshold at which the
                // callbacks show the button. For a shorter term a click does nothing and the
                // button keeps its state.
                if (term.length() >= 3) {
                    // add new tag to tags
                    tagGroupAdapter.addSelected(TagDto.from(term));
                    // Clearing the text fires onTextChanged, which reloads suggestions with an
                    // empty term.
                    input.getText().clear();
                    // Hidden right away instead of waiting for the reload triggered by the clear.
                    createNewButton.setVisibility(View.GONE);
                }
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence term, int i, int i1, int i2) {
                // Every keystroke sends its own request and none is cancelled, so each response
                // refreshes the chips and button as it arrives.
                load(term.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // initialize with the unfiltered suggestions
        load(null);

    }

    /**
     * Dispatch example: APPOINTMENT_ORG_BASED with org 7 asks for org 7's appointment tags.
     * APPOINTMENT_GLOABL ignores the org. MUSIC_PIECE forwards the org even when it is null.
     * PARENTORG goes to member tags. The term is null on the initial load and after
     * setParentOrgContext.
     */
    private void load(final String term) {

        if (this.tagSuggestionMode == TagSuggestionMode.APPOINTMENT_ORG_BASED) {
            loadAppoinmentmentSuggestions(this.parentOrgContext, term);
        } else if (this.tagSuggestionMode == TagSuggestionMode.APPOINTMENT_GLOABL) {
            loadAppoinmentmentSuggestions(null, term);
        } else if (this.tagSuggestionMode == TagSuggestionMode.MUSIC_PIECE) {
            loadMusicPieceSuggestions(this.parentOrgContext, term);
        } else {
            loadTagSuggestions(term);
        }


    }

    /**
     * A null org selects the global appointment request, otherwise the org-scoped one. Both
     * callbacks apply the same chip and button rules.
     */
    private void loadAppoinmentmentSuggestions(Long orgContext, String term) {
        if (orgContext == null) {

            this.tagRestService.getAppointmentTagSuggestions(term, new Callback<List<TagDto>>() {
                @Override
                public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                    // On a non-success status the error body goes to ErrorDisplayHelper, and the
                    // chips and button are left as they were.
                    if (response.isSuccessful()) {
                        List<TagDto> suggestions = response.body();

                        // With suggestions present, the button shows only when creation is enabled
                        // and for a term of three or more characters whose TagDto.from(term) is not
                        // among them. Otherwise it is hidden.
                        if (CollectionUtil.isNotEmpty(suggestions)) {
                            // check if option to create should be shown
                            if (createEnabled && term != null && term.length() >= 3 && !suggestions.contains(TagDto.from(term))) {
                                createNewButton.setVisibility(View.VISIBLE);
                            } else {
                                createNewButton.setVisibility(View.GONE);
                            }
                            tagGroupAdapter.refreshExisting(suggestions);
                        } else {
                            // An empty or null list clears the suggested chips. The button is only
                            // ever shown here, never hidden. Example: "abc" with no matches shows
                            // it; deleting to "ab" with no matches leaves it visible, and a click
                            // then does nothing because of the length check.
                            tagGroupAdapter.refreshExisting(null);

                            // check if option to create should be shown
                            if (term != null && term.length() >= 3 && createEnabled) {
                                createNewButton.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
                        errorDisplayHelper.handleError(response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<List<TagDto>> call, Throwable t) {
                    // A network failure shows a generic error and changes neither the chips nor
                    // the button.
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
                    errorDisplayHelper.handleError();

                }
            });
        } else {
            // Org-scoped request; the response handling mirrors the global branch above.
            this.tagRestService.getAppointmentTagSuggestions(orgContext, term, new Callback<List<TagDto>>() {
                @Override
                public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                    if (response.isSuccessful()) {
                        List<TagDto> suggestions = response.body();

                        if (CollectionUtil.isNotEmpty(suggestions)) {
                            // check if option to create should be shown
                            if (createEnabled && term != null && term.length() >= 3 && !suggestions.contains(TagDto.from(term))) {
                                createNewButton.setVisibility(View.VISIBLE);
                            } else {
                                createNewButton.setVisibility(View.GONE);
                            }
                            tagGroupAdapter.refreshExisting(suggestions);
                        } else {
                            tagGroupAdapter.refreshExisting(null);

                            // check if option to create should be shown
                            if (term != null && term.length() >= 3 && createEnabled) {
                                createNewButton.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
                        errorDisplayHelper.handleError(response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<List<TagDto>> call, Throwable t) {
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
                    errorDisplayHelper.handleError();

                }
            });
        }

    }

    /**
     * Unlike the appointment path, a null org is passed straight to the request instead of
     * switching endpoints.
     */
    private void loadMusicPieceSuggestions(Long orgContext, String term) {
        tagRestService.getOrgMusicPieceTagSuggestions(orgContext, term, new Callback<List<TagDto>>() {
            @Override
            public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                if (response.isSuccessful()) {
                    List<TagDto> suggestions = response.body();

                    // Same rule as for appointments: with matches, the button shows only for an
                    // enabled, unmatched term of at least three characters.
                    if (CollectionUtil.isNotEmpty(suggestions)) {
                        // check if option to create should be shown
                        if (createEnabled && term != null && term.length() >= 3 && !suggestions.contains(TagDto.from(term))) {
                            createNewButton.setVisibility(View.VISIBLE);
                        } else {
                            createNewButton.setVisibility(View.GONE);
                        }
                        tagGroupAdapter.refreshExisting(suggestions);
                    } else {
                        // Empty result: chips are cleared, and the button can become visible but
                        // is never hidden here.
                        tagGroupAdapter.refreshExisting(null);

                        // check if option to create should be shown
                        if (term != null && term.length() >= 3 && createEnabled) {
                            createNewButton.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
                    errorDisplayHelper.handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<TagDto>> call, Throwable t) {
                ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
                errorDisplayHelper.handleError();

            }
        });
    }

    /**
     * Without an org no request is sent and the chips stay unchanged. In member mode, the initial
     * load shows nothing until setParentOrgContext supplies an org.
     */
    private void loadTagSuggestions(final String term) {
        if (this.parentOrgContext == null) {
            return;
        }

        tagRestService.getMemberTagSuggestions(this.parentOrgContext, term, new Callback<List<TagDto>>() {
            @Override
            public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                if (response.isSuccessful()) {
                    List<TagDto> suggestions = response.body();

                    if (CollectionUtil.isNotEmpty(suggestions)) {
                        // Any non-empty result hides the button, even if the typed term is not
                        // among the suggestions, unlike the other modes.
                        createNewButton.setVisibility(View.GONE);
                        tagGroupAdapter.refreshExisting(suggestions, localSuggestions);
                    } else {
                        // The local suggestions are still passed when the server returns nothing.
                        tagGroupAdapter.refreshExisting(null, localSuggestions);

                        // check if option to create should be shown
                        if (term != null && term.length() >= 3 && createEnabled) {
                            createNewButton.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
                    errorDisplayHelper.handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<TagDto>> call, Throwable t) {
                ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
                errorDisplayHelper.handleError();

            }
        });
    }

    /**
     * Reloads with a null term, regardless of any text currently in the input.
     */
    public void setParentOrgContext(Long parentOrgContext) {
        this.parentOrgContext = parentOrgContext;
        load(null);
    }

    /**
     * Delegates entirely to the adapter's own tracking of changes.
     */
    public boolean isModified() {
        return this.tagGroupAdapter.isModified();
    }
}
