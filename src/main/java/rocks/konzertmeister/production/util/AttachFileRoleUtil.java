/*
 * Converts between a position in a three-item role selection and KmRole: 0 is MEMBER, 1 is
 * SECRETARY and 2 is LEADER. Both directions fall back to LEADER, at position 2, for anything
 * outside these three.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.model.user.KmRole;

public class AttachFileRoleUtil {

    public static KmRole getRoleForSelection(int selectedItem) {
        switch (selectedItem){
            case 0:
                return KmRole.MEMBER;
            case 1:
                return KmRole.SECRETARY;
            case 2:
                return KmRole.LEADER;
            default:
                return KmRole.LEADER;
        }
    }

    /**
     * Looks the role up with KmRole.getById and then maps it as getSelectionForRole does.
     */
    public static int getSelectionForRoleId(Integer roleId) {
        return getSelectionForRole(KmRole.getById(roleId));
    }

    public static int getSelectionForRole(KmRole role) {
        switch (role){
            case MEMBER:
                return 0;
            case SECRETARY:
                return 1;
            case LEADER:
                return 2;
            default:
                return 2;
        }
    }
}
