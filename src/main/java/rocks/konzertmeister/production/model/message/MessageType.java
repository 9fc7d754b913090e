/*
 * Message kinds whose declaration order matters: isPoll excludes only DIRECT_MESSAGE, and
 * hasOptions accepts ordinals 4 and 5, the two choice polls.
 */
package rocks.konzertmeister.production.model.message;

public enum MessageType {

	DIRECT_MESSAGE, POLL_FREETEXT, POLL_NUMERIC, POLL_YES_NO, POLL_SINGLE_CHOICE, POLL_MULTIPLE_CHOICE;

	public boolean hasOptions() {
		return ordinal() > 3;
	}

	public boolean isPoll() {
		return ordinal() > 0;
	}

}
