/*
 * Translates an AppFilterDateMode into the string resource id for its label: UPCOMING and
 * FROM_DATE have labels, any other value yields 0, and a null value throws in the switch.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppFilterDateMode;

public class AppFilterDateModeUtil {

    /**
     * get AppFilterDateMode StringValue from AppFilterDateMode value
     * @param appFilterDateMode from {@link AppFilterDateMode}
     * @return R.string.app_filter_date_mode_
     */
    public static int getAppFilterSortModeStringValue(AppFilterDateMode appFilterDateMode) {
        switch (appFilterDateMode) {
            case UPCOMING:
                return R.string.app_filter_date_mode_upcoming;
            case FROM_DATE:
                return R.string.app_filter_date_mode_fromdate;
            default:
                return 0;
        }
    }
}
