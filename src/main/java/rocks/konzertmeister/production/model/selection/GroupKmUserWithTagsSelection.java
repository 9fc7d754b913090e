/*
 * Pairs a group with a user, both set once through the constructor and exposed only by getters;
 * either reference may be null, since nothing checks them.
 */
package rocks.konzertmeister.production.model.selection;

import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class GroupKmUserWithTagsSelection {

    private GroupDto group;
    private KmUserDto kmUser;

    public GroupKmUserWithTagsSelection(GroupDto group, KmUserDto kmUser) {

        this.group = group;
        this.kmUser = kmUser;
    }

    public GroupDto getGroup() {
        return group;
    }

    public KmUserDto getKmUser() {
        return kmUser;
    }
}
