/*
 * Shows a form filled from the tag that localStorage marks as selected, lets the user pick a
 * colour through ChooseColorDialog, and sends either an UpdateTagDto or a delete request through
 * tagRestService. The toolbar's approve item triggers the save, and the delete button asks for
 * confirmation first. Each successful response goes through close, which posts RELOAD_ORG_TAGS on
 * eventService and pops this fragment off the back stack. localStorage, tagRestService,
 * eventService, checkSuccessAndHandleError and resetNavigation are inherited from
 * KmCancelApproveFragment or its ancestors.
 */
package rocks.konzertmeister.production.fragment.tag;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.KmAlertYesNo;
import rocks.konzertmeister.production.dialog.color.ChooseColorDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.model.tag.UpdateTagDto;
import rocks.konzertmeister.production.util.TagColorUtil;

/**
 * Edits the name and colour of the tag stored in localStorage, or deletes it. Either change asks
 * the org's tag list to reload.
 */
public class EditTagFragment extends KmCancelApproveFragment {

    /**
     * Reread from localStorage on each onCreateView; the update sends its id, and the delete
     * passes the whole object.
     */
    private TagDto tag;

    /**
     * Survives view recreation, for example after the colour dialog, so a chosen colour is kept.
     */
    private String selectedColor;

    private EditText nameInput;

    private View colorView;

    private TextView colorName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(getString(R.string.wg_edit_tag), getString(R.string.sw_save));

        View view = inflater.inflate(R.layout.fragment_tag_edit, container, false);
        tag = localStorage.getSelectedTag();

        nameInput = view.findViewById(R.id.tag_edit_name);
        colorView = view.findViewById(R.id.tag_edit_color);
        colorName = view.findViewById(R.id.tag_edit_color_name);

        nameInput.setText(tag.getTag());
        // A tag without its own colour shows the colour it is drawn with in the lists.
        if (selectedColor == null) {
            selectedColor = tag.getColor() != null ? tag.getColor() : TagColorUtil.getStringFromTag(tag.getTag());
        }
        // Both views must be found and selectedColor set before this call, because showColor
        // parses the colour and writes into those views.
        showColor();

        view.findViewById(R.id.tag_edit_color_layout).setOnClickListener(v -> new ChooseColorDialog(getContext(), chosen -> {
            // Only the chosen colour string is kept and the preview refreshes at once; nothing is
            // sent to the server until save.
            selectedColor = ((TagColorUtil.KmTagColor) chosen).getColor();
            showColor();
        }).show());
        view.findViewById(R.id.tag_edit_delete).setOnClickListener(v -> deleteTag());

        return view;
    }

    private void showColor() {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException otherwise, so selectedColor must be in such a form.
        colorView.setBackgroundColor(Color.parseColor(selectedColor));
        TagColorUtil.KmTagColor color = TagColorUtil.getColorFromString(selectedColor);
        // A colour in the TagColorUtil palette shows its name; any other colour string is shown
        // raw.
        colorName.setText(color != null ? color.getName() : selectedColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the toolbar button labelled sw_save by setupToolbar; every other item falls
        // through to the base class.
        if (item.getItemId() == R.id.menu_approve_approve) {
            saveTag();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveTag() {
        String name = nameInput.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty: a toast appears and
        // no request is sent.
        if (name.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return;
        }

        UpdateTagDto updateTagDto = new UpdateTagDto();
        updateTagDto.setId(tag.getId());
        updateTagDto.setTag(name);
        // The colour is always sent, even if unchanged; a tag with no stored colour therefore gets
        // its name-derived colour saved.
        updateTagDto.setColor(selectedColor);

        tagRestService.update(updateTagDto, new Callback<TagDto>() {
            @Override
            public void onResponse(Call<TagDto> call, Response<TagDto> response) {
                // close runs only when the base class's check returns true; error statuses are
                // handled inside that check.
                if (checkSuccessAndHandleError(response)) {
                    close(R.string.suc_save);
                }
            }

            @Override
            public void onFailure(Call<TagDto> call, Throwable t) {
                // Reached on network or conversion failures, not on HTTP error statuses.
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });
    }

    private void deleteTag() {
        // The remove request goes out only after the user confirms in the yes/no dialog, and it
        // sends the tag loaded in onCreateView.
        KmAlertYesNo.show(getContext(), R.string.dialog_delete_tag, yes -> tagRestService.remove(tag, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (checkSuccessAndHandleError(response)) {
                    close(R.string.suc_delete);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        }));
    }

    /**
     * The response may arrive after the user left the screen; then only the reload is requested.
     */
    private void close(int successMessage) {
        eventService.addRefreshEvent(EventType.RELOAD_ORG_TAGS);
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getContext(), getString(successMessage), Toast.LENGTH_SHORT).show();
        // Navigation is reset before the pop, and onDestroy resets it again, so the screen below
        // gets its navigation back.
        resetNavigation();
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        // Also restores navigation when the user leaves by back or cancel, not only after a
        // successful save or delete.
        resetNavigation();
        super.onDestroy();
    }
}
