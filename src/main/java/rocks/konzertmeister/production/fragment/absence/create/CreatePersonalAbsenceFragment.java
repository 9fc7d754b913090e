/*
 * Shows a form for recording an absence without choosing a member, limited either to one parent
 * organisation or to all of them, and sends it when the approve menu item is pressed. onCreateView
 * inflates the binding and runs initUI, which fills the invite-strategy spinner, loads the parent
 * organisations from parentOrgsMemberCache into a second spinner and attaches two date-time
 * pickers to read-only fields. Both spinner listeners write the choice straight into the shared
 * CreateAbsenceViewModel. createAbsence checks the description and date order, copies both picker
 * values into the view model, then observes createPersonal; on success the absence list is told to
 * reload and the fragment leaves the back stack.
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

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.databinding.FragmentAbsenceCreateBinding;
import rocks.konzertmeister.production.dialog.KmDateTimePickerDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel;
import rocks.konzertmeister.production.model.absence.AbsenceInviteStrategy;
import rocks.konzertmeister.production.model.org.OrgDto;

/**
 * Uses absenceRestService, parentOrgsMemberCache, eventService and approveItem, none of which are
 * declared here, so they come from KmCancelApproveFragment.
 */
public class CreatePersonalAbsenceFragment extends KmCancelApproveFragment {
    
    /**
     * Created only when still null, so a new view for the same fragment instance is bound to the
     * same view model and the values it already holds.
     */
    CreateAbsenceViewModel pageViewModel;
    /**
     * Index i here is spinner position i + 1, because position 0 of the organisation spinner
     * stands for all organisations.
     */
    private List<OrgDto> allParentOrgs;
    
    private FragmentAbsenceCreateBinding binding;
    /**
     * Both pickers are built once; on later view creations refresh points them at the newly
     * inflated date and time fields.
     */
    private KmDateTimePickerDialog startDialog;
    private KmDateTimePickerDialog endDialog;
    private ArrayAdapter<String> parentOrgAdapter;
    private ArrayAdapter<String> absenceStrategyAdapter;
    
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_absence_create, container, false);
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
        HelpDialogHelper.attachHelp(binding.absenceParentorgHelp, getContext(), R.string.hlp_absence_parentorg);
    
        this.initAbsenceStrategy();
        this.initParentOrgs();
        
        if (startDialog == null) {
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
                pageViewModel.setSelectedStrategy(AbsenceInviteStrategy.values()[position]);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    
    public void initParentOrgs() {
        // The organisations arrive through a callback; the spinner gets its adapter only in
        // onSuccess, while the selection listener below is attached right away.
        parentOrgsMemberCache.getParentOrgs(new ReadCacheCallback<List<OrgDto>>() {
            @Override
            public void onSuccess(List<OrgDto> result) {
                allParentOrgs = result;
                // A null result is treated as an empty list, leaving only the all-organisations
                // entry.
                if (allParentOrgs == null) {
                    allParentOrgs = new ArrayList<>();
                }
    
                List<String> parentOrgNames = new ArrayList<>();
                parentOrgNames.add(getString(R.string.wg_all_parent_orgs));
    
                for (OrgDto org : allParentOrgs) {
                    parentOrgNames.add(org.getName());
                }
    
                // A fresh adapter is built on each successful read, replacing any earlier one.
                parentOrgAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, parentOrgNames);
                binding.absenceParentorgSpinner.setAdapter(parentOrgAdapter);
            }
            
            @Override
            public void onFailure(Throwable error) {
            }
        });
    
        binding.absenceParentorgSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) { // ALL Orgs
                    // A null id is how the view model receives the all-organisations choice.
                    pageViewModel.setSelectedParentOrgId(null);
                } else {
                    // Example: position 2 maps to allParentOrgs.get(1), the second loaded
                    // organisation.
                    pageViewModel.setSelectedParentOrgId(allParentOrgs.get(position-1).getId());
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
        
        // Days and times are both compared. Example: start 2 March 18:00 and end 2 March 09:00
        // is rejected. An empty end skips the check.
        if(endDialog.getSelected() != null){
            // When both dates fall in the same year, Calendar.before decides; when the end year is
            // smaller the end is rejected outright; when the end year is larger neither branch
            // rejects, so an absence running from December into January of the next year passes.
            if(endDialog.getSelected().get(Calendar.YEAR) == startDialog.getSelected().get(Calendar.YEAR)){
                if(endDialog.getSelected().before(startDialog.getSelected())){
                    Toast.makeText(getContext(), R.string.info_start_must_be_before_end, Toast.LENGTH_LONG).show();
                    approveItem.setEnabled(true);
                    return;
                }
            }else if(endDialog.getSelected().get(Calendar.YEAR) < startDialog.getSelected().get(Calendar.YEAR)){
                Toast.makeText(getContext(), R.string.info_start_must_be_before_end, Toast.LENGTH_LONG).show();
                approveItem.setEnabled(true);
                return;
            }
        }
        
        // Only the dates are copied here; the organisation id was already stored by the spinner
        // listener, and stays unset if no selection was made.
        pageViewModel.setSelectedAbsenceStart(startDialog.getSelected());
        pageViewModel.setSelectedAbsenceEnd(endDialog.getSelected());
        
        // The observer is registered on each submit; SUCCESS and ERROR are handled, and any other
        // status is ignored.
        pageViewModel.createPersonal().observe(this, data -> {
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
