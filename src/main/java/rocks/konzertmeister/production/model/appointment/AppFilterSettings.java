/*
 * A single-option set of filter settings usable as a chip; INCLUDE_ALL has id 1, and getById
 * returns it only for 1.
 */
package rocks.konzertmeister.production.model.appointment;

import android.content.Context;

import rocks.konzertmeister.production.model.ChipSelectable;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.AppFilterSettingsUtil;

public enum AppFilterSettings implements IdHolder, ChipSelectable {

    INCLUDE_ALL(1);


    private final int id;

    AppFilterSettings(int id) {
        this.id = id;
    }

    public static AppFilterSettings getById(final Integer id) {

        // A null id throws NullPointerException, and every id except 1 yields null.
        switch(id){
            case 1: return INCLUDE_ALL;
            default: return null;
        }
    }

    @Override
    public Long getId() {
        return (long)id;
    }

    @Override
    public String getName(final Context context) {
        // The constant itself, not its id, selects the string resource.
        return context.getString(AppFilterSettingsUtil.getAppFilterSettingsStringValue(this));
    }

    public int getIdInt() {
        return id;
    }
}
