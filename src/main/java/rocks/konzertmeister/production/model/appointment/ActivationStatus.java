/*
 * Two appointment activation states that can be shown as selectable chips, each with an integer id
 * offered both as a Long for IdHolder and as an int.
 */
package rocks.konzertmeister.production.model.appointment;

import android.content.Context;

import rocks.konzertmeister.production.model.ChipSelectable;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.ActivationStatusUtil;

public enum ActivationStatus implements IdHolder, ChipSelectable{
    ACTIVE(1),
    CANCELLED(2);

    private final int id;

    ActivationStatus(int id) {
        this.id = id;
    }

    /**
     * Returns an enum instance from the given Integer.
     * @param id the Integer.
     * @return the enum instance if found, otherwise null;
     */
    public static ActivationStatus getById(final Integer id) {
        // Unboxing a null id throws NullPointerException, and any id other than 1 or 2 returns
        // null.
        switch(id){
            case 1: return ACTIVE;
            case 2: return CANCELLED;
            default: return null;
        }
    }

    @Override
    public Long getId() {
        return (long)id;
    }

    @Override
    public String getName(final Context context) {
        // Maps the numeric id to a string resource id and resolves that resource through the given
        // Context.
        return context.getString(ActivationStatusUtil.getActivationStatusStringValue(this.id));
    }

    public int getIdInt() {
        return id;
    }
}
