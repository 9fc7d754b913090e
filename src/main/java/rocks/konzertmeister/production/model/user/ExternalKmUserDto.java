/*
 * Wraps a user record together with the id of the sub-organisation it was invited to; both fields
 * start null and are set independently.
 */
package rocks.konzertmeister.production.model.user;

public class ExternalKmUserDto {
    private KmUserDto kmUser;
    private Long invitedSubOrgId;

    public KmUserDto getKmUser() {
        return kmUser;
    }

    public void setKmUser(KmUserDto kmUser) {
        this.kmUser = kmUser;
    }

    public Long getInvitedSubOrgId() {
        return invitedSubOrgId;
    }

    public void setInvitedSubOrgId(Long invitedSubOrgId) {
        this.invitedSubOrgId = invitedSubOrgId;
    }
}
