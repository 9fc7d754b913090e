/*
 * Holds the state for answering one message as a poll and sends that answer. Each constructor
 * takes the message, either passed in or read from local storage, sets its display date, sets poll
 * mode from its type and prefills the bound fields from the answer values the message already
 * carries. The UI then edits those fields or calls the setters. answer() reads only the value that
 * matches the message's poll type, registers a poll-result reload event and returns the service
 * call.
 */
package rocks.konzertmeister.production.fragment.message.details.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.Completable;

import java.util.List;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.MessageDateFormatter;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.poll.AnswerPollDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.util.StringUtil;

public class MessageDetailGeneralViewModel extends BaseObservable {

    private ObservableField<String> answerText = new ObservableField<>();
    private ObservableField<String> answerNumeric = new ObservableField<>();
    private Boolean answerYesNo;
    private List<Long> multiSelectedOption;
    private Long sinlgeSelectOption;

    private boolean pollMode = false;
    private MessageRestService messageRestService;

    private MessageDto message;
    private EventService eventService;

    public MessageDetailGeneralViewModel(MessageDto message, MessageRestService messageRestService, EventService eventService) {
        this.messageRestService = messageRestService;
        this.eventService = eventService;
        this.message = message;
        this.pollMode = message.getMessageType().isPoll();

        this.message.setDisplayCreatedAt(MessageDateFormatter.getDateTime(this.message));

        // Existing answers are copied only when present, so the fields start unset for a message
        // that has not been answered yet. The numeric value goes through formatFloat, so a stored
        // 3.0 shows as 3.
        if (this.message.getLiPollAnswerYesNo() != null) {
            this.answerYesNo = this.message.getLiPollAnswerYesNo();
        }
        if (this.message.getLiPollAnswerText() != null) {
            answerText.set(this.message.getLiPollAnswerText());
        }
        if (this.message.getLiPollAnswerNumeric() != null) {
            answerNumeric.set(formatFloat(this.message.getLiPollAnswerNumeric()));
        }
    }

    public MessageDetailGeneralViewModel(LocalStorage localStorage, MessageRestService messageRestService, EventService eventService) {
        this.messageRestService = messageRestService;
        this.eventService = eventService;

        this.message = localStorage.getSelectedMessage();
        this.pollMode = this.message.getMessageType().isPoll();

        this.message.setDisplayCreatedAt(MessageDateFormatter.getDateTime(this.message));

        if (this.message.getLiPollAnswerYesNo() != null) {
            this.answerYesNo = this.message.getLiPollAnswerYesNo();
        }
        if (this.message.getLiPollAnswerText() != null) {
            answerText.set(this.message.getLiPollAnswerText());
        }
        if (this.message.getLiPollAnswerNumeric() != null) {
            answerNumeric.set(formatFloat(this.message.getLiPollAnswerNumeric()));
        }
    }

    /**
     * Whole values print without a fraction: 3.0f gives "3", while 2.5f goes through %s and gives
     * "2.5". A value beyond int range, such as 1e10f, differs from its saturated intValue and so
     * prints as "1.0E10". NaN also fails the equality test and prints as "NaN".
     */
    private String formatFloat(Float f) {
        if (f == null) {
            return "";
        }

        try {

            if (f.floatValue() == f.intValue()) {
                return String.format("%d", f.intValue());
            }

            return String.format("%s", f);
        } catch (Exception e) {
            return String.valueOf(f);
        }
    }

    public Completable answer() {
        AnswerPollDto answerPollDto = new AnswerPollDto();
        answerPollDto.setMessageId(message.getMessageId());

        // Only the value that matches the message type is put into the DTO; for any other type,
        // the message id is the only value set.
        switch (message.getMessageType()) {
            case POLL_YES_NO:
                answerPollDto.setValueYesNo(this.answerYesNo);
                break;
            case POLL_FREETEXT:
                // When the field has no text, no text value is set on the DTO.
                if (StringUtil.hasText(answerText.get())) {
                    answerPollDto.setValueText(answerText.get());
                }
                break;
            case POLL_NUMERIC:
                if (StringUtil.hasText(this.answerNumeric.get())) {
                    // Text that is not a number, such as "1,5", is returned as a failed
                    // Completable before any request exists.
                    try {
                        answerPollDto.setValueNumeric(Float.valueOf(this.answerNumeric.get()));
                    } catch (NumberFormatException e) {
                        return Completable.error(e);
                    }
                }
                break;
            case POLL_SINGLE_CHOICE:
                answerPollDto.setSingleSelectedOption(sinlgeSelectOption);
                break;
            case POLL_MULTIPLE_CHOICE:
                answerPollDto.setMultiSelectedOptions(multiSelectedOption);
                break;
        }

        // The reload event is registered while the request is only being built, before the
        // returned Completable is subscribed, so it is registered whatever the request's outcome.
        // A numeric parse failure returns earlier and registers none.
        this.eventService.addRefreshEvent(EventType.RELOAD_POLL_RESULT);

        // No schedulers are applied here, unlike the other view models, so the caller decides the
        // threads.
        return messageRestService.answerPoll(answerPollDto);
    }

    public MessageDto getMessage() {
        return message;
    }

    @Bindable
    public ObservableField<String> getAnswerText() {
        return answerText;
    }

    @Bindable
    public ObservableField<String> getAnswerNumeric() {
        return answerNumeric;
    }

    public void setAnswerYesNo(Boolean answerYesNo) {
        this.answerYesNo = answerYesNo;
    }

    public Boolean getAnswerYesNo() {
        return this.answerYesNo;
    }

    public void setMultiSelectedOption(List<Long> multiSelectedOption) {
        this.multiSelectedOption = multiSelectedOption;
    }

    public void setSinlgeSelectOption(Long sinlgeSelectOption) {
        this.sinlgeSelectOption = sinlgeSelectOption;
    }

    public boolean isPollMode() {
        return pollMode;
    }
}
