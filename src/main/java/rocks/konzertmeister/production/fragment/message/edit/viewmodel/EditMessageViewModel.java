/*
 * View model behind the form for editing an existing message or poll, exposing its fields to
 * Android data binding as observable values and plain getters and setters. Its services, context,
 * storage and payment dialog arrive through setters after construction, and they must be set
 * before any method that calls out to them. Choosing organisations and then calling
 * loadMembersForSelectedOrgs fetches member suggestions and fills the receiver list, capped by the
 * plan's member limit. update gathers the form state into an UpdatePollDto, sends it on an IO
 * thread, and reports back on the main thread through a live data object. Setters for orgs,
 * members, files, poll options and mail recompute the matching summary text.
 */
package rocks.konzertmeister.production.fragment.message.edit.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.UpdatePollDetailsDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;
import rocks.konzertmeister.production.model.message.poll.UpdatePollDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadSingleObserver;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.PaymentUtil;
import rocks.konzertmeister.production.util.StorageUtil;

public class EditMessageViewModel extends BaseObservable {
    /**
     * Only used when the suggested members exceed the plan's included count.
     */
    PaymentDialog paymentDialog;
    /**
     * Stays null until setSelectedPollDeadline is called, and update passes it on unchanged.
     */
    private Calendar selectedPollDeadline;
    private boolean pollResultPublic;
    @Getter
    private CreateOrEditAppointmentOrgContext selectedOrgs;
    @Getter
    @Setter
    private List<MembersOfOrgSuggestionDto> allMembers;
    @Getter
    private List<MembersOfOrgSuggestionDto> selectedMembers;
    @Bindable
    @Getter
    private ObservableField<String> memberSelectionText = new ObservableField<>();
    @Bindable
    @Getter
    private ObservableField<String> orgSelectionText = new ObservableField<>();
    @Bindable
    @Getter
    private ObservableField<String> fileSelectionText = new ObservableField<>();
    @Bindable
    @Getter
    private ObservableField<String> pollOptionsSelectionText = new ObservableField<>();
    @Bindable
    @Getter
    private ObservableField<String> body = new ObservableField<>();
    @Bindable
    @Getter
    private ObservableField<String> subject = new ObservableField<>();
    @Getter
    private boolean membersLoading = false;
    MessageRestService messageRestService;
    AppointmentRestService appointmentRestService;
    @Getter
    private List<FileItemDto> selectedFiles = new ArrayList<>();
    @Getter
    private List<MessagePollOptionDto> pollOptions = new ArrayList<>();
    @Getter
    private boolean sendMail;

    @Getter
    @Setter
    private boolean resetAnswers;

    @Getter
    @Setter
    private boolean informUsers;
    Context context;
    LocalStorage localStorage;
    OrgRestService orgRestService;
    /**
     * Each live data object is created once and returned by every call, so observers attached once
     * see every later result.
     */
    private KmApiLiveData<MessageDto> result = new KmApiLiveData<>();
    private KmApiLiveData<UpdatePollDetailsDto> updateDetails = new KmApiLiveData<>();
    private MessageDto selectedPoll;


    public EditMessageViewModel(MessageDto selectedPoll) {
        this.selectedOrgs = new CreateOrEditAppointmentOrgContext(null, null);
        this.allMembers = new ArrayList<>();
        this.selectedMembers = new ArrayList<>();
        this.selectedPoll = selectedPoll;
        // The poll must be non-null here, since its visibility flag is read at once.
        this.pollResultPublic = selectedPoll.isPollResultVisibleMembers();
    }

    public KmApiLiveData<UpdatePollDetailsDto> getUpdateDetails() {
        // Each call starts a fresh request, but it feeds the same updateDetails instance that is
        // returned.
        messageRestService.getUpdatePollDetails(selectedPoll.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSingleObserver<>(updateDetails));
        return updateDetails;
    }

    public void loadMembersForSelectedOrgs() {
        // Every path through both callbacks resets this flag, so it is false again after success,
        // HTTP error or network failure.
        membersLoading = true;
        if (selectedMembers != null) {
            // Clears in place, so a list handed to setSelectedMembers is emptied as well.
            selectedMembers.clear();
        }

        List<Long> orgIds = new ArrayList<>();
        for (OrgDto orgDto : selectedOrgs.getOrgList()) {
            orgIds.add(orgDto.getId());
        }
        appointmentRestService.getMembersOfOrgSuggestion(orgIds, false, new Callback<List<MembersOfOrgSuggestionDto>>() {
            @Override
            public void onResponse(Call<List<MembersOfOrgSuggestionDto>> call, Response<List<MembersOfOrgSuggestionDto>> response) {
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(context).handleError();
                    membersLoading = false;
                    return;
                }
                allMembers = response.body();
                // With no suggestions, the selection stays empty from the clear above and the
                // member text is not recalculated.
                if (CollectionUtil.isNotEmpty(allMembers)) {
                    checkMemberInvitationLimitAndSetSelectedMembers();
                }
                membersLoading = false;
            }

            @Override
            public void onFailure(Call<List<MembersOfOrgSuggestionDto>> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
                membersLoading = false;
            }
        });
    }

    public KmApiLiveData<MessageDto> update() {
        UpdatePollDto updatePollDto = new UpdatePollDto();
        updatePollDto.setId(selectedPoll.getId());
        updatePollDto.setPollResultVisibleMembers(pollResultPublic);
        // Null here means no deadline was picked in this session.
        updatePollDto.setPollDeadline(selectedPollDeadline);
        updatePollDto.setBody(body.get());
        updatePollDto.setSubject(subject.get());
        updatePollDto.setSendMail(sendMail);
        updatePollDto.setResetAnswers(resetAnswers);
        updatePollDto.setInformUsers(informUsers);
        updatePollDto.setOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedOrgs.getOrgList()));
        updatePollDto.setReceiverKmUserIds(new IdExtractorUtil<MembersOfOrgSuggestionDto>().extractIds(selectedMembers));
        // Only message types that have options send them; for other types the DTO's option field
        // is left unset.
        if (selectedPoll.getMessageType().hasOptions()) {
            updatePollDto.setPollOptions(pollOptions);
        }
        // Ids of the current files are sent, including an empty list when no file is chosen.
        updatePollDto.setKmFileIds(new IdExtractorUtil<FileItemDto>().extractIds(selectedFiles));

        // The whole DTO goes through this call, not only the deadline.
        messageRestService.updatePollDeadline(updatePollDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(result));
        return result;
    }

    public void setBody(String s) {
        body.set(s);
    }

    public void setSubject(String s) {
        subject.set(s);
    }


    private void checkMemberInvitationLimitAndSetSelectedMembers() {
        int numIncludedMembers = PaymentUtil.getNumIncludedMembers(selectedOrgs.getAnyContext());
        // Over the limit, the user is shown the limit dialog and only the first pre-selected
        // members up to the limit are kept. Example: limit 3 and five members flagged true, false,
        // true, true, true. Members 1, 3 and 4 are added, i reaches 4, and member 5 is skipped.
        if (allMembers.size() > numIncludedMembers) {
            paymentDialog.showCreateMessageMemberLimit(selectedOrgs.getAnyContext(), context);
            int i = 1;
            for (MembersOfOrgSuggestionDto memberOfOrg : allMembers) {
                // i only grows when a member is added, so it counts selected members, not list
                // positions.
                if (i <= numIncludedMembers && BoolUtil.isTrue(memberOfOrg.getSelect())) {
                    // selectedMembers can be null because setSelectedMembers accepts any list.
                    if (selectedMembers == null) {
                        selectedMembers = new ArrayList<>();
                    }
                    selectedMembers.add(memberOfOrg);
                    i++;
                }
            }
        } else {
            for (MembersOfOrgSuggestionDto memberOfOrg : allMembers) {
                if (BoolUtil.isTrue(memberOfOrg.getSelect())) {
                    if (selectedMembers == null) {
                        selectedMembers = new ArrayList<>();
                    }
                    selectedMembers.add(memberOfOrg);
                }
            }
        }
        calculateMemberSelectionText();
    }

    public void calculateMemberSelectionText() {
        if (CollectionUtil.isNotEmpty(selectedMembers)) {
            // Only the counts are compared: 4 chosen of 4 suggested shows the "all" text, while 3
            // of 4 shows "3 " and the label.
            if (selectedMembers.size() == allMembers.size()) {
                memberSelectionText.set(context.getString(R.string.wg_all_members_choosen));
            } else {
                memberSelectionText.set(selectedMembers.size() + " " + context.getString(R.string.wg_members_choosen));
            }
        } else {
            memberSelectionText.set("");
        }
    }

    private void calculateFileSelectionText() {
        if (CollectionUtil.isNotEmpty(selectedFiles)) {
            fileSelectionText.set(selectedFiles.size() + " " + context.getString(R.string.wg_files_choosen));
            // The warning shows only when mail is sent and the attachments' total size in
            // kilobytes exceeds the configured maximum. Because setSendMail and setSelectedFiles
            // both call here, it stays in step with both inputs.
            showAttachmentWarning.set(sendMail && StorageUtil.getSizeOfFilesInKilo(selectedFiles) > localStorage.getConfig().getAttachmentMaxFileSizeKiloBytes());
        } else {
            fileSelectionText.set("");
            showAttachmentWarning.set(false);
        }
    }

    private void calculatePollOptionSelectionText() {
        if (CollectionUtil.isNotEmpty(pollOptions)) {
            pollOptionsSelectionText.set(pollOptions.size() + " " + context.getString(R.string.wg_poll_options_choosen));
        } else {
            pollOptionsSelectionText.set("");
        }
    }

    /**
     * Has no getter and is only written by calculateFileSelectionText.
     */
    private ObservableField<Boolean> showAttachmentWarning = new ObservableField<>();


    private void calculateOrgSelectionText() {
        if (selectedOrgs != null && selectedOrgs.hasContext()) {
            if (selectedOrgs.isOrgListContext()) {
                // The loop returns on the first top-level org, so its name wins over any
                // suborganisations chosen with it.
                for (OrgDto org : selectedOrgs.getOrgList()) {
                    // at least 1 org selected. If it is a organization then the name will be the organization name
                    if (org.getParentId() == null) {
                        orgSelectionText.set(org.getName());
                        return;
                    }
                }
                // only suborganizations selected
                if (selectedOrgs.getOrgList().size() == 1) {
                    // One suborganisation shows its name. Several show a count, for example "3 "
                    // followed by the suborg label.
                    orgSelectionText.set(selectedOrgs.getOrgList().get(0).getName());
                } else {
                    orgSelectionText.set(selectedOrgs.getOrgList().size() + " " + context.getString(R.string.wg_suborg_choosen));
                }
            } else {
                // A context that is not an org list is taken to carry a group, and its name is
                // shown.
                orgSelectionText.set(selectedOrgs.getGroup().getName());

            }
        } else {
            // Null rather than an empty string, unlike the other summary texts.
            orgSelectionText.set(null);
        }
    }

    /**
     * Required before getUpdateDetails or update, which call it without a null check.
     */
    public void setMessageRestService(MessageRestService messageRestService) {
        this.messageRestService = messageRestService;
    }

    /**
     * Required before loadMembersForSelectedOrgs.
     */
    public void setAppointmentRestService(AppointmentRestService appointmentRestService) {
        this.appointmentRestService = appointmentRestService;
    }

    /**
     * Read for the attachment size limit whenever files are chosen or mail is toggled.
     */
    public void setLocalStorage(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }


    public void setOrgRestService(OrgRestService orgRestService) {
        this.orgRestService = orgRestService;
    }

    /**
     * Must be set before a member load can exceed the limit, because the limit check calls it
     * without a null check.
     */
    public void setPaymentDialog(PaymentDialog paymentDialog) {
        this.paymentDialog = paymentDialog;
    }

    /**
     * Used for string resources and error dialogs, and needed before any text recalculation or
     * member load.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectedPollDeadline(Calendar calendar) {
        this.selectedPollDeadline = calendar;
    }

    public boolean isPollResultPublic() {
        return pollResultPublic;
    }

    public void setPollResultPublic(boolean pollResultPublic) {
        this.pollResultPublic = pollResultPublic;
    }

    /**
     * Only the org text is refreshed here. Members are not reloaded until
     * loadMembersForSelectedOrgs is called.
     */
    public void setSelectedOrgs(CreateOrEditAppointmentOrgContext selectedOrgs) {
        this.selectedOrgs = selectedOrgs;
        calculateOrgSelectionText();
    }

    /**
     * The new list replaces the old one without a copy, and its text is compared against
     * allMembers.
     */
    public void setSelectedMembers(List<MembersOfOrgSuggestionDto> selectedMembers) {
        this.selectedMembers = selectedMembers;
        calculateMemberSelectionText();
    }

    /**
     * Replaces the list that update sends for types that have options, and refreshes the options
     * summary text.
     */
    public void setPollOptions(List<MessagePollOptionDto> pollOptions) {
        this.pollOptions = pollOptions;
        calculatePollOptionSelectionText();
    }

    /**
     * Toggling mail can turn the attachment warning on or off without any change to the files.
     */
    public void setSendMail(boolean sendMail) {
        this.sendMail = sendMail;
        calculateFileSelectionText();
    }

    /**
     * The list replaces the current selection without a copy, and the file summary and warning are
     * recomputed.
     */
    public void setSelectedFiles(List<FileItemDto> selectedFiles) {
        this.selectedFiles = selectedFiles;
        calculateFileSelectionText();
    }
}
