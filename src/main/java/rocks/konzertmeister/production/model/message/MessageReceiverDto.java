/*
 * Pairs a receiver entry's own id with its KmUserDto. Both start null until the setters run.
 */
package rocks.konzertmeister.production.model.message;

import rocks.konzertmeister.production.model.user.KmUserDto;

public class MessageReceiverDto {

	private Long id;

	private KmUserDto kmUser;

	public Long getId() {
		return id;
	}

	public void setId(Long pId) {
		id = pId;
	}

	public KmUserDto getKmUser() {
		return kmUser;
	}

	public void setKmUser(KmUserDto pKmUser) {
		kmUser = pKmUser;
	}

}
