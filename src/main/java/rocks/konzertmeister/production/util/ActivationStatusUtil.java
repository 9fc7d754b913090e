package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;

public class ActivationStatusUtil {

    /**
     * get ActivationStatus StringValue from Integer value
     *
     * @param activationStatus activation status value
     * @return R.string.activation_status_
     */
    public static int getActivationStatusStringValue(int activationStatus) {
        // Maps 1 to active and 2 to cancelled. Any other value returns 0, which is never a valid
        // resource id, so callers must check for it.
        switch (activationStatus) {
            case 1:
                return R.string.activation_status_active;
            case 2:
                return R.string.activation_status_cancelled;
            default:
                return 0;
        }
    }
}
