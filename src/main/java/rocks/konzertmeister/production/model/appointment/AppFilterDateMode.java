/*
 * Date mode for the appointment filter, selectable as a chip; ids 1 and 2 map to UPCOMING and
 * FROM_DATE, and getById maps them back.
 */
package rocks.konzertmeister.production.model.appointment;

import android.content.Context;

import rocks.konzertmeister.production.model.ChipSelectable;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.AppFilterDateModeUtil;

public enum AppFilterDateMode implements IdHolder, ChipSelectable {

    UPCOMING(1),
    FROM_DATE(2);


    private final int id;

    AppFilterDateMode(int id) {
        this.id = id;
    }

    public static AppFilterDateMode getById(final Integer id) {

        // A null id fails with NullPointerException when unboxed, and unknown ids give null.
        switch(id){
            case 1: return UPCOMING;
            case 2: return FROM_DATE;
            default: return null;
        }
    }

    @Override
    public Long getId() {
        return (long)id;
    }

    @Override
    public String getName(final Context context) {
        // Unlike ActivationStatus and AnswerStatus, this passes the whole constant, not its id, to
        // the resource lookup.
        return context.getString(AppFilterDateModeUtil.getAppFilterSortModeStringValue(this));
    }

    public int getIdInt() {
        return id;
    }
}
