package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.message.AnswerMessageDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageListSort;
import rocks.konzertmeister.production.model.message.MessageReceiverDto;
import rocks.konzertmeister.production.model.message.NumUnreadDto;
import rocks.konzertmeister.production.model.message.SendMessageDto;
import rocks.konzertmeister.production.model.message.UpdatePollDetailsDto;
import rocks.konzertmeister.production.model.message.poll.AnswerPollDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollResultDto;
import rocks.konzertmeister.production.model.message.poll.UpdatePollDto;
import rocks.konzertmeister.production.resource.MessageResource;

/**
 * Rest service regarding messages
 */
public class MessageRestService {
    /**
     * Rest service for message and poll endpoints. Each method forwards to MessageResource and
     * returns its stream unchanged.
     */
    private MessageResource messageResource;

    public MessageRestService(final MessageResource messageResource) {
        this.messageResource = messageResource;
    }

    /**
     * Returns messages
     */
    public Observable<List<MessageDto>> getMessages(final int page, final MessageListSort sort) {
        // page and sort are passed through unchanged; no range check is done here.
        return messageResource.getMessages(page, sort);
    }

    /**
     * Returns message polls
     */
    public Observable<List<MessageDto>> getPollMessages(final int page) {
        return messageResource.getPollMessages(page);
    }


    /**
     * Sends message
     */
    public Observable<MessageDto> send(final SendMessageDto message) {
        return messageResource.create(message);
    }


    /**
     * Updates poll deadline
     */
    public Observable<MessageDto> updatePollDeadline(final UpdatePollDto input) {
        return messageResource.updatePoll(input);
    }

    /**
     * Fetches details for single message
     */
    public Observable<MessageDto> getMessage(final Long messageId) {
        return messageResource.getMessage(messageId);
    }

    /**
     * Takes the id of an org message, not of an answer.
     */
    public Observable<List<MessageReceiverDto>> getReceivers(final Long orgMessageId) {
        return messageResource.getReceivers(orgMessageId);
    }

    /**
     * Returns answers of message
     */
    public Observable<List<MessageDto>> getAnswers(final Long messageId, final int page) {
        // The third resource argument is always false from this method; callers cannot change it.
        return messageResource.getAnswers(messageId, page, false);
    }

    /**
     * Returns poll results of message
     */
    public Observable<MessagePollResultDto> getPollResult(final Long messageId) {
        return messageResource.getPollResult(messageId);
    }

    /**
     * Returns number of unread messages
     */
    public Observable<NumUnreadDto> getUnreadMessageCount() {
        return messageResource.getUnreadMessageCount();
    }

    /**
     * Returns details for updating poll
     */
    public Observable<UpdatePollDetailsDto> getUpdatePollDetails(final Long messageId) {
        return messageResource.getUpdateDetails(messageId);
    }

    /**
     * Returns number of unread polls
     */
    public Observable<NumUnreadDto> getUnreadPollsCount() {
        return messageResource.getUnreadPollsCount();
    }

    /**
     * Answer poll
     */
    public Completable answerPoll(final AnswerPollDto input) {
        return messageResource.answerPoll(input);
    }

    /**
     * Answer message
     */
    public Completable answerMessage(final AnswerMessageDto input) {
        return messageResource.answerMessage(input);
    }

    /**
     * Delete message for all members
     */
    public Completable deleteMessageForAll(final Long messageId) {
        // Differs from deleteMessageForMe only in the resource endpoint it calls; both take the
        // same message id.
        return messageResource.deleteForAll(messageId);
    }

    /**
     * Delete message for only the logged-in user
     */
    public Completable deleteMessageForMe(final Long messageId) {
        return messageResource.deleteForMe(messageId);
    }

    /**
     * Marks all messages of a given page as read.
     */
    public Completable markPageAsRead(final int page) {
        // Completes without a value. The page argument is passed as given, like in getMessages.
        return messageResource.markPageAsRead(page);
    }

    /**
     * Updates the send answer notification of an org message
     */
    public Completable updateSendAnswerNotification(final Long messageId, final boolean sendAnswerNotification) {
        return messageResource.updateSendAnswerNotification(messageId, sendAnswerNotification);
    }

    /**
     * Updates whether answer for an org-message is enabled
     */
    public Completable updateAnswerEnabled(final Long messageId, final boolean answerEnabled) {
        return messageResource.updateAnswerEnabled(messageId, answerEnabled);
    }

    /**
     * Marks all poll messages of a given page as read.
     */
    public Completable markPollPageAsRead(final int page) {
        // Poll counterpart of markPageAsRead; its page numbering follows getPollMessages.
        return messageResource.markPollsPageAsRead(page);
    }

    /**
     * Remind about open poll
     */
    public Completable remindPoll(final Long messageId) {
        return messageResource.remindPoll(messageId);
    }

    public Observable<List<FileItemDto>> getMessageFiles(final Long messageId) {
        return messageResource.getMessageFiles(messageId);
    }
}
