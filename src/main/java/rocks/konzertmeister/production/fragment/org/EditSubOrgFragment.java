/*
 * Lets the user rename the sub-organisation held as selected in local storage, change its sort
 * position, or delete it. onCreateView fills both fields from that stored org and then clears the
 * change flags, so the flags only record edits made afterwards. On approve, updateSubOrg sends the
 * id plus only the flagged fields, after validateUpdate has checked them; success posts a refresh
 * event and pops back. Deletion runs through a yes/no dialog and, on success, posts a list refresh
 * and pops up to two back-stack entries.
 */
package rocks.konzertmeister.production.fragment.org;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.KmAlertYesNo;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.UpdateSubOrgDto;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.StringUtil;

public class EditSubOrgFragment extends KmCancelApproveFragment {

    private EditText name;

    private EditText sortingPosition;

    private EditText orgTags;

    private ChipGroup tagGroup;

    private ImageView createTagButton;

    private Chip deleteSubOrg;

    /**
     * Set by the name watcher on any text change; decides whether the name is sent and whether it
     * must pass the text check.
     */
    private boolean nameChanged;

    /**
     * Same as nameChanged, for the sort field; a set flag with unparsable text makes the save fail
     * validation.
     */
    private boolean sortChanged;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, getString(R.string.sw_up_save));
        View view = inflater.inflate(R.layout.fragment_edit_sub_org, container, false);

        name = view.findViewById(R.id.f_edit_sub_org_org_name);
        sortingPosition = view.findViewById(R.id.f_edit_sub_org_sort);
        deleteSubOrg = view.findViewById(R.id.btn_delete_suborg);

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires for the programmatic setText below, which is why the flag is
                // cleared again after the fields are filled.
                nameChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sortingPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sortChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        OrgDto selectedSubOrg = localStorage.getSelectedSubOrg();
        name.setText(selectedSubOrg.getName());
        sortingPosition.setText(String.valueOf(selectedSubOrg.getSort()));
        // Clearing both flags after setText matters: the watchers fired during the fill, and
        // without this every save would send both fields even when the user touched neither.
        nameChanged = false;
        sortChanged = false;

        deleteSubOrg.setOnClickListener(v -> KmAlertYesNo.show(getContext(), R.string.dialog_delete_suborg,
                confirmed -> orgRestService.deleteOrg(localStorage.getSelectedSubOrg(), new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (!response.isSuccessful()) {
                            new ErrorDisplayHelper(getActivity()).handleError();
                            return;
                        }
                        eventService.addRefreshEvent(EventType.RELOAD_SUBORG_LIST);
                        trackingService.log(TrackingEvent.SUBORG_DELETED);
                        resetNavigation();
                        // With two or more entries both pops have something to remove; with one or
                        // none, nothing is popped and this screen stays shown after the delete.
                        if (getFragmentManager().getBackStackEntryCount() > 1) {

                            getFragmentManager().popBackStack();
                            getFragmentManager().popBackStack();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                })));

        orgTags = view.findViewById(R.id.comp_assign_tags_input);
        tagGroup = view.findViewById(R.id.comp_assign_tags_chips);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                updateSubOrg();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    private void updateSubOrg() {
        UpdateSubOrgDto updateSubOrgDto = new UpdateSubOrgDto();
        // Only the id is always set; name and sort stay at the DTO's defaults unless their flags
        // are set, so untouched fields are left out of the request.
        updateSubOrgDto.setId(localStorage.getSelectedSubOrg().getId());

        if (nameChanged) {
            updateSubOrgDto.setName(name.getText().toString());
        }

        if (sortChanged) {
            try {
                // Integer.valueOf accepts "3" or "-2" as is; no range check is made here, so any
                // int the field holds is sent.
                updateSubOrgDto.setSort(Integer.valueOf(sortingPosition.getText().toString()));
            } catch (NumberFormatException e) {
                // sort stays unset so the validation below rejects the input
            }
        }

        // On rejection no request is made and the user stays on the screen with the typed values.
        if (!validateUpdate(updateSubOrgDto)) {
            Toast.makeText(getActivity(), 
                    getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        orgRestService.updateSubOrg(updateSubOrgDto, new Callback<OrgDto>() {

            @Override
            public void onResponse(Call<OrgDto> call, Response<OrgDto> response) {
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                // Only the sub-org's detail data is refreshed here, unlike the delete path, which
                // reloads the sub-org list.
                eventService.addRefreshEvent(EventType.RELOAD_SUBORG_GENERAL_DETAILS);
                resetNavigation();
                getFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(Call<OrgDto> call, Throwable t) {
                new ErrorDisplayHelper(getActivity())
                        .handleError();
            }
        });
    }

    private boolean validateUpdate(UpdateSubOrgDto updateSubOrgDto) {

        // A name is checked only if it was edited, so an untouched name never blocks a sort-only
        // change; a changed name must pass StringUtil.hasText.
        if (nameChanged && !StringUtil.hasText(updateSubOrgDto.getName())) {
            return false;
        }

        // Sort is null here only when it was edited and parsing failed, for example an emptied
        // field.
        if (sortChanged && updateSubOrgDto.getSort() == null) {
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Navigation is reset here too, so leaving by back or cancel restores it just as save and
        // delete do.
        resetNavigation();
        super.onDestroy();
    }
}
