/*
 * Translates an AppFilterSortMode into the string resource id for its label: STARTDATE and
 * DEADLINE have labels, any other value yields 0, and a null value throws in the switch.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppFilterSortMode;

public class AppFilterSortModeUtil {

    /**
     * get AppFilterSortMode StringValue from AppFilterSortMode value
     * @param appFilterSortMode from {@link AppFilterSortMode}
     * @return R.string.app_filter_sort_mode_
     */
    public static int getAppFilterSortModeStringValue(AppFilterSortMode appFilterSortMode) {
        switch (appFilterSortMode) {
            case STARTDATE:
                return R.string.app_filter_sort_mode_startdate;
            case DEADLINE:
                return R.string.app_filter_sort_mode_deadline;
            default:
                return 0;
        }
    }
}
