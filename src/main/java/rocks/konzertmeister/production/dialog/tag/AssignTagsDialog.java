/*
 * Shows a cancelable tag-assignment dialog and hands the tags the user ends up with to a callback.
 * show() builds an AlertDialog from the dialog_assign_tags layout and displays it. It then looks
 * up the input field, the add icon, the header and two chip groups. These are passed, with the
 * REST service, parent org id, suggestion mode, create flag and optional local suggestions, to a
 * SelectAndAssignTagAdapterHelper. Pressing Assign reads the helper's assigned tags and passes
 * them to onDismissDialog, while Cancel just closes the dialog.
 */
package rocks.konzertmeister.production.dialog.tag;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.helper.SelectAndAssignTagAdapterHelper;
import rocks.konzertmeister.production.adapter.helper.TagSuggestionMode;
import rocks.konzertmeister.production.dialog.DialogCallback;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.TagRestService;

public class AssignTagsDialog {

    private Context context;

    private LocalStorage localStorage;

    private TagRestService tagRestService;

    /**
     * Set only inside show(), after the dialog is displayed; the Assign handler reads it at click
     * time, when it is already set.
     */
    private SelectAndAssignTagAdapterHelper assignTagAdapterHelper;

    private DialogCallback dialogCallback;

    private boolean createEnabled;

    private TagSuggestionMode tagSuggestionMode;

    private Long parentOrgId;

    /**
     * Stays null when the seven-argument constructor is used, and is then passed to the helper as
     * null.
     */
    private List<TagDto> localSuggestions;

    public AssignTagsDialog(Context context,
                            TagRestService tagRestService,
                            LocalStorage localStorage,
                            boolean createEnabled,
                            TagSuggestionMode tagSuggestionMode,
                            Long parentOrgId,
                            DialogCallback dialogCallback) {
        this.context = context;
        this.tagRestService = tagRestService;
        this.dialogCallback = dialogCallback;
        this.localStorage = localStorage;
        this.createEnabled = createEnabled;
        this.tagSuggestionMode = tagSuggestionMode;
        this.parentOrgId = parentOrgId;
    }

    public AssignTagsDialog(Context context,
                            TagRestService tagRestService,
                            LocalStorage localStorage,
                            boolean createEnabled,
                            TagSuggestionMode tagSuggestionMode,
                            Long parentOrgId,
                            List<TagDto> localSuggestions,
                            DialogCallback dialogCallback) {
        this.context = context;
        this.tagRestService = tagRestService;
        this.dialogCallback = dialogCallback;
        this.localStorage = localStorage;
        this.createEnabled = createEnabled;
        this.tagSuggestionMode = tagSuggestionMode;
        this.parentOrgId = parentOrgId;
        this.localSuggestions = localSuggestions;
    }

    public void show() {
        // The Assign listener is a lambda that reads assignTagAdapterHelper when clicked, not when
        // built, so it can be defined before the helper exists.
        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(true).setMessage("")
                .setPositiveButton(context.getString(R.string.sw_assign),
                        (dialog1, which) -> {
                            dialogCallback.onDismissDialog(assignTagAdapterHelper.getAssignedTags());
                        })
                .setNegativeButton(context.getString(R.string.sw_cancel), null).setView(R.layout.dialog_assign_tags).create();
        // Views are looked up only after show(), because an AlertDialog installs the layout given
        // to setView when it is created and shown; earlier lookups would return null.
        dialog.show();

        EditText assignTags = dialog.findViewById(R.id.assign_tags_input);
        ChipGroup existingTagsView = dialog.findViewById(R.id.existing_tags_view);
        ChipGroup tagsView = dialog.findViewById(R.id.selected_tags_view);
        ImageView addTagView = dialog.findViewById(R.id.assign_tags_add);
        TextView tagHeader = dialog.findViewById(R.id.assign_tags_existing_tag_header);

        // The helper takes over all interaction with the input, the add icon and the chip groups;
        // this class only collects the assigned tags on confirm.
        assignTagAdapterHelper = new SelectAndAssignTagAdapterHelper(context, assignTags,
                addTagView, existingTagsView, tagsView, tagHeader,
                tagRestService, parentOrgId, tagSuggestionMode, createEnabled, localSuggestions);
    }
}
