package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppFilterSettings;

public class AppFilterSettingsUtil {

    /**
     * get AppFilterSettings StringValue from AppFilterSettings value
     * @param appFilterSettings from {@link AppFilterSettings}
     * @return R.string.app_filter_settings_
     */
    public static int getAppFilterSettingsStringValue(AppFilterSettings appFilterSettings) {
        // Only INCLUDE_ALL has a label. Every other value maps to 0, and null throws
        // NullPointerException.
        switch (appFilterSettings) {
            case INCLUDE_ALL:
                return R.string.app_filter_settings_include_all;
            default:
                return 0;
        }
    }
}
