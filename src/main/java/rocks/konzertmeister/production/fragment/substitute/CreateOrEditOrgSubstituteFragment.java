/*
 * Shows the form for adding a substitute to the selected parent organisation, or for editing the
 * substitute stored in local storage, and submits it through the approve menu item. onCreateView
 * builds the view model only once, so it survives view recreation; it then wires listeners, loads
 * sub-orgs into the spinner and binds the model. For a new substitute the approve item stays
 * disabled until the agreement box is checked. For an edit it starts enabled, and changing to a
 * new mail sets needsValidation so the update requires that box. Pressing approve disables the
 * item and validates the names. It then creates or updates, closing the fragment on success and
 * re-enabling the item on failure.
 */
package rocks.konzertmeister.production.fragment.substitute;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import rocks.konzertmeister.production.databinding.FragmentSubstituteCreateEditBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.ContactPickerCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveWithContactChooserFragment;
import rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.substitute.SubstituteDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * Fragment handling the creation and editing of org substitutes.
 */
public class CreateOrEditOrgSubstituteFragment extends KmCancelApproveWithContactChooserFragment {

    /**
     * Created in onCreateView and kept for the fragment's lifetime. Whether getSubstituteToEdit is
     * null decides between create and edit mode everywhere below.
     */
    CreateOrEditOrgSubstituteViewModel pageViewModel;

    private FragmentSubstituteCreateEditBinding binding;

    private ArrayAdapter<String> suborgListItemAdapter;

    /**
     * Set only by the mail watcher while editing. When true, updateSubtitute refuses to save until
     * the agreement box is checked.
     */
    private boolean needsValidation = false;

    @Override
    public
    View onCreateView(LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState) {
        // The binding is rebuilt on every view creation while the view model is reused, so values
        // entered earlier appear again in the new view.
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_substitute_create_edit, container, false);
        this.setupToolbar(null,getString(R.string.sw_up_save));
        setHasOptionsMenu(true);

        // Setup runs only the first time. It reads the selected parent org and substitute from
        // local storage, so both must be stored before this fragment opens, and the parent org
        // must not be null.
        if (this.pageViewModel == null) {
            this.pageViewModel = new CreateOrEditOrgSubstituteViewModel();
            this.pageViewModel.setSubstituteRestService(substituteRestService);
            this.pageViewModel.setOrgRestService(orgRestService);
            this.pageViewModel.setSelectedParentOrgId(this.localStorage.getSelectedParentOrg().getId());
            this.pageViewModel.editSubstitute(this.localStorage.getSelectedSubstitute());
            this.pageViewModel.setContext(getContext());
        }
        initUI();
        // Starts the sub-org request before binding; the spinner is filled only when the response
        // arrives.
        loadSubOrgs();
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void initUI() {
        initClickListeners();
        // Spinner position 0 is the "no sub-org" entry added in loadSubOrgs, so i is the adapter
        // position including that entry, not an index into the org list.
        binding.createSubstituteSuborgSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view,
                                       int i,
                                       long l) {
                CreateOrEditOrgSubstituteFragment.this.pageViewModel.selectSubOrg(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                CreateOrEditOrgSubstituteFragment.this.pageViewModel.setSelectedSubOrg(null);
            }
        });

        // Ties the approve item to the box: checking enables it and unchecking disables it. The
        // null checks cover a change before the options menu has created the item.
        binding.touSubstituteAgreementBox.setOnCheckedChangeListener((buttonView,
                                                                      isChecked) -> {
            if (isChecked && approveItem != null) {
                approveItem.setEnabled(true);
            } else if( approveItem!= null ){
                approveItem.setEnabled(false);
            }
        });

        // Only a new substitute shows the agreement box from the start. For an edit, the mail
        // watcher shows it later.
        SubstituteDto substituteToEdit = this.pageViewModel.getSubstituteToEdit();
        if( substituteToEdit == null) {
            binding.touSubstituteAgreementBox.setVisibility(View.VISIBLE);
        }

        binding.editSubstituteActiveBox.setVisibility(pageViewModel.getSubstituteToEdit() != null ? View.VISIBLE : View.GONE);

        if(pageViewModel.getSubstituteToEdit() == null){
            binding.touSubstituteInformBox.setVisibility(View.GONE);
        }
        else{
            // For an edit, the inform box shows only when the stored user has a real mail that is
            // not blank.
            binding.touSubstituteInformBox.setVisibility(
                    BoolUtil.isTrue(pageViewModel.getSubstituteToEdit().getKmUser().isRealMail())
                    && StringUtil.hasText(pageViewModel.getSubstituteToEdit().getKmUser().getMail())
                            ? View.VISIBLE
                            : View.GONE);
        }

        binding.touSubstituteMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
                // Empty mail hides the inform box. For updates it also hides the agreement box and
                // drops the agreement requirement.
                if( s== null || s.length() == 0) {
                    binding.touSubstituteInformBox.setVisibility(View.GONE);
                    if (pageViewModel.getSubstituteToEdit() != null) {
                        binding.touSubstituteAgreementBox.setVisibility(View.GONE);
                    }
                    needsValidation = false;
                }
                else{


                    if(pageViewModel.getSubstituteToEdit() != null) {

                        boolean hasChanges = BoolUtil.isTrue(pageViewModel.getSubstituteToEdit().getKmUser().isRealMail()) &&
                                !pageViewModel.getSubstituteToEdit().getKmUser().getMail().equals(s.toString());

                        boolean isNotRealMail = BoolUtil.isFalse(pageViewModel.getSubstituteToEdit().getKmUser().isRealMail());

                        if(  hasChanges || isNotRealMail){
                            binding.touSubstituteAgreementBox.setVisibility(View.VISIBLE);
                            needsValidation = true;
                        }
                    }
                    // Any non-empty mail shows the inform box, in both create and edit mode.
                    binding.touSubstituteInformBox.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadSubOrgs() {
        this.pageViewModel.loadSubOrgs(localStorage.getSelectedParentOrg(),
                new Callback<List<OrgDto>>() {
                    @Override
                    public void onResponse(Call<List<OrgDto>> call,
                                           Response<List<OrgDto>> response) {
                        // Retrofit gives a null body for an unsuccessful response. The context
                        // check skips all work once the fragment is detached.
                        List<OrgDto> orgList = response.body();
                        if (getContext() == null || orgList == null) {
                            return;
                        }
                        // The placeholder goes first, so every sub-org sits one position later in
                        // the spinner than in orgList.
                        List<String> suborgnameList = new ArrayList<>();
                        suborgnameList.add(getContext().getString(R.string.wg_no_suborg));
                        for (OrgDto suborg : orgList) {
                            suborgnameList.add(suborg.getName());
                        }
                        suborgListItemAdapter = new ArrayAdapter<>(getContext(),
                                                                   R.layout.support_simple_spinner_dropdown_item,
                                                                   suborgnameList);
                        binding.createSubstituteSuborgSpinner.setAdapter(suborgListItemAdapter);
                        pageViewModel.setAllSubOrgs(orgList);
                        // Selects the edited substitute's sub-org by id. If it is at orgList index
                        // 2, position becomes 3; with no match position stays 0, the placeholder.
                        if (pageViewModel.getSubstituteToEdit() != null
                            && pageViewModel.getSubstituteToEdit().getSuborg() != null) {
                            int position = 0;
                            for (int i = 0; i < orgList.size(); i++) {
                                if (orgList.get(i).getId().equals(pageViewModel.getSubstituteToEdit().getSuborg().getId())) {
                                    position = i + 1;
                                }
                            }
                            binding.createSubstituteSuborgSpinner.setSelection(position);
                        }
                    }

                    // A failed request is ignored: no adapter is set and the view model gets no
                    // sub-org list.
                    @Override
                    public void onFailure(Call<List<OrgDto>> call,
                                          Throwable t) {
                    }
                });
    }

    private void initClickListeners() {

        // Fills the form from a picked contact. Values are written only when present, so the
        // picker never clears a field the user has already filled.
        binding.btnOpenContactPicker.setOnClickListener(v -> openContactPicker(new ContactPickerCallback() {
            @Override
            public void onSuccess(String name,
                                  String mail,
                                  String mobilePhone) {

                // Name
                if (StringUtil.hasText(name)) {
                    // The trimmed name is split on runs of whitespace. The first token is the first
                    // name and the last token the last name: "Anna Maria Berg" gives first name
                    // "Anna" and last name "Berg".
                    if (name.trim().contains(" ")) {
                        String[] split = name.trim().split("\\s+");
                        if (split.length > 1) {
                            CreateOrEditOrgSubstituteFragment.this.pageViewModel.getFirstname().set(split[0]);
                            CreateOrEditOrgSubstituteFragment.this.pageViewModel.getLastname().set(split[split.length - 1]);
                        } else {
                            CreateOrEditOrgSubstituteFragment.this.pageViewModel.getFirstname().set(name);
                        }
                    } else {
                        // A single word goes to the first name only, and the last name keeps its
                        // previous value.
                        CreateOrEditOrgSubstituteFragment.this.pageViewModel.getFirstname().set(name);
                    }
                }

                // Mail
                if (StringUtil.hasText(mail)) {
                    CreateOrEditOrgSubstituteFragment.this.pageViewModel.getMail().set(mail);
                }

                // Mobile
                if (StringUtil.hasText(mobilePhone)) {
                    CreateOrEditOrgSubstituteFragment.this.pageViewModel.getMobile().set(mobilePhone);
                }
            }

            @Override
            public void onPermissionDenied() {

            }
        }));
    }

    /**
     * Both names must be non-null with at least two characters, so "Al" passes and "A" is rejected
     * before any request is sent.
     */
    private void createSubtitute() {
        final Context context = getContext();
        if (this.pageViewModel.getFirstname().get() == null || this.pageViewModel.getFirstname().get().length() < 2) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true); // Allow user to retry input.
        } else if (this.pageViewModel.getLastname().get() == null || this.pageViewModel.getLastname()
                                                                            .get().length() < 2) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true); // Allow user to retry input.
        } else {
            // The observer is bound to this fragment's lifecycle. On success it refreshes the
            // substitutes list through an event, resets navigation and pops this fragment. On
            // error it shows either the server's error body or a generic create message with the
            // throwable.
            this.pageViewModel.createSubstitute().observe(this, it -> {
                switch (it.getStatus()) {
                    case SUCCESS:
                        this.eventService.addRefreshEvent(EventType.RELOAD_ORG_SUBSTITUTES_LIST);
                        resetNavigation();
                        getFragmentManager().popBackStack();
                        break;
                    case ERROR:
                        if (it.hasErrorBody()) {
                            ErrorDisplayHelper eH = new ErrorDisplayHelper(context);
                            eH.handleError(it.getErrorBody());
                        } else {
                            ErrorDisplayHelper eH = new ErrorDisplayHelper(context,
                                                                           getString(R.string.err_create_message_header),
                                                                           getString(R.string.err_create_message_message));
                            eH.handleErrorWithThrowable(it.getError());
                        }
                        approveItem.setEnabled(true); // Allow user to retry.
                        break;
                }
            });
        }
    }

    /**
     * Same name checks as createSubtitute, with the agreement check first. When a mail change has
     * set needsValidation, an unchecked agreement box rejects the save before the names are looked
     * at.
     */
    private void updateSubtitute() {
        final Context context = getContext();

        if( needsValidation && !binding.touSubstituteAgreementBox.isChecked()){
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true); // Allow user to retry input.
        }
        else if (pageViewModel.getFirstname().get() == null || pageViewModel.getFirstname()
                                                                            .get()
                                                                            .length() < 2) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true); // Allow user to retry input.
        } else if (pageViewModel.getLastname().get() == null || pageViewModel.getLastname()
                                                                            .get().length() < 2) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true); // Allow user to retry input.
        } else {
            // Handles the result the same way as createSubtitute, including the same create error
            // texts.
            this.pageViewModel.updateSubstitute().observe(this, it -> {
                switch (it.getStatus()) {
                    case SUCCESS:
                        eventService.addRefreshEvent(EventType.RELOAD_ORG_SUBSTITUTES_LIST);
                        resetNavigation();
                        getFragmentManager().popBackStack();
                        break;
                    case ERROR:
                        if (it.hasErrorBody()) {
                            ErrorDisplayHelper eH = new ErrorDisplayHelper(context);
                            eH.handleError(it.getErrorBody());
                        } else {
                            ErrorDisplayHelper eH = new ErrorDisplayHelper(context,
                                                                           getString(R.string.err_create_message_header),
                                                                           getString(R.string.err_create_message_message));
                            eH.handleErrorWithThrowable(it.getError());
                        }
                        approveItem.setEnabled(true); // Allow user to retry.
                        break;
                }
            });
        }
    }

    /**
     * The item comes from the superclass. A new substitute starts with it disabled until the
     * agreement box is checked, while an edit can be saved right away.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if(pageViewModel.getSubstituteToEdit() != null) {
            approveItem.setEnabled(true);
        }
        else {
            approveItem.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Disabling first stops a second tap from sending another request while one is
            // running. Create or update is chosen by whether a substitute is being edited.
            case R.id.menu_approve_approve:
                approveItem.setEnabled(false); // Disable create Button after click
                if (pageViewModel.getSubstituteToEdit() != null)
                    this.updateSubtitute();
                else
                    this.createSubtitute();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // Also called after a successful save, so the navigation reset runs however the fragment
        // is closed.
        resetNavigation();
        super.onDestroy();
    }

}
