/*
 * Six appointment kinds with ids 1 to 6 in declaration order, usable as chips; ids convert to
 * constants one at a time or as a list, and constants convert to labels through a resource lookup.
 */
package rocks.konzertmeister.production.model.appointment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.model.ChipSelectable;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;

public enum AppointmentType implements IdHolder, ChipSelectable{
    REHERSAL(1),
    CONCERT(2),
    MISC(3),
    REHEARSAL_REQUEST(4),
    CONCERT_REQUEST(5),
    INFORMATION(6);

    private final int id;

    AppointmentType(int id) {
        this.id = id;
    }

    public static AppointmentType getById(final Integer id){

        // A null id throws NullPointerException on unboxing, and ids outside 1 to 6 return null.
        switch(id){
            case 1: return REHERSAL;
            case 2: return CONCERT;
            case 3: return MISC;
            case 4: return REHEARSAL_REQUEST;
            case 5: return CONCERT_REQUEST;
            case 6: return INFORMATION;
            default: return null;
        }
    }

    /**
     * The result has one entry per input id in the same order, so [2, 9] gives [CONCERT, null];
     * duplicates repeat, and a null list or a null element throws.
     */
    public static List<AppointmentType> getByIds(List<Integer> ids){
        List<AppointmentType> types = new ArrayList<>();

        for(Integer id : ids){
            types.add(getById(id));
        }

        return types;
    }

    @Override
    public Long getId() {
        return (long)id;
    }

    @Override
    public String getName(final Context context) {
        return context.getString(AppointmentTypeUtil.getAppointmentTypeStringValue(this.id));
    }

    public int getIdInt(){
        return id;
    }
}
