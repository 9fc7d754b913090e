/*
 * Wraps one list of InviteExternalUserDto entries, stored and returned by reference, so the field
 * stays null until it is set.
 */
package rocks.konzertmeister.production.model.appointment;

import java.util.List;

public class ExternalUserConfigDto {

    private List<InviteExternalUserDto> externalInvitations;

    public List<InviteExternalUserDto> getExternalInvitations() {
        return externalInvitations;
    }

    public void setExternalInvitations(List<InviteExternalUserDto> externalInvitations) {
        this.externalInvitations = externalInvitations;
    }

}
