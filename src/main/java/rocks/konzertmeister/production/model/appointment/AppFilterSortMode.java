/*
 * Sort mode for filtered appointments, selectable as a chip; id 1 is STARTDATE and id 2 is
 * DEADLINE, and getById turns stored ids back into constants.
 */
package rocks.konzertmeister.production.model.appointment;

import android.content.Context;

import rocks.konzertmeister.production.model.ChipSelectable;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.AppFilterSortModeUtil;

public enum AppFilterSortMode implements IdHolder, ChipSelectable {

    STARTDATE(1),
    DEADLINE(2);


    private final int id;

    AppFilterSortMode(int id) {
        this.id = id;
    }

    public static AppFilterSortMode getById(final Integer id) {

        // A null id throws NullPointerException on unboxing, and ids other than 1 or 2 return
        // null.
        switch(id){
            case 1: return STARTDATE;
            case 2: return DEADLINE;
            default: return null;
        }
    }

    @Override
    public Long getId() {
        return (long)id;
    }

    @Override
    public String getName(final Context context) {
        // Passes the constant to the lookup that picks its label resource.
        return context.getString(AppFilterSortModeUtil.getAppFilterSortModeStringValue(this));
    }

    public int getIdInt() {
        return id;
    }
}
