/*
 * Shows a form for recording an absence for one member of the parent organisation held in
 * localStorage, and sends it when the approve menu item is pressed. onCreateView inflates the
 * binding and runs initUI, which fills the invite-strategy spinner, loads that organisation's
 * members into a second spinner in the background and attaches two date-time pickers to read-only
 * fields. Both spinner listeners write the choice straight into the shared CreateAbsenceViewModel.
 * createAbsence checks the description, the date order and the member, copies the picker values
 * and organisation id into the view model, then observes createOrg; on success the absence list is
 * told to reload and the fragment leaves the back stack.
 */
package rocks.konzertmeister.production.fragment.absence.create;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentOrgAbsenceCreateBinding;
import rocks.konzertmeister.production.dialog.KmDateTimePickerDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel;
import rocks.konzertmeister.production.model.absence.AbsenceInviteStrategy;
import rocks.konzertmeister.production.model.user.KmUserDto;

/**
 * Uses absenceRestService, orgRestService, localStorage, eventService and approveItem, none of
 * which are declared here, so they come from KmCancelApproveFragment.
 */
public class CreateOrgAbsenceFragment extends KmCancelApproveFragment {
    
    /**
     * Created only when still null, so a new view for the same fragment instance is bound to the
     * same view model and the values it already holds.
     */
    CreateAbsenceViewModel pageViewModel;
    
    private FragmentOrgAbsenceCreateBinding binding;
    /**
     * Both pickers are likewise built once; on later view creations refresh points them at the
     * newly inflated date and time fields.
     */
    private KmDateTimePickerDialog startDialog;
    private KmDateTimePickerDialog endDialog;
    private ArrayAdapter<String> parentOrgAdapter;
    private ArrayAdapter<String> absenceStrategyAdapter;
    /**
     * Index i here is spinner position i + 1, because position 0 of the member spinner is the
     * placeholder entry.
     */
    private List<KmUserDto> allMembers;
    
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_org_absence_create, container, false);
        setupToolbar(null, getResources().getString(R.string.wg_create_absence));
        setHasOptionsMenu(true);
        // initUI runs before pageViewModel is assigned on first creation; the listeners it
        // registers read pageViewModel only when they fire, not when registered.
        this.initUI();
        
        if (pageViewModel == null) {
            pageViewModel = new CreateAbsenceViewModel();
            pageViewModel.setAbsenceRestService(absenceRestService);
            pageViewModel.setContext(getContext());
        }
        
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }
    
    private void initUI() {
        
        HelpDialogHelper.attachHelp(binding.absenceStrategyHelp, getContext(), R.string.hlp_absence_strategy);
        HelpDialogHelper.attachHelp(binding.absenceMemberHelp, getContext(), R.string.hlp_absence_member);
        
        this.initAbsenceStrategy();
        this.initMembers();
        
        if (startDialog == null) {
            // Start and end pickers take different constructor arguments; the end picker passes an
            // extra true flag.
            startDialog = new KmDateTimePickerDialog(binding.absenceCreateStartDate, binding.absenceCreateStartTime, 0,
                    this.getContext(), () -> true, null);
        } else {
            startDialog.refresh(binding.absenceCreateStartDate, binding.absenceCreateStartTime);
        }
        
        if (endDialog == null) {
            endDialog = new KmDateTimePickerDialog(binding.absenceCreateEndDate,
                    binding.absenceCreateEndTime, 0, this.getContext(), true, () -> true, null);
        } else {
            endDialog.refresh(binding.absenceCreateEndDate, binding.absenceCreateEndTime);
        }
        
        // Each of the four fields gets no input type, no focus and no key listener, so the
        // keyboard cannot edit them and their text changes only through the pickers.
        binding.absenceCreateStartDate.setInputType(InputType.TYPE_NULL);
        binding.absenceCreateStartDate.setFocusable(false);
        binding.absenceCreateStartDate.setKeyListener(null);
        binding.absenceCreateStartTime.setInputType(InputType.TYPE_NULL);
        binding.absenceCreateStartTime.setFocusable(false);
        binding.absenceCreateStartTime.setKeyListener(null);
        
        binding.absenceCreateEndDate.setInputType(InputType.TYPE_NULL);
        binding.absenceCreateEndDate.setFocusable(false);
        binding.absenceCreateEndDate.setKeyListener(null);
        binding.absenceCreateEndTime.setInputType(InputType.TYPE_NULL);
        binding.absenceCreateEndTime.setFocusable(false);
        binding.absenceCreateEndTime.setKeyListener(null);
    }
    
    /**
     * The spinner position is used directly as an index into AbsenceInviteStrategy.values(), so
     * the three labels must stay in the same order as the enum constants.
     */
    private void initAbsenceStrategy() {
        List<String> strategyValues = new ArrayList<>();
        strategyValues.add(getString(R.string.absence_invite_strategy_invite));
        strategyValues.add(getString(R.string.absence_invite_strategy_invite_auto_unattend));
        strategyValues.add(getString(R.string.absence_invite_strategy_no_invite));
        
        // The label list is rebuilt on every call but only used when the adapter does not exist
        // yet; a later call reuses the first adapter.
        if (absenceStrategyAdapter == null) {
            absenceStrategyAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, strategyValues);
        }
        binding.absenceStrategySpinner.setAdapter(absenceStrategyAdapter);
        
        binding.absenceStrategySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: choosing the second label selects values()[1], the second declared
                // constant.
                pageViewModel.setSelectedStrategy(AbsenceInviteStrategy.values()[position]);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    
    public void initMembers() {
        // The request is asynchronous; the member spinner gets its adapter only once onResponse
        // runs, while the selection listener below is attached right away.
        orgRestService.getMembersOfOrg(localStorage.getSelectedParentOrg(), true, new Callback<List<KmUserDto>>() {
            @Override
            public void onResponse(@NonNull Call<List<KmUserDto>> call, @NonNull Response<List<KmUserDto>> response) {
                allMembers = response.body();
                // A null body is treated as an empty member list, leaving only the placeholder in
                // the spinner.
                if (allMembers == null) {
                    allMembers = new ArrayList<>();
                }
                
                List<String> memberNames = new ArrayList<>();
                memberNames.add(getString(R.string.wg_choose_member));
                
                for (KmUserDto member : allMembers) {
                    memberNames.add(member.getFullName());
                }
                
                // A fresh adapter is built on each response, replacing any earlier one.
                parentOrgAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, memberNames);
                binding.absenceMemberSpinner.setAdapter(parentOrgAdapter);
            }
            
            @Override
            public void onFailure(@NonNull Call<List<KmUserDto>> call, @NonNull Throwable t) {
                // A failed request shows an error and leaves the spinner without a new adapter.
                new ErrorDisplayHelper(getContext()).handleErrorWithThrowable(t);
            }
        });
        
        binding.absenceMemberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) { // no member chosen
                    pageViewModel.setSelectedKmUserId(null);
                } else {
                    // Example: position 3 maps to allMembers.get(2), the third loaded member.
                    pageViewModel.setSelectedKmUserId(allMembers.get(position - 1).getId());
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            // The approve item is disabled to stop a second submission while one is running; every
            // early return and the error branch in createAbsence enable it again.
            approveItem.setEnabled(false);
            createAbsence();
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    private void createAbsence() {
        final Context context = getContext();
        
        // A null or empty description stops the submit with a missing-input message.
        if (pageViewModel.getDescription().get() == null || pageViewModel.getDescription().get().isEmpty()) {
            Toast.makeText(getContext(), R.string.info_missing_input, Toast.LENGTH_LONG).show();
            approveItem.setEnabled(true);
            return;
        }
        
        // An empty end skips the check; Calendar.before returns false when given a null start, so
        // a missing start also passes.
        if (endDialog.getSelected() != null && endDialog.getSelected().before(startDialog.getSelected())) {
            Toast.makeText(getContext(), R.string.info_start_must_be_before_end, Toast.LENGTH_LONG).show();
            approveItem.setEnabled(true);
            return;
        }
        
        // Position 0 of the member spinner stores null, so staying on the placeholder is rejected
        // here.
        if (pageViewModel.getSelectedKmUserId() == null) {
            Toast.makeText(getContext(), R.string.info_missing_input, Toast.LENGTH_LONG).show();
            approveItem.setEnabled(true);
            return;
        }
        
        pageViewModel.setSelectedAbsenceStart(startDialog.getSelected());
        pageViewModel.setSelectedAbsenceEnd(endDialog.getSelected());
        // The organisation id comes from localStorage, the same source used to load the member
        // list.
        pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());
        
        // The observer is registered on each submit; SUCCESS and ERROR are handled, and any other
        // status is ignored.
        pageViewModel.createOrg().observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    eventService.addRefreshEvent(EventType.RELOAD_ABSENCE_LIST);
                    resetNavigation();
                    // Pops this fragment only after the reload event has been queued, so the
                    // absence list refreshes when it is shown again.
                    getFragmentManager().popBackStack();
                    break;
                case ERROR:
                    if (data.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    } else {
                        // Without a server error body, a generic create-failure header and message
                        // are shown with the thrown error.
                        new ErrorDisplayHelper(context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message))
                                .handleErrorWithThrowable(data.getError());
                    }
                    approveItem.setEnabled(true);
                    break;
                default:
                    // NOOP
            }
        });
    }
    
    @Override
    public void onDestroy() {
        // Navigation is reset before the superclass teardown, matching the reset done on success.
        resetNavigation();
        super.onDestroy();
    }
}
