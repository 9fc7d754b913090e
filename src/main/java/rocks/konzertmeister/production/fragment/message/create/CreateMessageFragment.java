/*
 * Composes and sends a message or a poll, depending on pollMode. onCreateView creates a
 * CreateMessageViewModel once per fragment instance, passes it the inherited services and any
 * preselected org, group, sub-org or appointment, then sets up the UI. Clicking the org, member,
 * file or poll-option fields replaces this screen with a selection fragment, whose callback writes
 * its result back into the same view model. That view model survives when the view is rebuilt on
 * return from the back stack. The approve menu item validates, sends, may open the SMS app,
 * requests a message-list refresh and pops this fragment.
 */
package rocks.konzertmeister.production.fragment.message.create;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentMessageCreateBinding;
import rocks.konzertmeister.production.dialog.KmDateTimePickerDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentMemberSelectionFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment;
import rocks.konzertmeister.production.fragment.kmfile.FlatFileItemListSelectionFragment;
import rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel;
import rocks.konzertmeister.production.fragment.message.poll.CreatePollOptionsFragment;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.message.AppointmentMessageReceiversInputDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.MessageTypeUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.PaymentUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * Holds only UI wiring and navigation. Recipients, files, options and the send call are held by
 * pageViewModel, which outlives each view this fragment inflates.
 */
public class CreateMessageFragment extends KmCancelApproveFragment {

    /**
     * The preselect fields are read only when pageViewModel is first created, so they must be set
     * before the first onCreateView. selectedAppointment is also read on every initUI call to show
     * the appointment hint.
     */
    private OrgDto selectedParentOrg;
    private GroupDto selectedGroup;
    private OrgDto selectedSubOrg;
    private AppointmentMessageReceiversInputDto selectedAppointment;
    /**
     * Chooses the toolbar title, the CreateMessageViewModel mode, the visible layouts and the org
     * selection context. Changing it after the view model exists does not change the mode already
     * passed to the view model.
     */
    private boolean pollMode = false;

    /**
     * Null until the first onCreateView. The null check there keeps it across view recreation, so
     * selections made in sub-fragments are not lost.
     */
    CreateMessageViewModel pageViewModel;
    private FragmentMessageCreateBinding binding;
    /**
     * Created once in poll mode and refreshed with the new date and time fields whenever the view
     * is rebuilt, so the chosen deadline survives navigation.
     */
    private KmDateTimePickerDialog deadlineDialog;
    /**
     * Kept so the previous callback can be removed before a new one is added. Without this, every
     * view recreation would stack another listener on the same observable.
     */
    private Observable.OnPropertyChangedCallback attachmentWarningCallback;

    /**
     * The poll flag given here is used only from the next onCreateView.
     */
    public CreateMessageFragment(boolean pollMode) {
        this.pollMode = pollMode;
    }

    /**
     * Leaves pollMode false, so message mode is used unless setPollMode is called before the view
     * is created.
     */
    public CreateMessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A new binding is inflated on every call, so all view setup below must be redone each
        // time.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_create, container, false);

        //Init toolbar
        if(pollMode)
            setupToolbar(null, getResources().getString(R.string.wg_create_poll));
        else
            setupToolbar(null, getResources().getString(R.string.wg_up_send_message));

        // The approve menu item comes from the base class and is handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
        enableRotate();

        //Init view model
        if (pageViewModel == null) {
            // Runs only on the first onCreateView of this instance. Later calls reuse the model
            // with its current selections, and the preselections are not applied again.
            pageViewModel = new CreateMessageViewModel(pollMode);
            pageViewModel.setAppointmentRestService(appointmentRestService);
            pageViewModel.setMessageRestService(messageRestService);
            pageViewModel.setOrgRestService(orgRestService);
            pageViewModel.setPaymentDialog(paymentDialog);
            pageViewModel.setLocalStorage(localStorage);
            // Stores the context available at first creation; later view rebuilds do not update
            // it.
            pageViewModel.setContext(getContext());

            // set preselected parent org
            if (selectedParentOrg != null)
                pageViewModel.preselectParentOrg(selectedParentOrg);
            // set preselected group
            if (selectedGroup != null)
                pageViewModel.preselectGroup(selectedGroup);
            // set preselected org
            if (selectedSubOrg != null)
                pageViewModel.preselectSubOrg(selectedSubOrg);
            // With an appointment preselected, the message is linked to it; initUI then shows the
            // appointment context text.
            if (selectedAppointment != null)
                pageViewModel.preselectAppointment(selectedAppointment);
        }

        // Must run after pageViewModel exists, because initUI subscribes to it and reads its
        // appointment id.
        initUI();

        //Display Attachment SMS Hint
        if (attachmentWarningCallback != null)
            pageViewModel.getShowAttachmentWarning().removeOnPropertyChangedCallback(attachmentWarningCallback);
        attachmentWarningCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Shows the SMS attachment hint only while the view model flags it. The callback
                // reads the binding field, so it always updates the current view.
                binding.messageCreateFilesAttachment.setVisibility(
                        pageViewModel.getShowAttachmentWarning().get() ? View.VISIBLE : View.GONE);
            }
        };
        pageViewModel.getShowAttachmentWarning().addOnPropertyChangedCallback(attachmentWarningCallback);

        // Binding the model after setup lets data binding fill the fields from the reused view
        // model state.
        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initUI() {

        // init org field
        EditText editText = binding.messageCreateOrg;
        // With no input type, focus or key listener the field cannot be typed into; it only reacts
        // to the click listener set in initClickListeners.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
        editText.setKeyListener(null);

        // init members field
        editText = binding.messageCreateMember;
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
        editText.setKeyListener(null);

        // Display Org Icon
        binding.messageCreateOrgIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable()));

        if (this.pollMode) {
            // The spinner lists every message type from MessageTypeUtil; a selected type with
            // options makes the poll options row visible (see the subscription below).
            ArrayAdapter messageTypeAdapter = new ArrayAdapter<>(getContext(),
                    R.layout.support_simple_spinner_dropdown_item, MessageTypeUtil.getAllValues(getContext()));
            binding.messageCreateTypeSpinner.setAdapter(messageTypeAdapter);

            // Init deadline date input field
            if (deadlineDialog == null)
                deadlineDialog = new KmDateTimePickerDialog(binding.messageCreatePollDeadlineDate, binding.messageCreatePollDeadlineTime,
                        24, getContext(), () -> true, null);
            else
                deadlineDialog.refresh(binding.messageCreatePollDeadlineDate, binding.messageCreatePollDeadlineTime);

            // init deadline date field
            editText = binding.messageCreatePollDeadlineDate;
            // The deadline date and time fields are filled only through the picker dialog, so
            // manual input is disabled just like the org field.
            editText.setInputType(InputType.TYPE_NULL);
            editText.setFocusable(false);
            editText.setKeyListener(null);

            // init deadline time field
            editText = binding.messageCreatePollDeadlineTime;
            editText.setInputType(InputType.TYPE_NULL);
            editText.setFocusable(false);
            editText.setKeyListener(null);

            // UI for poll selected
            binding.messageCreateTypeLayout.setVisibility(View.VISIBLE);
            binding.messageCreatePollDeadlineLayout.setVisibility(View.VISIBLE);
            // Polls hide the SMS and allow-answer settings but show the deadline, anonymity and
            // public-result settings; message mode reverses this.
            binding.messageCreateSettingSmsLayout.setVisibility(View.GONE);
            binding.messageCreatePollanonymousLayout.setVisibility(View.VISIBLE);
            binding.messageCreatePollPublicresultLayout.setVisibility(View.VISIBLE);

            binding.messageCreateSettingAllowAnswerLayout.setVisibility(View.GONE);

            binding.messageCreateDescription.setHint(R.string.hint_enter_poll);

            // Poll mode turns sendMail on in the view model on every initUI call, including after
            // returning from a sub-fragment.
            pageViewModel.setSendMail(true);
        }
        else {
            // UI for message selected
            binding.messageCreateTypeLayout.setVisibility(View.GONE);
            binding.messageCreatePollDeadlineLayout.setVisibility(View.GONE);
            // Message mode shows the SMS option, which leads to openSmsApp after a successful send
            // when sendSms is set.
            binding.messageCreateSettingSmsLayout.setVisibility(View.VISIBLE);
            binding.messageCreatePollanonymousLayout.setVisibility(View.GONE);
            binding.messageCreatePollPublicresultLayout.setVisibility(View.GONE);

            binding.messageCreateDescription.setHint(R.string.hint_enter_message);
            binding.messageCreateSettingAllowAnswerLayout.setVisibility(View.VISIBLE);
        }

        // display appointment context
        if (selectedAppointment != null) {
            // Shown only when an appointment was preselected. It can still be hidden further down
            // when the view model no longer holds an appointment id, for example after
            // resetAppointment.
            binding.messageCreateAppointmentLayout.setVisibility(View.VISIBLE);

            if (pollMode) {
                String text = getString(R.string.info_poll_linked_to_appointment, selectedAppointment.getAppointmentName());
                binding.messageCreateAppointmentContext.setText(text);
            } else {
                String text = getString(R.string.info_message_linked_to_appointment, selectedAppointment.getAppointmentName());
                binding.messageCreateAppointmentContext.setText(text);
            }
        } else {
            binding.messageCreateAppointmentLayout.setVisibility(View.GONE);
        }

        // Shows the poll options row only for message types whose hasOptions() is true. A new
        // subscription is made on each initUI call.
        pageViewModel.getOnMessageTypeChanged().subscribe(messageType ->
                binding.messageCreatePolloptionsLayout.setVisibility(messageType.hasOptions() ? View.VISIBLE : View.GONE));

        // Setup help buttons
        HelpDialogHelper.attachHelp(binding.messageCreateSettingSmsHelp, getContext(), R.string.hlp_create_message_send_sms);
        // Each help button opens a dialog with its own help string.
        HelpDialogHelper.attachHelp(binding.messageCreateSettingMailHelp, getContext(), R.string.hlp_create_message_send_mail);
        HelpDialogHelper.attachHelp(binding.messageCreateFilesHelp, getContext(), R.string.hlp_message_attach_files);
        HelpDialogHelper.attachHelp(binding.messageCreatePollDeadlineHelp, getContext(), R.string.hlp_create_poll_deadline);
        HelpDialogHelper.attachHelp(binding.messageCreateTypeHelp, getContext(), R.string.hlp_create_poll_type);
        HelpDialogHelper.attachHelp(binding.messageCreatePollAnonymousHelp, getContext(), R.string.hlp_create_poll_anonymous);
        HelpDialogHelper.attachHelp(binding.messageCreatePollPublicresultHelp, getContext(), R.string.hlp_poll_publicresult);
        HelpDialogHelper.attachHelp(binding.messageCreateSettingAllowAnswerHelp, getContext(), R.string.hlp_answer_enable);

        // Hide appointment context
        if (pageViewModel.getAppointmentId() == null)
            binding.messageCreateAppointmentLayout.setVisibility(View.GONE);

        //Init click listeners
        initClickListeners();
    }

    /**
     * All four selection flows replace this fragment in content_frame and report back through a
     * callback into pageViewModel.
     */
    private void initClickListeners() {

        binding.messageCreateOrg.setOnClickListener(view -> {
            openOrgSelection();
        });

        binding.messageCreateMember.setOnClickListener(view -> {
            openMemberSelection();
        });

        binding.messageCreateFiles.setOnClickListener(view -> {
            openFileSelection();
        });

        binding.messageCreatePolloptionsLayout.setOnClickListener(view -> openPollSelection());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the approve item is handled here; all other items go to the base class.
        if (item.getItemId() == R.id.menu_approve_approve) {

            // Disabled at once so a second tap cannot send twice. It is enabled again on a failed
            // validation or a send error, but not after success, because the screen then closes.
            approveItem.setEnabled(false);

            sendMessage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendMessage() {

        Context context = getContext();

        // A failed validation sends nothing and only restores the approve button.
        if (!pageViewModel.validate()) {

            approveItem.setEnabled(true);
            return;
        }

        if (pollMode)
            pageViewModel.setSelectedPollDeadline(deadlineDialog.getSelected());

        // send() returns an observable result watched with this fragment's lifecycle; the switch
        // reacts only to the SUCCESS and ERROR statuses.
        pageViewModel.send().observe(this, response -> {

            switch (response.getStatus()) {

                case SUCCESS:

                    // Send SMS
                    if (pageViewModel.isSendSms()) {
                        // The SMS app is filled with the body of the message returned by the
                        // server, not the text in the input field.
                        openSmsApp(response.getData());
                    }

                    // Requests a message-list reload before popping this screen, so the list shows
                    // the new entry.
                    this.eventService.addRefreshEvent(EventType.RELOAD_MESSAGE_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;

                case ERROR:

                    // A server error body is shown as is; otherwise a generic create-message error
                    // is shown with the throwable.
                    if (response.hasErrorBody())
                        new ErrorDisplayHelper(context).handleError(response.getErrorBody());
                    else
                        new ErrorDisplayHelper(context, getString(R.string.err_create_message_header),
                                getString(R.string.err_create_message_message)).handleErrorWithThrowable(response.getError());

                    approveItem.setEnabled(true);
                    break;
            }
        });
    }

    private void openOrgSelection() {

        // The POLL or MESSAGE context is passed to the org selection screen, and the current
        // selection is preset there.
        OrgSelectionTabHostFragment fragment = new OrgSelectionTabHostFragment(pollMode
                ? OrgSelectionTabHostFragment.OrgSelectionContext.POLL
                : OrgSelectionTabHostFragment.OrgSelectionContext.MESSAGE);
        fragment.setSelectedOrgs(pageViewModel.getSelectedOrgs());

        fragment.setFragmentCallback((cancel, result) -> {

            // On cancel, the org, appointment and member selections all stay unchanged.
            if (!cancel) {

                // The parent context from before the change is compared with the new one, so an
                // appointment from another parent org is not kept.
                Long previousParentContext = null;

                // remember previous parent context
                if (pageViewModel.getSelectedOrgs() != null) {
                    previousParentContext = pageViewModel.getSelectedOrgs().getParentContext();
                }

                // The result is either a single GroupDto or a list of OrgDto. For example, with a
                // previous parent context of 5 and a new one of 7, resetAppointment is called;
                // with no previous parent context, nothing is reset.
                if (result instanceof GroupDto) {
                    pageViewModel.setSelectedOrgs(new CreateOrEditAppointmentOrgContext(null, (GroupDto) result));

                } else {
                    pageViewModel.setSelectedOrgs(new CreateOrEditAppointmentOrgContext((List<OrgDto>) result, null));
                }

                // remove appointment if parent org context changed
                if (previousParentContext != null && !pageViewModel.getSelectedOrgs().getParentContext().equals(previousParentContext))
                    pageViewModel.resetAppointment();

                // load new members
                if (pageViewModel.getSelectedOrgs().hasContext())
                    pageViewModel.loadMembersForSelectedOrgs();
                else {
                    // Without any org context, both the loaded and the selected members are
                    // cleared, so no old recipients remain.
                    pageViewModel.setAllMembers(new ArrayList<>());
                    pageViewModel.setSelectedMembers(new ArrayList<>());
                }
            }
        });


        // Added to the back stack, so returning pops back to this fragment and runs onCreateView
        // again with the updated view model.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void openMemberSelection() {

        // Members depend on the chosen orgs, so a toast is shown and nothing opens until an org
        // context exists.
        if (!pageViewModel.getSelectedOrgs().hasContext()) {

            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
            return;
        }

        // While members are still loading, a click does nothing, so the selection screen never
        // opens with an incomplete member list.
        if (pageViewModel.isMembersLoading())
            return;

        CreateOrEditAppointmentMemberSelectionFragment fragment = new CreateOrEditAppointmentMemberSelectionFragment
                (pageViewModel.getSelectedOrgs(), true, null, () -> true);

        fragment.setFragmentCallback((cancel, selectedMembers, memberContext) -> {

            if (!cancel) {
                pageViewModel.setSelectedMembers(selectedMembers);
            }
        });

        fragment.setAllMembers(pageViewModel.getAllMembers());
        fragment.setSelectedMembers(pageViewModel.getSelectedMembers());
        // Limits how many members can be selected, using PaymentUtil with whichever context the
        // selected orgs hold.
        fragment.setMemberLimit(PaymentUtil.getNumIncludedMembers(pageViewModel.getSelectedOrgs().getAnyContext()));

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void openFileSelection() {

        if (!pageViewModel.getSelectedOrgs().hasContext()) {

            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
            return;
        }

        FlatFileItemListSelectionFragment fragment = new FlatFileItemListSelectionFragment();
        // Already attached files are preset, and the list is limited to the parent org context of
        // the current selection.
        fragment.setPreselectedItems(pageViewModel.getSelectedFiles());
        fragment.setParentOrgContext(pageViewModel.getSelectedOrgs().getParentContext());
        fragment.setMessageMode(true);

        fragment.setFragmentCallback((cancel, result) -> {

            // A null result or a cancel keeps the previously selected files.
            if (!cancel && result != null)
                pageViewModel.setSelectedFiles((List) result);
        });
        
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void openPollSelection() {

        if (!pageViewModel.getSelectedOrgs().hasContext()) {

            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
            return;
        }

        CreatePollOptionsFragment fragment = new CreatePollOptionsFragment();

        // Existing poll options are passed on only when present, so the options screen starts
        // empty the first time.
        if (pageViewModel.getPollOptions() != null)
            fragment.setSelectedPollOptions(pageViewModel.getPollOptions());

        fragment.setFragmentCallback((cancel, result) -> {

            // set result
            if (!cancel && result != null)
                pageViewModel.setPollOptions((List) result);
        });

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void openSmsApp(MessageDto message) {

        // Builds a comma-separated list of recipients, skipping members without a phone number.
        // For example, phones A, none and B give "A,B", and the URI "smsto:A,B".
        StringBuilder phoneNumbers = new StringBuilder();
        boolean first = true;

        for (MembersOfOrgSuggestionDto member : pageViewModel.getSelectedMembers()) {

            if (StringUtil.hasText(member.getKmUserPhone())) {

                if (first)
                    first = false;
                else
                    phoneNumbers.append(",");

                phoneNumbers.append(member.getKmUserPhone());
            }
        }

        // If no selected member has a phone number, no intent is started and a toast explains it.
        if (phoneNumbers.length() > 0) {

            //Open intent
            Uri uri = Uri.parse("smsto:" + phoneNumbers);
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            // The message body is passed as the sms_body extra, so the SMS app opens prefilled for
            // every recipient in the URI.
            smsIntent.putExtra("sms_body", message.getBody());

            startActivity(smsIntent);
        } else
            Toast.makeText(getActivity(), getResources().getString(R.string.info_no_sms_recipients), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only takes effect if called before the first onCreateView, when pageViewModel is created.
     */
    public void preselectParentOrg(OrgDto selectedParentOrg) {
        this.selectedParentOrg = selectedParentOrg;
    }

    public void preselectGroup(GroupDto selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    /**
     * Besides the view model preselection, this value controls the appointment hint text on every
     * initUI call.
     */
    public void preselectAppointment(AppointmentMessageReceiversInputDto selectedAppointment) {
        this.selectedAppointment = selectedAppointment;
    }

    public void preselectSubOrg(OrgDto selectedSubOrg) {
        this.selectedSubOrg = selectedSubOrg;
    }

    /**
     * Must be called before the view is created; after that the view model keeps the mode it was
     * created with.
     */
    public void setPollMode(boolean pollMode) {
        this.pollMode = pollMode;
    }
}
