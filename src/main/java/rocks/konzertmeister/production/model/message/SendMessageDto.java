/*
 * Collects what is needed to send a message: subject and body, receivers given as org ids and user
 * ids, attached file ids, the message type with its poll settings, an optional appointment id, and
 * flags for mail and answers. It only stores values and checks nothing. List and object fields
 * start null, and the boolean flags start false.
 */
package rocks.konzertmeister.production.model.message;

import java.util.Calendar;
import java.util.List;

import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;

public class SendMessageDto {

	private String subject;

	private String body;

	/**
	 * Receivers can come as org ids, user ids or both. Nothing here requires either list to be set
	 * or non-empty.
	 */
	private List<Long> orgIds;

	private List<Long> receiverKmUserIds;

	/**
	 * Primitive, so an unset flag reads false rather than null, as do the other boolean fields
	 * here.
	 */
	private boolean sendMail;

	private List<Long> kmFileIds;

	/**
	 * Nothing here ties pollOptions, pollDeadline or the poll flags to this type;
	 * MessageType.isPoll and hasOptions are the checks available for that.
	 */
	private MessageType messageType;

	/**
	 * The getter returns this stored list itself, so a caller's changes affect what is sent.
	 */
	private List<MessagePollOptionDto> pollOptions;

	private Calendar pollDeadline;

	private boolean pollAnonymous;

	private boolean pollResultVisibleMembers;

	/**
	 * Boxed, so it stays null unless set, unlike the primitive flags, which read false.
	 */
	private Long appointmentId;

	private boolean answerEnabled;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String pSubject) {
		subject = pSubject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String pBody) {
		body = pBody;
	}

	public List<Long> getOrgIds() {
		return orgIds;
	}

	public void setOrgIds(List<Long> pOrgIds) {
		orgIds = pOrgIds;
	}

	public List<Long> getReceiverKmUserIds() {
		return receiverKmUserIds;
	}

	public void setReceiverKmUserIds(List<Long> pReceiverKmUserIds) {
		receiverKmUserIds = pReceiverKmUserIds;
	}

	public boolean isSendMail() {
		return sendMail;
	}

	public void setSendMail(boolean pSendMail) {
		sendMail = pSendMail;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType pMessageType) {
		messageType = pMessageType;
	}

	public List<Long> getKmFileIds() {
		return kmFileIds;
	}

	public void setKmFileIds(List<Long> pKmFileIds) {
		kmFileIds = pKmFileIds;
	}

	public List<MessagePollOptionDto> getPollOptions() {
		return pollOptions;
	}

	public void setPollOptions(List<MessagePollOptionDto> pPollOptions) {
		pollOptions = pPollOptions;
	}

	public Calendar getPollDeadline() {
		return pollDeadline;
	}

	public void setPollDeadline(Calendar pPollDeadline) {
		pollDeadline = pPollDeadline;
	}

	public boolean isPollAnonymous() {
		return pollAnonymous;
	}

	public void setPollAnonymous(boolean pPollAnonymous) {
		pollAnonymous = pPollAnonymous;
	}

	public boolean isPollResultVisibleMembers() {
		return pollResultVisibleMembers;
	}

	public void setPollResultVisibleMembers(boolean pollResultVisibleMembers) {
		this.pollResultVisibleMembers = pollResultVisibleMembers;
	}

	public Long getAppointmentId() {
		return appointmentId;
	}

	public void setAppointmentId(Long pAppointmentId) {
		appointmentId = pAppointmentId;
	}

	public boolean isAnswerEnabled() {
		return answerEnabled;
	}

	public void setAnswerEnabled(boolean answerEnabled) {
		this.answerEnabled = answerEnabled;
	}

}
