/*
 * Edits the message held as selected in local storage, which can be a poll or an information item.
 * On the first view creation it builds an EditMessageViewModel, wires in the rest services and
 * loads the update details, then fills in orgs, members, subject, body, files and poll options.
 * Taps on the org, member, file and poll-option fields swap this fragment in content_frame for a
 * picker fragment, whose callback writes the choice back into the same view model. The approve
 * menu item disables itself, copies the picked deadline into the model and sends the update.
 * Success posts a list reload event and pops back; an error re-enables approve.
 */
package rocks.konzertmeister.production.fragment.message.edit;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentMessageEditBinding;
import rocks.konzertmeister.production.dialog.KmDateTimePickerDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentMemberSelectionFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment;
import rocks.konzertmeister.production.fragment.kmfile.FlatFileItemListSelectionFragment;
import rocks.konzertmeister.production.fragment.message.edit.viewmodel.EditMessageViewModel;
import rocks.konzertmeister.production.fragment.message.poll.CreatePollOptionsFragment;
import rocks.konzertmeister.production.fragment.org.HierarchicalOrgSelectionWithoutLoadFragment;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.message.UpdatePollDetailsDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.PaymentUtil;

/**
 * Fragment for editing an existing message.
 */
public class EditMessageFragment extends KmCancelApproveFragment {

    /**
     * Reassigned on every onCreateView, so initUI and the listeners always act on the views of the
     * current inflation.
     */
    private FragmentMessageEditBinding binding;

    /**
     * Built only when null, so the choices made in picker fragments survive the view being
     * destroyed and inflated again while a picker sits on top.
     */
    EditMessageViewModel pageViewModel;

    /**
     * Stays null until the details load succeeds; openOrgSelection does nothing while it is null,
     * because the leader orgs come from here.
     */
    private UpdatePollDetailsDto updateDetails;

    /**
     * Created once per fragment instance and reused across view inflations so the chosen deadline
     * is not lost.
     */
    private KmDateTimePickerDialog deadlineDialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_edit, container, false);
        setupToolbar(null, getResources().getString(R.string.sw_up_save));
        setHasOptionsMenu(true);
        enableRotate();

        // Only the first inflation builds the model and starts loading. When the user returns from
        // a picker, the model is reused, so the loaded details never overwrite their selections.
        if (pageViewModel == null) {
            pageViewModel = new EditMessageViewModel(localStorage.getSelectedMessage());
            pageViewModel.setAppointmentRestService(appointmentRestService);
            pageViewModel.setMessageRestService(messageRestService);
            pageViewModel.setOrgRestService(orgRestService);
            pageViewModel.setPaymentDialog(paymentDialog);
            pageViewModel.setLocalStorage(localStorage);
            pageViewModel.setContext(getContext());
            loadMessageDetails();
        }
        initUI();
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void loadMessageDetails() {
        final Context context = getContext();
        // The observer is tied to the fragment's own lifecycle and handles the LOADING, SUCCESS
        // and ERROR states of the details request.
        pageViewModel.getUpdateDetails().observe(this, data -> {
            switch (data.getStatus()) {
                case LOADING:
                    showProgess(binding.progress);
                    break;
                case SUCCESS:
                    updateDetails = data.getData();
                    // All members are set before the selected ones, because the selected list is a
                    // subset filtered out of that same member list.
                    pageViewModel.setAllMembers(updateDetails.getMembersForOrgs());
                    // Set selected members
                    List<MembersOfOrgSuggestionDto> memberDtos = getSelectedKmUsersFromAllInvited(updateDetails);
                    pageViewModel.setSelectedMembers(memberDtos);
                    // Set selected orgs
                    pageViewModel.setSelectedOrgs(getSelectedOrgsFromAllInvited(updateDetails));
                    // Subject, body and poll options come from the locally selected message, while
                    // members, orgs and files come from the loaded details.
                    pageViewModel.setSubject(localStorage.getSelectedMessage().getSubject());
                    pageViewModel.setBody(localStorage.getSelectedMessage().getBody());

                    // Set polloptions if set
                    pageViewModel.setPollOptions(localStorage.getSelectedMessage().getPollOptions());
                    pageViewModel.setSelectedFiles(updateDetails.getFiles());
                    // If we load an information item, set polloptions invisible
                    binding.messageCreatePolloptionsLayout.setVisibility(
                            localStorage.getSelectedMessage().getMessageType().hasOptions() ? View.VISIBLE : View.GONE);

                    // Runs last, once orgs and members are both in place, so the summary text
                    // reflects the full selection.
                    pageViewModel.calculateMemberSelectionText();
                    hideProgess(binding.progress);
                    break;
                case ERROR:
                    if(data.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    } else {
                        new ErrorDisplayHelper(context, getString(R.string.err_create_message_header),
                                getString(R.string.err_create_message_message))
                                .handleErrorWithThrowable(data.getError());
                    }
                    // Re-enables approve after a failed load so the user is not left with a dead
                    // button.
                    approveItem.setEnabled(true);
                    hideProgess(binding.progress);
                    break;
            }
        });
    }

    /**
     * Keeps only those leader orgs whose id appears in getSelectedOrgIds(), in leader-org order.
     * For example, leader orgs with ids 1, 2 and 3 and selected ids {1, 3} give the orgs with ids
     * 1 and 3. A null or empty leader list, or null selected ids, gives an empty org list. The
     * selected group is paired with it either way.
     */
    private CreateOrEditAppointmentOrgContext getSelectedOrgsFromAllInvited(UpdatePollDetailsDto updateDetails) {
        List<OrgDto> orgs = new ArrayList<>();
        if(updateDetails != null && updateDetails.getLeaderOrgs() != null && updateDetails.getLeaderOrgs().size() > 0) {
            for(OrgDto org : updateDetails.getLeaderOrgs()) {
                if(org != null && updateDetails.getSelectedOrgIds() != null && updateDetails.getSelectedOrgIds().contains(org.getId())) {
                    orgs.add(org);
                }
            }
        }
        return new CreateOrEditAppointmentOrgContext(orgs, updateDetails.getSelectedGroup());
    }

    private List<MembersOfOrgSuggestionDto> getSelectedKmUsersFromAllInvited(UpdatePollDetailsDto updateDetails) {
        List<MembersOfOrgSuggestionDto> membersDtos = new ArrayList<>();
        // Filters getMembersForOrgs() by getSelectedKmUserIds() and keeps the original order. For
        // example, members with user ids 5, 7 and 9 and selected ids {7} give only member 7.
        for (MembersOfOrgSuggestionDto memberDto : updateDetails.getMembersForOrgs()) {
            if (updateDetails.getSelectedKmUserIds().contains(memberDto.getKmUserId())) {
                membersDtos.add(memberDto);
            }
        }
        return membersDtos;
    }

    private void initUI() {
        // The org and member fields are made non-editable, so a tap never brings up a keyboard and
        // only triggers the click listeners set later.
        EditText orgTextField = binding.messageCreateOrg;
        orgTextField.setInputType(InputType.TYPE_NULL);
        orgTextField.setFocusable(false);
        orgTextField.setKeyListener(null);
        EditText memberTextField = binding.messageCreateMember;
        memberTextField.setInputType(InputType.TYPE_NULL);
        memberTextField.setFocusable(false);
        memberTextField.setKeyListener(null);

        // Init poll deadline picker
        if (deadlineDialog == null) {
            // On first creation the picker is bound to the date and time fields and seeded with
            // the deadline stored on the selected message.
            deadlineDialog = new KmDateTimePickerDialog(binding.messageCreatePollDeadlineDate,
                    binding.messageCreatePollDeadlineTime, 0, getContext(), () -> true,
                    null
            );
            deadlineDialog.updateSelected(localStorage.getSelectedMessage().getPollDeadline());
        } else {
            // The dialog outlives the view, so it is rebound to the newly inflated date and time
            // fields and keeps the deadline the user picked.
            deadlineDialog.refresh(
                    binding.messageCreatePollDeadlineDate,
                    binding.messageCreatePollDeadlineTime
            );
        }
        // Typed input in the deadline date and time fields is blocked, so the value only changes
        // through the picker dialog.
        binding.messageCreatePollDeadlineDate.setInputType(InputType.TYPE_NULL);
        binding.messageCreatePollDeadlineDate.setFocusable(false);
        binding.messageCreatePollDeadlineDate.setKeyListener(null);
        binding.messageCreatePollDeadlineTime.setInputType(InputType.TYPE_NULL);
        binding.messageCreatePollDeadlineTime.setFocusable(false);
        binding.messageCreatePollDeadlineTime.setKeyListener(null);

        // Show Polldeadline layout and poll related help
        binding.messageCreatePollDeadlineLayout.setVisibility(View.VISIBLE);
        // Each help icon gets its own help text resource, shown by HelpDialogHelper.
        HelpDialogHelper.attachHelp(
                binding.messageCreatePollDeadlineHelp,
                getContext(),
                R.string.hlp_create_poll_deadline
        );
        HelpDialogHelper.attachHelp(
                binding.messageCreatePollPublicresultHelp,
                getContext(),
                R.string.hlp_poll_publicresult
        );
        HelpDialogHelper.attachHelp(
                binding.messageCreateSettingInformUsersHelp,
                getContext(),
                R.string.hlp_edit_poll_inform_users
        );
        HelpDialogHelper.attachHelp(
                binding.messageCreateSettingResetAnswerHelp,
                getContext(),
                R.string.hlp_edit_poll_reset_answers
        );
        HelpDialogHelper.attachHelp(
                binding.messageCreateFilesHelp,
                getContext(),
                R.string.hlp_message_attach_files
        );

        HelpDialogHelper.attachHelp(
                binding.messageCreateSettingMailHelp,
                getContext(),
                R.string.hlp_create_message_send_mail
        );

        // Listeners are attached after the fields are made non-editable, so taps go to the
        // pickers.
        initClickListeners();
    }

    /**
     * Initialize all the clicklisteners.
     */
    private void initClickListeners() {
        binding.messageCreateOrg.setOnClickListener(v -> openOrgSelection());
        binding.messageCreateMember.setOnClickListener(v -> openMemberSelection());
        binding.messageCreateFiles.setOnClickListener(v -> openFileSelection());
        // The whole poll-options layout is clickable, not just a single field.
        binding.messageCreatePolloptionsLayout.setOnClickListener(v -> openPollSelection());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than approve is passed on to the base class.
        if (item.getItemId() != R.id.menu_approve_approve) {
            return super.onOptionsItemSelected(item);
        }
        // Disabling approve blocks a second submit while the update is running; only the error
        // branch turns it back on, since success leaves the screen.
        approveItem.setEnabled(false);
        // Apply the poll deadline and save the message.
        updatePollDeadline();
        return true;
    }

    /**
     * Apply the selected poll deadline and send the update of the message.
     */
    private void updatePollDeadline() {
        final Context context = getContext();
        // The deadline is read from the dialog only at approve time, so whatever was picked last
        // is what gets sent.
        pageViewModel.setSelectedPollDeadline(deadlineDialog.getSelected());
        // Only ERROR and SUCCESS are handled here, so no progress indicator is shown while the
        // update runs.
        pageViewModel.update().observe(this, data -> {
            switch (data.getStatus()) {
                case ERROR:
                    if(data.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    } else {
                        new ErrorDisplayHelper(context, getString(R.string.err_create_message_header),
                                getString(R.string.err_create_message_message))
                                .handleErrorWithThrowable(data.getError());
                    }
                    approveItem.setEnabled(true);
                    break;
                case SUCCESS:
                    // The message list is told to reload before this screen pops itself off the
                    // back stack.
                    eventService.addRefreshEvent(EventType.RELOAD_MESSAGE_LIST);
                    this.resetNavigation();
                    getFragmentManager().popBackStack();
                    break;
            }
        });
    }

    /**
     * Open the member selection.
     */
    private void openMemberSelection() {
        // Members can only be chosen once an org context exists; otherwise a toast asks the user
        // to choose an org first.
        if (!pageViewModel.getSelectedOrgs().hasContext()) {
            String info = getResources().getString(R.string.info_select_org_first);
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
            return;
        }

        // Taps are ignored while members are being reloaded after an org change, so the picker
        // never opens with a stale member list.
        if (pageViewModel.isMembersLoading()) {
            return;
        }

        // The member picker receives this flag as true.
        final boolean isMessageCreate = true;

        CreateOrEditAppointmentMemberSelectionFragment memberSelection
                = new CreateOrEditAppointmentMemberSelectionFragment(pageViewModel.getSelectedOrgs(), isMessageCreate, null, () -> true);
        memberSelection.setFragmentCallback((isCanceled, data, ctx) -> {
            if (isCanceled) {
                return;
            }
            // A cancelled picker leaves the current selection unchanged; otherwise its result
            // replaces the selected members.
            pageViewModel.setSelectedMembers(data);
        });

        memberSelection.setAllMembers(pageViewModel.getAllMembers());
        memberSelection.setSelectedMembers(pageViewModel.getSelectedMembers());
        // The member limit is derived by PaymentUtil from whichever context getAnyContext()
        // returns.
        memberSelection.setMemberLimit(PaymentUtil.getNumIncludedMembers(pageViewModel.getSelectedOrgs().getAnyContext()));

        // Adding the transaction to the back stack makes Back return here. This fragment's view is
        // then inflated again, which is why onCreateView and initUI check for existing objects.
        getFragmentManager().beginTransaction().replace(
                R.id.content_frame,
                memberSelection
        ).addToBackStack(null).commit();
    }

    /**
     * Open the selection to choose the files to attach.
     */
    private void openFileSelection() {
        // Files also need an org context first, because the picker is scoped to the parent context
        // of the selected orgs.
        if (!pageViewModel.getSelectedOrgs().hasContext()) {
            String info = getResources().getString(R.string.info_select_org_first);
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
            return;
        }

        FlatFileItemListSelectionFragment fileSelectionFragment = new FlatFileItemListSelectionFragment();

        // The current attachments are preselected, so the picker's result is the complete new list
        // rather than an addition to it.
        fileSelectionFragment.setPreselectedItems(pageViewModel.getSelectedFiles());
        fileSelectionFragment.setParentOrgContext(pageViewModel.getSelectedOrgs().getParentContext());
        fileSelectionFragment.setMessageMode(true);
        fileSelectionFragment.setFragmentCallback((isCanceled, data) -> {
            if (isCanceled) {
                return;
            }
            if (data == null) {
                return;
            }
            // A null result is ignored above, so attachments are never cleared by a picker that
            // returns nothing.
            pageViewModel.setSelectedFiles((List) data);
        });

        getFragmentManager().beginTransaction().replace(R.id.content_frame,
                fileSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Open the org selection.
     */
    private void openOrgSelection() {
        // Do nothing if a group is already set
        if(pageViewModel.getSelectedOrgs().hasContext() && pageViewModel.getSelectedOrgs().isGroupContext()) {
            // Once a group context is chosen, the org selection no longer opens.
            return;
        }

        if(updateDetails == null) {
            return;
        }

        HierarchicalOrgSelectionWithoutLoadFragment orgSelectionFragment
                = new HierarchicalOrgSelectionWithoutLoadFragment(OrgSelectionTabHostFragment.OrgSelectionContext.APPOINTMENT);
        orgSelectionFragment.setOrgs(updateDetails.getLeaderOrgs());
        // Edit mode is set on the shared context object before it is handed to the picker.
        pageViewModel.getSelectedOrgs().setEditMode(true);
        orgSelectionFragment.setSelectedOrgs(pageViewModel.getSelectedOrgs());
        orgSelectionFragment.setFragmentCallback((isCanceled, data) -> {
            if (!isCanceled) {
                // The picker returns either a GroupDto, which becomes a group context with no
                // orgs, or a list of orgs with no group.
                if(data instanceof GroupDto) {
                    pageViewModel.setSelectedOrgs(new CreateOrEditAppointmentOrgContext(null, (GroupDto) data));
                } else {
                    pageViewModel.setSelectedOrgs(new CreateOrEditAppointmentOrgContext((List<OrgDto>)data, null));
                }

                // A new non-empty context triggers a member reload. An empty one clears both
                // member lists, so no members from the old orgs stay selected.
                if(pageViewModel.getSelectedOrgs().hasContext()) {
                    // The org has changed -> Users need to be reloaded and reset
                    pageViewModel.loadMembersForSelectedOrgs();
                } else {
                    // No orgs selected -> members not needed
                    pageViewModel.setAllMembers(new ArrayList<>());
                    pageViewModel.setSelectedMembers(new ArrayList<>());
                }
            }
        });
        getFragmentManager().beginTransaction().replace(R.id.content_frame,
                orgSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Open the create poll entries fragment.
     */
    private void openPollSelection() {
        // Poll options also require an org context before the editor opens.
        if (!pageViewModel.getSelectedOrgs().hasContext()) {
            String info = getResources().getString(R.string.info_select_org_first);
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
            return;
        }
        CreatePollOptionsFragment createPollOptionsFragment = new CreatePollOptionsFragment();
        // Existing options are passed in only when present, so the editor starts from the current
        // list.
        if (pageViewModel.getPollOptions() != null) {
            createPollOptionsFragment.setSelectedPollOptions(pageViewModel.getPollOptions());
        }
        createPollOptionsFragment.setFragmentCallback((isCanceled, data) -> {
            if (isCanceled) {
                return;
            }
            if (data == null) {
                return;
            }
            // A null or cancelled result keeps the existing options.
            pageViewModel.setPollOptions((List) data);
        });

        getFragmentManager().beginTransaction().replace(R.id.content_frame,
                createPollOptionsFragment).addToBackStack(null).commit();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // loadMessageDetails runs only when the model is first built. This hook re-applies
        // poll-options visibility each time the view state is restored, for example after
        // returning from a picker.
        super.onViewStateRestored(savedInstanceState);
        // Show the polloption field only for message types that have options
        binding.messageCreatePolloptionsLayout.setVisibility(
                localStorage.getSelectedMessage().getMessageType().hasOptions() ? View.VISIBLE
                        : View.GONE
        );
    }

}
