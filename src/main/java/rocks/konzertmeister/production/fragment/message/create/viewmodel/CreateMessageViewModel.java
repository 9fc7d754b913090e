/*
 * Holds the state of a screen that writes a direct message or a poll, and exposes it to data
 * binding as observable fields and getters. Receivers are chosen through a preselect method, which
 * sets the org or group context, refreshes the org text and then fetches member suggestions
 * asynchronously. The suggestions are narrowed to preselected members, within the payment limit,
 * and the member text is updated. The rest services, storage, payment dialog and context arrive
 * through setters, and the callbacks use them, so they must be set before any preselect, load,
 * validate or send call. send() turns the current state into a SendMessageDto and reports the
 * outcome through a single KmApiLiveData.
 */
package rocks.konzertmeister.production.fragment.message.create.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.message.AppointmentMessageReceiversDto;
import rocks.konzertmeister.production.model.appointment.message.AppointmentMessageReceiversInputDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageType;
import rocks.konzertmeister.production.model.message.SendMessageDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.MessageTypeUtil;
import rocks.konzertmeister.production.util.PaymentUtil;
import rocks.konzertmeister.production.util.StorageUtil;

public class CreateMessageViewModel extends BaseObservable {

    /**
     * Fixed at construction; send() reads it to decide between sending the chosen type, deadline
     * and poll flags or forcing DIRECT_MESSAGE.
     */
    private boolean pollMode;

    private ObservableField<String> body = new ObservableField<>();
    private ObservableField<String> subject = new ObservableField<>();
    private ObservableField<String> memberSelectionText = new ObservableField<>();
    private ObservableField<String> orgSelectionText = new ObservableField<>();
    private ObservableField<String> fileSelectionText = new ObservableField<>();
    private ObservableField<String> pollOptionsSelectionText = new ObservableField<>();
    /**
     * True only when mail sending is on and the attached files together exceed the configured
     * maximum size; recomputed whenever the file list or the mail flag changes.
     */
    private ObservableField<Boolean> showAttachmentWarning = new ObservableField<>();

    // position of the selected message type
    private int selectedMessageTypePosition;

    /**
     * Null until setSelectedMessageTypePosition is first called; in poll mode send() passes
     * whatever value is held here.
     */
    private MessageType selectedMessageType;

    /**
     * Emits every type set through the position setter; as a PublishSubject it gives late
     * subscribers only later changes, not the current type.
     */
    private PublishSubject<MessageType> onMessageTypeChanged = PublishSubject.create();

    private boolean sendSms;
    private boolean sendMail;
    private boolean answerEnabled = true;
    private boolean pollAnonymous;
    private boolean pollResultPublic;
    private Calendar selectedPollDeadline;

    /**
     * Starts with neither an org list nor a group, so validate() fails until a preselect call or
     * setSelectedOrgs supplies a context.
     */
    private CreateOrEditAppointmentOrgContext selectedOrgs = new CreateOrEditAppointmentOrgContext(null,null);

    /**
     * allMembers holds the latest server suggestions and selectedMembers the chosen subset; both
     * can be replaced through setters, and allMembers by a null response body.
     */
    private List<MembersOfOrgSuggestionDto> allMembers = new ArrayList<>();
    private List<MembersOfOrgSuggestionDto> selectedMembers = new ArrayList<>();

    /**
     * Set only by the appointment receiver load and never cleared here; once non-null, member
     * selection follows its selected user ids instead of each member's select flag.
     */
    private AppointmentMessageReceiversDto selectedMessageReceiversFromAppointment = null;

    private List<FileItemDto> selectedFiles = new ArrayList<>();

    private List<MessagePollOptionDto> pollOptions = new ArrayList<>();

   /**
    * The same instance is returned by every send() call, so an observer attached once also sees
    * the results of later sends.
    */
   private KmApiLiveData<MessageDto> result = new KmApiLiveData<>();

   /**
    * True from the start of a member or receiver fetch until its callback ends; in the appointment
    * path it stays true across the chained member load.
    */
   private boolean membersLoading = false;

   /**
    * Set by preselectAppointment, cleared by resetAppointment, and copied into the request only
    * when non-null.
    */
   private Long appointmentId;

    AppointmentRestService appointmentRestService;
    MessageRestService messageRestService;
    LocalStorage localStorage;
    OrgRestService orgRestService;

    PaymentDialog paymentDialog;

    Context context;

    public CreateMessageViewModel(boolean pollMode) {
        this.pollMode = pollMode;
    }

    /**
     * Nothing changes until the sub-org response arrives; then the parent and all returned
     * sub-orgs become the selection. A failure leaves everything unchanged.
     */
    public void preselectParentOrg(OrgDto orgPreselection) {
        loadSubOrgsAndSelectAll(orgPreselection);
    }

    /**
     * Selects exactly one org with no group, then reloads members for it.
     */
    public void preselectSubOrg(OrgDto orgPreselection) {
        List<OrgDto> preselectedOrgList = new ArrayList<>();
        preselectedOrgList.add(orgPreselection);
        selectedOrgs = new CreateOrEditAppointmentOrgContext(preselectedOrgList,null);
        calculateOrgSelectionText();
        loadMembersForSelectedOrgs();
    }

    /**
     * The id is stored at once, even though the receiver load is still pending and may fail.
     */
    public void preselectAppointment(AppointmentMessageReceiversInputDto appointmentMessageReceiversInputDto) {
        loadMessageReceiversFromAppointment(appointmentMessageReceiversInputDto);
        this.appointmentId = appointmentMessageReceiversInputDto.getAppointmentId();
    }

    public void resetAppointment() {
        this.appointmentId = null;
    }

    /**
     * A group context with no org list.
     */
    public void preselectGroup(GroupDto groupPreselection) {
        selectedOrgs = new CreateOrEditAppointmentOrgContext(null,groupPreselection);
        calculateOrgSelectionText();
        loadMembersForSelectedOrgs();
    }

    private void loadSubOrgsAndSelectAll(OrgDto parentOrg) {
        orgRestService.getSubOrgs(parentOrg, new Callback<List<OrgDto>>() {
            @Override
            public void onResponse(Call<List<OrgDto>> call, Response<List<OrgDto>> response) {
                // A null body, such as an error response, leaves the selection untouched without
                // any message.
                if (response.body() == null) return;
                List<OrgDto> orgList = new ArrayList<>();
                // The parent goes first, so if it has no parent id, calculateOrgSelectionText
                // shows its name rather than a count.
                orgList.add(parentOrg);
                orgList.addAll(response.body());
                selectedOrgs = new CreateOrEditAppointmentOrgContext(orgList,null);
                calculateOrgSelectionText();
                loadMembersForSelectedOrgs();
            }
            @Override
            public void onFailure(Call<List<OrgDto>> call, Throwable t) {
            }
        });
    }

    /**
     * Clears the current selection, collects the id of every selected org and requests
     * suggestions. On success the result becomes allMembers and the selection is rebuilt from it.
     */
    public void loadMembersForSelectedOrgs() {
        membersLoading = true;
        // The list is cleared in place, so a list handed in through setSelectedMembers is emptied
        // too, as the same reference is held.
        if (selectedMembers!=null) selectedMembers.clear();
        List<Long> orgIds = new ArrayList<>();
        for(OrgDto orgDto : selectedOrgs.getOrgList()) {
            orgIds.add(orgDto.getId());
        }
        appointmentRestService.getMembersOfOrgSuggestion(orgIds, false, new Callback<List<MembersOfOrgSuggestionDto>>() {
            @Override
            public void onResponse(Call<List<MembersOfOrgSuggestionDto>> call, Response<List<MembersOfOrgSuggestionDto>> response) {
                // On an error response the selection stays empty from the clear above and
                // allMembers keeps its previous value.
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(context).handleError();
                    membersLoading = false;
                    return;
                }
                allMembers = response.body();

                // On an empty or null body, the selection stays as cleared above and only its text
                // is recalculated.
                if (CollectionUtil.isNotEmpty(allMembers)) {
                    checkMemberInvitationLimitAndSetSelectedMembers();
                } else {
                    calculateMemberSelectionText();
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

    /**
     * Fetches receivers for an appointment and builds a new org context from the orgs and group in
     * the response. It then chains into loadMembersForSelectedOrgs, which resets membersLoading
     * when it finishes.
     */
    public void loadMessageReceiversFromAppointment(AppointmentMessageReceiversInputDto appointmentMessageReceiversInputDto) {
        membersLoading = true;
        if (selectedMembers!=null) selectedMembers.clear();

        appointmentRestService.getMessageReceiverSuggestion(appointmentMessageReceiversInputDto, new Callback<AppointmentMessageReceiversDto>() {
            @Override
            public void onResponse(Call<AppointmentMessageReceiversDto> call, Response<AppointmentMessageReceiversDto> response) {
                if (response.body() == null) {
                    new ErrorDisplayHelper(context).handleError();
                    membersLoading = false;
                    return;
                }
                selectedMessageReceiversFromAppointment = response.body();

                // Both the org list and the group are passed; which one counts as the context is
                // left to CreateOrEditAppointmentOrgContext.
                selectedOrgs = new CreateOrEditAppointmentOrgContext(
                        selectedMessageReceiversFromAppointment.getOrgs(),
                        selectedMessageReceiversFromAppointment.getGroup());

                calculateOrgSelectionText();

                loadMembersForSelectedOrgs();
            }
            @Override
            public void onFailure(Call<AppointmentMessageReceiversDto> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
                membersLoading = false;
            }
        });
    }

    /**
     * A member counts as preselected when the appointment's selected user ids contain its kmUserId
     * or, without appointment data, when its select flag is true. If there are more suggestions
     * than the plan includes, the payment dialog is shown and only the first preselected members
     * up to the limit are taken. Example: limit 2, members A, C and D preselected among five gives
     * A and C. Otherwise every preselected member is taken.
     */
    private void checkMemberInvitationLimitAndSetSelectedMembers() {
        int maxMemberoperations = PaymentUtil.getNumIncludedMembers(selectedOrgs.getAnyContext());
        // The dialog depends on the total suggestion count, not the preselected count, so it can
        // appear even when fewer members than the limit are preselected.
        if (allMembers.size()>maxMemberoperations) {
            paymentDialog.showCreateMessageMemberLimit(selectedOrgs.getAnyContext(), context);
            // cnt is the 1-based slot of the next member to add, so the loop breaks as soon as the
            // limit is filled.
            int cnt=1;
            for(MembersOfOrgSuggestionDto member : allMembers) {
                if (cnt>maxMemberoperations) break;
                if (selectedMessageReceiversFromAppointment!=null) {
                    if (selectedMessageReceiversFromAppointment.getSelectedKmUserIds().contains(member.getKmUserId())) {
                        // selectedMembers may have been set to null through its setter, so it is
                        // recreated before adding.
                        if (selectedMembers == null) selectedMembers = new ArrayList<>();
                        selectedMembers.add(member);
                        cnt++;
                    }
                } else {
                    if (BoolUtil.isTrue(member.getSelect())) {
                        if (selectedMembers == null) selectedMembers = new ArrayList<>();
                        selectedMembers.add(member);
                        cnt++;
                    }
                }
            }
        } else {
            for(MembersOfOrgSuggestionDto member : allMembers) {
                if (selectedMessageReceiversFromAppointment!=null) {
                    if (selectedMessageReceiversFromAppointment.getSelectedKmUserIds().contains(member.getKmUserId())) {
                        if (selectedMembers == null) selectedMembers = new ArrayList<>();
                        selectedMembers.add(member);
                    }
                } else {
                    if (BoolUtil.isTrue(member.getSelect())) {
                        if (selectedMembers == null) selectedMembers = new ArrayList<>();
                        selectedMembers.add(member);
                    }
                }
            }
        }
        calculateMemberSelectionText();
    }

    /**
     * Equal sizes produce the "all members" text; otherwise the count is prefixed, e.g. 3 chosen
     * of 10 gives "3 " plus the members string. An empty or null selection gives an empty text.
     */
    private void calculateMemberSelectionText() {
        if (CollectionUtil.isNotEmpty(selectedMembers)) {
            if (selectedMembers.size() == allMembers.size())
                memberSelectionText.set(context.getString(R.string.wg_all_members_choosen));
            else
                memberSelectionText.set(selectedMembers.size() + " " + context.getString(R.string.wg_members_choosen));
        } else {
            memberSelectionText.set("");
        }
    }

    /**
     * The files' total size in kilobytes is compared with the attachment limit from the stored
     * config, and the warning is raised only when mail sending is on.
     */
    private void calculateFileSelectionText() {
        if (CollectionUtil.isNotEmpty(selectedFiles)) {
            fileSelectionText.set(selectedFiles.size() + " " + context.getString(R.string.wg_files_choosen));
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
     * For an org list, the first org without a parent id gives the text. Otherwise one org gives
     * its name and several give a count, e.g. two sub-orgs give "2 " plus the suborg string. A
     * group gives its name, and no context gives null.
     */
    private void calculateOrgSelectionText() {
        if (selectedOrgs!=null && selectedOrgs.hasContext()) {
            if (selectedOrgs.isOrgListContext()) {
                for(OrgDto org : selectedOrgs.getOrgList()) {
                    if (org.getParentId()==null) {
                        orgSelectionText.set(org.getName());
                        return;
                    }
                }
                if (selectedOrgs.getOrgList().size()==1) {
                    orgSelectionText.set(selectedOrgs.getOrgList().get(0).getName());
                } else {
                    orgSelectionText.set(selectedOrgs.getOrgList().size() + " " + context.getString(R.string.wg_suborg_choosen));
                }
            } else {
                orgSelectionText.set(selectedOrgs.getGroup().getName());
            }
        } else {
            orgSelectionText.set(null);
        }

    }

    /**
     * Requires a non-empty body, an org context and at least one member. Each check shows the same
     * toast and returns at once, so only one toast appears; the subject is not checked.
     */
    public boolean validate() {
        if (body.get() == null || body.get().isEmpty()) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!selectedOrgs.hasContext()) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CollectionUtil.isEmpty(selectedMembers)) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the request from the current fields, with ids taken from the selected members, orgs
     * and files. The call runs on the io scheduler and reports on the main thread into result,
     * which is returned before the request finishes.
     */
    public KmApiLiveData<MessageDto> send(){
        SendMessageDto sendMessageDto = new SendMessageDto();
        sendMessageDto.setBody(body.get());
        sendMessageDto.setSubject(subject.get());
        sendMessageDto.setSendMail(sendMail);
        sendMessageDto.setAnswerEnabled(answerEnabled);
        sendMessageDto.setReceiverKmUserIds(new IdExtractorUtil<MembersOfOrgSuggestionDto>().extractIds(selectedMembers));
        sendMessageDto.setOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedOrgs.getOrgList()));
        sendMessageDto.setKmFileIds(new IdExtractorUtil<FileItemDto>().extractIds(selectedFiles));
        if (appointmentId!=null)
            sendMessageDto.setAppointmentId(appointmentId);

        // Only poll mode sends the deadline, chosen type and anonymity and visibility flags; a
        // plain message always uses DIRECT_MESSAGE.
        if (pollMode) {
            sendMessageDto.setPollDeadline(selectedPollDeadline);
            sendMessageDto.setMessageType(selectedMessageType);
            sendMessageDto.setPollAnonymous(isPollAnonymous());
            sendMessageDto.setPollResultVisibleMembers(isPollResultPublic());
        } else {
            sendMessageDto.setMessageType(MessageType.DIRECT_MESSAGE);
        }
        // Poll options are attached in both modes.
        sendMessageDto.setPollOptions(pollOptions);

        messageRestService.send(sendMessageDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver(result));
        return result;
    }

    @Bindable
    public ObservableField<String> getSubject() {
        return subject;
    }

    @Bindable
    public ObservableField<String> getBody() {
        return body;
    }

    public boolean isSendSms() {
        return sendSms;
    }

    public void setSendSms(boolean sendSms) {
        this.sendSms = sendSms;
    }

    public boolean isSendMail() {
        return sendMail;
    }

    /**
     * The attachment warning depends on the mail flag, so the file text is recomputed here.
     */
    public void setSendMail(boolean sendMail) {
        this.sendMail = sendMail;
        calculateFileSelectionText();
    }

    public boolean isAnswerEnabled() {
        return answerEnabled;
    }

    public void setAnswerEnabled(boolean answerEnabled) {
        this.answerEnabled = answerEnabled;
    }

    public boolean isPollAnonymous() {
        return pollAnonymous;
    }

    public void setPollAnonymous(boolean pollAnonymous) {
        this.pollAnonymous = pollAnonymous;
    }

    public boolean isPollResultPublic() {
        return pollResultPublic;
    }

    public void setPollResultPublic(boolean pollResultPublic) {
        this.pollResultPublic = pollResultPublic;
    }

    public CreateOrEditAppointmentOrgContext getSelectedOrgs() {
        return selectedOrgs;
    }

    /**
     * Only the org text is refreshed; members change only if loadMembersForSelectedOrgs is then
     * called.
     */
    public void setSelectedOrgs(CreateOrEditAppointmentOrgContext selectedOrgs) {
        this.selectedOrgs = selectedOrgs;
        calculateOrgSelectionText();
    }

    public List<MembersOfOrgSuggestionDto> getSelectedMembers() {
        return selectedMembers;
    }

    /**
     * Keeps the given reference, so a later member load clears that same list in place.
     */
    public void setSelectedMembers(List<MembersOfOrgSuggestionDto> selectedMembers) {
        this.selectedMembers = selectedMembers;
        calculateMemberSelectionText();
    }

    public List<FileItemDto> getSelectedFiles() {
        return selectedFiles;
    }

    public void setSelectedFiles(List<FileItemDto> selectedFiles) {
        this.selectedFiles = selectedFiles;
        calculateFileSelectionText();
    }

    public List<MessagePollOptionDto> getPollOptions() {
        return pollOptions;
    }

    public void setPollOptions(List<MessagePollOptionDto> pollOptions) {
        this.pollOptions = pollOptions;
        calculatePollOptionSelectionText();
    }

    public List<MembersOfOrgSuggestionDto> getAllMembers() {
        return allMembers;
    }

    /**
     * Does not recompute the member text, which compares against this list's size.
     */
    public void setAllMembers(List<MembersOfOrgSuggestionDto> allMembers) {
        this.allMembers = allMembers;
    }

    public boolean isMembersLoading() {
        return membersLoading;
    }

    public void setMessageRestService(MessageRestService messageRestService) {
        this.messageRestService = messageRestService;
    }

    public void setAppointmentRestService(AppointmentRestService appointmentRestService) {
        this.appointmentRestService = appointmentRestService;
    }

    public void setLocalStorage(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    public void setOrgRestService(OrgRestService orgRestService) {
        this.orgRestService = orgRestService;
    }

    public void setPaymentDialog(PaymentDialog paymentDialog) {
        this.paymentDialog = paymentDialog;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Bindable
    public ObservableField<String> getMemberSelectionText() {
        return memberSelectionText;
    }

    @Bindable
    public ObservableField<String> getOrgSelectionText() {
        return orgSelectionText;
    }

    @Bindable
    public ObservableField<String> getFileSelectionText() {
        return fileSelectionText;
    }

    @Bindable
    public ObservableField<String> getPollOptionsSelectionText() {
        return pollOptionsSelectionText;
    }

    public ObservableField<Boolean> getShowAttachmentWarning() {
        return showAttachmentWarning;
    }

    public int getSelectedMessageTypePosition() {
        return selectedMessageTypePosition;
    }

    /**
     * Maps the position through MessageTypeUtil, stores the type and emits it synchronously to
     * current subscribers.
     */
    public void setSelectedMessageTypePosition(int selectedMessageTypePosition) {
        this.selectedMessageTypePosition = selectedMessageTypePosition;

        selectedMessageType = MessageTypeUtil.getValueFromPosition(selectedMessageTypePosition);
        onMessageTypeChanged.onNext(selectedMessageType);
    }

    public PublishSubject<MessageType> getOnMessageTypeChanged() {
        return onMessageTypeChanged;
    }

    /**
     * Read only by send() in poll mode.
     */
    public void setSelectedPollDeadline(Calendar selectedPollDeadline) {
        this.selectedPollDeadline = selectedPollDeadline;
    }

    public Long getAppointmentId() {
        return appointmentId;
    }
}
