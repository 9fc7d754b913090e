/*
 * Result holding two user lists, leaders and secretaries. Each list is stored and returned by
 * reference, with no copying or null defaulting.
 */
package rocks.konzertmeister.production.model.roles;

import java.util.List;

import rocks.konzertmeister.production.model.user.KmUserDto;

public class RolesResultDto {
    private List<KmUserDto> leaders;
    private List<KmUserDto> secretaries;

    public List<KmUserDto> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<KmUserDto> leaders) {
        this.leaders = leaders;
    }

    public List<KmUserDto> getSecretaries() {
        return secretaries;
    }

    public void setSecretaries(List<KmUserDto> secretaries) {
        this.secretaries = secretaries;
    }
}
