/*
 * Maps each weekday to its localized name resource id. A null weekday throws NullPointerException
 * in the switch, and a constant without a case returns 0, which is not a resource id.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.room.Weekday;

public class WeekdayUtil {

    public static int getWeekDayStringValue(Weekday weekday) {
        switch(weekday) {
            case MONDAY: return R.string.weekday_MONDAY;
            case TUESDAY: return R.string.weekday_TUESDAY;
            case WEDNESDAY: return R.string.weekday_WEDNESDAY;
            case THURSDAY: return R.string.weekday_THURSDAY;
            case FRIDAY: return R.string.weekday_FRIDAY;
            case SATURDAY: return R.string.weekday_SATURDAY;
            case SUNDAY: return R.string.weekday_SUNDAY;
            default: return 0;
        }
    }

}
