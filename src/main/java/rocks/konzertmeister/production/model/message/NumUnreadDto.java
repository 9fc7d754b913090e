/*
 * Holds an unread-message count as a primitive long, so it reads 0 until set.
 */
package rocks.konzertmeister.production.model.message;

public class NumUnreadDto {

	private long numUnread;

	public long getNumUnread() {
		return numUnread;
	}

	public void setNumUnread(long pNumUnread) {
		numUnread = pNumUnread;
	}

}
