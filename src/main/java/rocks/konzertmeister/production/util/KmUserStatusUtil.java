package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.user.KmUserDto;

/**
 * Utility to distinguish the different KmUser statuses based on the properties
 * registered, active, pending and mailVerified.
 */
public class KmUserStatusUtil {

    /**
     * Get the resource id of the status of the user.
     *
     * @param user The user.
     * @return The resource id of the status.
     */
    public static int getStatusStringValue(final KmUserDto user) {
        int statusText;
        // The checks run in priority order and the first match wins. For example, a user who is
        // unregistered and also pending is reported as not registered.
        if (BoolUtil.isFalse(user.isRegistered())) {
            statusText = R.string.wg_user_status_not_registered;
        } else if (BoolUtil.isTrue(user.isPending())) {
            statusText = R.string.wg_user_status_pending;
        } else if (BoolUtil.isFalse(user.isActive())) {
            statusText = R.string.wg_user_status_not_active;
        } else if (BoolUtil.isFalse(user.isMailVerified())) {
            statusText = R.string.wg_user_status_mail_not_verified;
        } else {
            statusText = R.string.wg_user_status_ok;
        }

        return statusText;
    }
}
