/*
 * Carries a reply: its text body and the id of the message it answers. Both start null until set.
 */
package rocks.konzertmeister.production.model.message;

public class AnswerMessageDto {

	private Long parentMessageId;

	private String body;

	public Long getParentMessageId() {
		return parentMessageId;
	}

	public void setParentMessageId(Long pParentMessageId) {
		parentMessageId = pParentMessageId;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String pBody) {
		body = pBody;
	}

}
