/*
 * Holds one message with its sender, subject and body, receiving orgs, poll setup, poll answer
 * fields, permission flags, and answer and deletion state. Most members are plain accessors. Two
 * derive display text: getReceiverOrgsFormatted joins the org names and getSenderKmUserFullname
 * builds the sender's name. Preformatted display strings sit beside the raw values and are set
 * separately, so nothing keeps them in step. Boolean fields start null, while pollAnonymous and
 * pollResultVisibleMembers are primitives that start false.
 */
package rocks.konzertmeister.production.model.message;

import java.net.URL;
import java.util.Calendar;
import java.util.List;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class MessageDto implements IdHolder {

	/**
	 * getId returns this value, so two DTOs with the same messageId but different
	 * messageReceiverId values report the same id.
	 */
	private Long messageId;

	private Long messageReceiverId;

	private String subject;

	private String body;

	private Long senderKmUserId;

	private String senderKmUserFirstname;

	private String senderKmUserLastname;

	private URL senderImageURL;

	private Long messageReceiverKmUserId;

	private Long groupOrgId;

	/**
	 * Org names joined by getReceiverOrgsFormatted. The getter hands out this same list, so a
	 * caller's edits change that output.
	 */
	private List<String> receiverOrgs;

	/**
	 * Boxed and exposed twice: isMarked with setMarked(boolean), and getMarked with
	 * setMarked(Boolean). Only getMarked can return null.
	 */
	private Boolean marked;

	/**
	 * Has the same double accessor pair as marked, with the same null behaviour.
	 */
	private Boolean sendMail;

	/**
	 * No check here ties pollOptions, pollDeadline or the answer fields to this type.
	 */
	private MessageType messageType;

	/**
	 * Preformatted text set from outside. It is not derived from createdAt, so the two can
	 * disagree if only one is updated.
	 */
	private String displayCreatedAt;

	/**
	 * Set apart from numberOfFiles; neither value is computed from the other.
	 */
	private String displayNumberFilesAttached;

	/**
	 * Set apart from pollDeadline; neither value is computed from the other.
	 */
	private String displayDeadlineText;

	private Long numberOfFiles;

	/**
	 * The liPollAnswer fields each hold a different answer shape: text, number, yes/no, one option
	 * id, or several option ids. Nothing here checks which one matches messageType.
	 */
	private String liPollAnswerText;

	private Float liPollAnswerNumeric;

	private Boolean liPollAnswerYesNo;

	private Long liPollAnswerSingleSelectOption;

	private List<Long> liPollAnswerMultiSelectOptions;

	/**
	 * The getter returns this stored list itself, not a copy.
	 */
	private List<MessagePollOptionDto> pollOptions;

	private Calendar pollDeadline;

	/**
	 * Primitive, so it reads false until set, unlike the Boolean flags below, which read null.
	 */
	private boolean pollAnonymous;

	/**
	 * The li flags are plain Booleans with no default, so null and false are distinct values and
	 * callers must handle both.
	 */
	private Boolean liEditAllowed;

	private Boolean liDeleteForMeAllowed;

	private Boolean liDeleteForAllAllowed;

	private Boolean liSendAnswerNotification;

	private Boolean liShowResultAllowed;

	private Boolean answerEnabled;

	/**
	 * answered and answeredAt are set independently; nothing here requires a time when answered is
	 * true.
	 */
	private Boolean answered;

	private Calendar answeredAt;

	private OrgDto parentOrg;

	private boolean pollResultVisibleMembers;

	private URL privateLinkURL;

	private Calendar createdAt;

	/**
	 * deleted and the deletedBy fields are set independently; nothing here requires the name or id
	 * fields when deleted is true.
	 */
	private Boolean deleted;

	private String deletedByFirstname;

	private String deletedByLastname;

	private Long deletedByKmUserId;

	/**
	 * Stored as given. It is not computed from answered or any other field.
	 */
	private Long numberOfAnswers;

	/**
	 * Joins the names with ", " only between items, tracked by isFirst, so there is no leading or
	 * trailing separator. For example, ["A", "B", "C"] gives "A, B, C". A null or empty list gives
	 * "". A null element is appended as the text "null" by string concatenation.
	 */
	public String getReceiverOrgsFormatted() {
		String tRet = "";
		if (CollectionUtil.isNotEmpty(receiverOrgs)) {
			boolean isFirst = true;
			for (String tItem : receiverOrgs) {
				if (isFirst) {
					tRet += tItem;
					isFirst = false;
				} else {
					tRet += ", " + tItem;
				}
			}
		}
		return tRet;
	}

	public String getSenderKmUserFullname() {
		// With last-name text, first name "A" and last name "B" give "A B". Otherwise the first
		// name is returned alone, and it can itself be null.
		if (StringUtil.hasText(senderKmUserLastname)) {
			return senderKmUserFirstname + " " + senderKmUserLastname;
		} else {
			return senderKmUserFirstname;
		}
	}

	public Long getMessageId() {
		return messageId;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}

	public Long getMessageReceiverId() {
		return messageReceiverId;
	}

	public void setMessageReceiverId(Long pMessageReceiverId) {
		messageReceiverId = pMessageReceiverId;
	}

	public Long getMessageReceiverKmUserId() {
		return messageReceiverKmUserId;
	}

	public void setMessageReceiverKmUserId(Long pMessageReceiverKmUserId) {
		messageReceiverKmUserId = pMessageReceiverKmUserId;
	}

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

	public Long getGroupOrgId() {
		return groupOrgId;
	}

	public void setGroupOrgId(Long groupOrgId) {
		this.groupOrgId = groupOrgId;
	}

	public List<String> getReceiverOrgs() {
		return receiverOrgs;
	}

	public void setReceiverOrgs(List<String> receiverOrgs) {
		this.receiverOrgs = receiverOrgs;
	}

	/**
	 * Unboxes marked, so this throws NullPointerException while the field is null. Use getMarked
	 * to read an unset value.
	 */
	public boolean isMarked() {
		return marked;
	}

	/**
	 * Overload resolution sends a boolean argument here and a Boolean one to setMarked(Boolean).
	 * Both write the same field.
	 */
	public void setMarked(boolean pMarked) {
		marked = pMarked;
	}

	/**
	 * Unboxes sendMail, so this throws NullPointerException while the field is unset; getSendMail
	 * returns the raw value.
	 */
	public boolean isSendMail() {
		return sendMail;
	}

	public void setSendMail(boolean pSendMail) {
		sendMail = pSendMail;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	public Calendar getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}

	public String getSenderKmUserFirstname() {
		return senderKmUserFirstname;
	}

	public void setSenderKmUserFirstname(String pSenderKmUserFirstname) {
		senderKmUserFirstname = pSenderKmUserFirstname;
	}

	public String getSenderKmUserLastname() {
		return senderKmUserLastname;
	}

	public void setSenderKmUserLastname(String pSenderKmUserLastname) {
		senderKmUserLastname = pSenderKmUserLastname;
	}

	public Boolean getMarked() {
		return marked;
	}

	public void setMarked(Boolean pMarked) {
		marked = pMarked;
	}

	public Boolean getSendMail() {
		return sendMail;
	}

	public void setSendMail(Boolean pSendMail) {
		sendMail = pSendMail;
	}

	public String getDisplayCreatedAt() {
		return displayCreatedAt;
	}

	public void setDisplayCreatedAt(String pDisplayCreatedAt) {
		displayCreatedAt = pDisplayCreatedAt;
	}

	public Boolean getLiEditAllowed() {
		return liEditAllowed;
	}

	public void setLiEditAllowed(Boolean liEditAllowed) {
		this.liEditAllowed = liEditAllowed;
	}

	public OrgDto getParentOrg() {
		return parentOrg;
	}

	public void setParentOrg(OrgDto parentOrg) {
		this.parentOrg = parentOrg;
	}

	public Long getNumberOfFiles() {
		return numberOfFiles;
	}

	public void setNumberOfFiles(Long pNumberOfFiles) {
		numberOfFiles = pNumberOfFiles;
	}

	public String getLiPollAnswerText() {
		return liPollAnswerText;
	}

	public void setLiPollAnswerText(String pLiPollAnswerText) {
		liPollAnswerText = pLiPollAnswerText;
	}

	public Float getLiPollAnswerNumeric() {
		return liPollAnswerNumeric;
	}

	public void setLiPollAnswerNumeric(Float pLiPollAnswerNumeric) {
		liPollAnswerNumeric = pLiPollAnswerNumeric;
	}

	public Boolean getLiPollAnswerYesNo() {
		return liPollAnswerYesNo;
	}

	public void setLiPollAnswerYesNo(Boolean liPollAnswerYesNo) {
		this.liPollAnswerYesNo = liPollAnswerYesNo;
	}

	public Long getLiPollAnswerSingleSelectOption() {
		return liPollAnswerSingleSelectOption;
	}

	public void setLiPollAnswerSingleSelectOption(Long pLiPollAnswerSingleSelectOption) {
		liPollAnswerSingleSelectOption = pLiPollAnswerSingleSelectOption;
	}

	public List<Long> getLiPollAnswerMultiSelectOptions() {
		return liPollAnswerMultiSelectOptions;
	}

	public void setLiPollAnswerMultiSelectOptions(List<Long> pLiPollAnswerMultiSelectOptions) {
		liPollAnswerMultiSelectOptions = pLiPollAnswerMultiSelectOptions;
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

	public Long getSenderKmUserId() {
		return senderKmUserId;
	}

	public void setSenderKmUserId(Long pSenderKmUserId) {
		senderKmUserId = pSenderKmUserId;
	}

	public URL getSenderImageURL() {
		return senderImageURL;
	}

	public void setSenderImageURL(URL pSenderImageURL) {
		senderImageURL = pSenderImageURL;
	}

	public String getDisplayNumberFilesAttached() {
		return displayNumberFilesAttached;
	}

	public void setDisplayNumberFilesAttached(String pDisplayNumberFilesAttached) {
		displayNumberFilesAttached = pDisplayNumberFilesAttached;
	}

	public String getDisplayDeadlineText() {
		return displayDeadlineText;
	}

	public void setDisplayDeadlineText(String pDisplayDeadlineText) {
		displayDeadlineText = pDisplayDeadlineText;
	}

	public URL getPrivateLinkURL() {
		return privateLinkURL;
	}

	public void setPrivateLinkURL(URL pPrivateLinkURL) {
		privateLinkURL = pPrivateLinkURL;
	}

	public Boolean getLiDeleteForMeAllowed() {
		return liDeleteForMeAllowed;
	}

	public void setLiDeleteForMeAllowed(Boolean pLiDeleteForMeAllowed) {
		liDeleteForMeAllowed = pLiDeleteForMeAllowed;
	}

	public Boolean getLiDeleteForAllAllowed() {
		return liDeleteForAllAllowed;
	}

	public void setLiDeleteForAllAllowed(Boolean pLiDeleteForAllAllowed) {
		liDeleteForAllAllowed = pLiDeleteForAllAllowed;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean pDeleted) {
		deleted = pDeleted;
	}

	public Long getNumberOfAnswers() {
		return numberOfAnswers;
	}

	public void setNumberOfAnswers(Long numberOfAnswers) {
		this.numberOfAnswers = numberOfAnswers;
	}

	public Long getDeletedByKmUserId() {
		return deletedByKmUserId;
	}

	public void setDeletedByKmUserId(Long pDeletedByKmUserId) {
		deletedByKmUserId = pDeletedByKmUserId;
	}

	public String getDeletedByFirstname() {
		return deletedByFirstname;
	}

	public void setDeletedByFirstname(String pDeletedByFirstname) {
		deletedByFirstname = pDeletedByFirstname;
	}

	public String getDeletedByLastname() {
		return deletedByLastname;
	}

	public void setDeletedByLastname(String pDeletedByLastname) {
		deletedByLastname = pDeletedByLastname;
	}

	public boolean isPollResultVisibleMembers() {
		return pollResultVisibleMembers;
	}

	public void setPollResultVisibleMembers(boolean pollResultVisibleMembers) {
		this.pollResultVisibleMembers = pollResultVisibleMembers;
	}

	public Boolean getLiShowResultAllowed() {
		return liShowResultAllowed;
	}

	public void setLiShowResultAllowed(Boolean pLiShowResultAllowed) {
		liShowResultAllowed = pLiShowResultAllowed;
	}

	public Boolean getLiSendAnswerNotification() {
		return liSendAnswerNotification;
	}

	public void setLiSendAnswerNotification(Boolean liSendAnswerNotification) {
		this.liSendAnswerNotification = liSendAnswerNotification;
	}

	public Boolean getAnswerEnabled() {
		return answerEnabled;
	}

	public void setAnswerEnabled(Boolean answerEnabled) {
		this.answerEnabled = answerEnabled;
	}

	public Calendar getAnsweredAt() {
		return answeredAt;
	}

	public void setAnsweredAt(Calendar answeredAt) {
		this.answeredAt = answeredAt;
	}

	public Boolean getAnswered() {
		return answered;
	}

	public void setAnswered(Boolean answered) {
		this.answered = answered;
	}

	/**
	 * IdHolder identity is messageId, the same value getMessageId returns, regardless of the
	 * receiver ids.
	 */
	@Override
	public Long getId() {
		return messageId;
	}

}
