/*
 * Screen for creating a representation, in which the current member either picks a candidate user
 * from a list or enters a parent mail address, and chooses a read or write mode. onCreateView
 * builds the view model once, seeding it with the selected member's user id and an org id. It then
 * loads candidates through the org REST service. Entering mail text hides the candidate list, and
 * clearing the text shows it again. Approving disables the menu item, validates the input, passes
 * the list choice to the view model and observes create(): success raises a representation list
 * reload and pops back, while each error path re-enables approve.
 */
package rocks.konzertmeister.production.fragment.representation.create;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmUserSingleSelectionListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentRepresentationCreateBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateRepresentationViewModel;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.representation.RepresentationMode;
import rocks.konzertmeister.production.model.selection.OrgKmUserSelection;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.BoolUtil;

public class CreateRepresentationFragment extends KmCancelApproveFragment {
    /**
     * Candidates from the last load; a null response body is replaced by an empty list.
     */
    private List<KmUserDto> allMembers;
    private KmUserSingleSelectionListItemAdapter kmUserSelectionListItemAdapter;
    private ArrayAdapter<String> representationModeAdapter;

    CreateRepresentationViewModel pageViewModel;
    private FragmentRepresentationCreateBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_representation_create, container, false);
        setupToolbar(null, getResources().getString(R.string.wg_create_representation));
        setHasOptionsMenu(true);
        initUI();

        // Created only the first time, so the view model and its entered values survive while this
        // fragment instance is kept and only its view is rebuilt.
        if (pageViewModel == null) {
            pageViewModel = new CreateRepresentationViewModel();
            pageViewModel.setRepresentationRestService(this.representationRestService);
            pageViewModel.setContext(this.getContext());
            OrgKmUserSelection selectedOrgMember = this.localStorage.getSelectedOrgMember();
            pageViewModel.setChildKmUserId(selectedOrgMember.getKmUser().getId());
            Long parentId = selectedOrgMember.getOrg().getParentId();
            OrgDto org = selectedOrgMember.getOrg();
            // The org's parent if it has one, otherwise the org itself: parentId 12 gives 12, and
            // a top-level org with a null parentId gives its own id.
            pageViewModel.setParentOrgId(parentId == null ? org.getId() : org.getParentId());
        }

        // Candidates are fetched anew on every onCreateView, replacing the adapter.
        loadRepresentationCandidates();
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void initUI() {
        HelpDialogHelper.attachHelp(binding.representationCreateModeHelp, this.getContext(),
                R.string.hlp_manage_create_representation_mode);
        HelpDialogHelper.attachHelp(binding.representationCreateMailParentHelp, this.getContext(),
                R.string.hlp_manage_create_representation_parent_mail);
        initRepresentationMode();
        binding.representationCreateMailParent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mail and list are alternatives: any mail text hides the list and header and
                // resets the adapter, while INVISIBLE keeps the space they take in the layout.
                if (charSequence.length() > 0) {
                    binding.fCreateSubOrgOrgMemberList.setVisibility(View.INVISIBLE);
                    binding.fListHeader.setVisibility(View.INVISIBLE);
                    if (kmUserSelectionListItemAdapter != null) {
                        kmUserSelectionListItemAdapter.reset();
                    }
                } else {
                    binding.fListHeader.setVisibility(View.VISIBLE);
                    binding.fCreateSubOrgOrgMemberList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initRepresentationMode() {
        // Spinner positions map to RepresentationMode.values() by index, so read must stay at 0
        // and write at 1, matching the enum order.
        List<String> representationModeOptions = new ArrayList<>();
        representationModeOptions.add(getString(R.string.representation_mode_read));
        representationModeOptions.add(getString(R.string.representation_mode_write));

        // The adapter is kept across view rebuilds and only attached to the new spinner.
        if (this.representationModeAdapter == null) {
            this.representationModeAdapter = new ArrayAdapter<>(getContext(),
                    R.layout.support_simple_spinner_dropdown_item, representationModeOptions);
        }
        binding.representationModeSpinner.setAdapter(this.representationModeAdapter);
        binding.representationModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pageViewModel.setSelectedMode(RepresentationMode.values()[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void loadRepresentationCandidates() {
        // Context is captured before the call so the failure callback can show its dialog with it.
        Context context = this.getContext();
        // Candidates are looked up in the selected parent org for the active member's user.
        Long selectedOrgId = this.localStorage.getSelectedParentOrg().getId();
        Long activeKmUserId=this.localStorage.getSelectedOrgMember().getKmUser().getId();
        this.orgRestService.getRepresentationCandidatesForUserInOrg(selectedOrgId,activeKmUserId, new Callback<List<KmUserDto>>() {
            @Override
            public void onResponse(Call<List<KmUserDto>> call, Response<List<KmUserDto>> response) {
                // Retrofit gives a null body for non-success responses, which ends up as an empty
                // candidate list.
                CreateRepresentationFragment.this.allMembers = response.body();
                if (CreateRepresentationFragment.this.allMembers == null) {
                    CreateRepresentationFragment.this.allMembers = new ArrayList<>();
                }
                CreateRepresentationFragment.this.kmUserSelectionListItemAdapter = new KmUserSingleSelectionListItemAdapter(CreateRepresentationFragment.this.getContext(),
                        R.layout.fragment_kmuser_singleselect_list_item, CreateRepresentationFragment.this.allMembers,
                        CreateRepresentationFragment.this.localStorage.getLoggedInUser());
                CreateRepresentationFragment.this.binding.fCreateSubOrgOrgMemberList.setAdapter(CreateRepresentationFragment.this.kmUserSelectionListItemAdapter);
            }

            @Override
            public void onFailure(Call<List<KmUserDto>> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // Disabled at once to block a second submission; every refusing or failing path
                // below re-enables it.
                approveItem.setEnabled(false);
                createRepresentation();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void createRepresentation() {
        Context context = getContext();
        // Missing input when there is neither a list choice (including when candidates have not
        // loaded yet) nor a non-empty mail.
        if ((this.kmUserSelectionListItemAdapter == null || this.kmUserSelectionListItemAdapter.getSelection() == null) && (pageViewModel.getParentMail().get() == null ||
                pageViewModel.getParentMail().get().isEmpty())) {
            Toast.makeText(getContext(),
                    R.string.info_missing_input,
                    Toast.LENGTH_LONG).show();
            approveItem.setEnabled(true);
            return;
        }
        // Any non-null mail, even an empty one, requires the acceptance flag to be set.
        if (pageViewModel.getParentMail().get() != null && BoolUtil.isFalse(pageViewModel.getParentMailAccepted().get())) {
            Toast.makeText(getContext(),
                    R.string.info_missing_input,
                    Toast.LENGTH_LONG).show();
            approveItem.setEnabled(true);
            return;
        }
        // A mail containing a colon is rejected as invalid.
        if (pageViewModel.getParentMail().get() != null && pageViewModel.getParentMail().get().contains(":")) {
            Toast.makeText(getContext(),
                    R.string.err_mail_invalid,
                    Toast.LENGTH_LONG).show();
            approveItem.setEnabled(true);
            return;
        }

        // The list choice is sent as the parent user id; the mail reaches the view model through
        // data binding.
        if (this.kmUserSelectionListItemAdapter != null && this.kmUserSelectionListItemAdapter.getSelection() != null) {
            pageViewModel.setSelectedParentKmUserId(this.kmUserSelectionListItemAdapter.getSelection().getId());
        }

        // Observed with the fragment as lifecycle owner; on error the server's error body is
        // preferred, otherwise a generic message with the throwable is shown.
        pageViewModel.create().observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    eventService.addRefreshEvent(EventType.RELOAD_REPRESENTATION_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;
                case ERROR:
                    if (data.hasErrorBody()){
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    } else {
                        ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                                context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message));
                        errorDisplayHelper.handleErrorWithThrowable(data.getError());
                    }
                    approveItem.setEnabled(true);
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Navigation is reset before the superclass is destroyed, whether or not a creation
        // succeeded.
        this.resetNavigation();
        super.onDestroy();
    }
}
