/*
 * Pairs an org with a user: the org is fixed at construction, while the user can be swapped
 * through refreshKmUser.
 */
package rocks.konzertmeister.production.model.selection;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class OrgKmUserSelection {

    private OrgDto org;
    private KmUserDto kmUser;

    public OrgKmUserSelection(OrgDto org, KmUserDto kmUser) {
        this.org = org;
        this.kmUser = kmUser;
    }

    public OrgDto getOrg() {
        return org;
    }

    public KmUserDto getKmUser() {
        return kmUser;
    }

    /**
     * Overrides the locally held user data with the given data.
     */
    public void refreshKmUser(KmUserDto newData) {
        // Replaces the reference outright, null included, and leaves the org unchanged.
        this.kmUser = newData;
    }
}
