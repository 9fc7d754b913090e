/*
 * Wraps the chosen list ordering for a message filter request. The sort starts null until set.
 */
package rocks.konzertmeister.production.model.message;

public class MessageFilterInputDto {

	MessageListSort sort;

	public MessageListSort getSort() {
		return sort;
	}

	public void setSort(MessageListSort sort) {
		this.sort = sort;
	}

}
