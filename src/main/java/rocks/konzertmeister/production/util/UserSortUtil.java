/*
 * Maps a user sort option to its string resource id. Any value without a case gives 0, which is
 * not a resource id, and a null option throws NullPointerException in the switch.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.user.UserSort;

public class UserSortUtil {

    public static int getUserSortStringValue(UserSort userSort) {
        switch(userSort) {
            case FIRST_LAST:
                return R.string.user_sorg_first_last;
            case LAST_FIRST:
                return R.string.user_sorg_last_first;
            default:
                return 0;
        }
    }
}
