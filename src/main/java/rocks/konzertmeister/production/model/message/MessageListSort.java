/*
 * Two orderings for a message list: by parent message or by latest answer.
 */
package rocks.konzertmeister.production.model.message;

public enum MessageListSort {
	PARENT_MESSAGE,
	LATEST_ANSWER
}
