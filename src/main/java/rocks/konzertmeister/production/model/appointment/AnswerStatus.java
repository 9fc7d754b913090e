/*
 * Five answer-status filter values usable as chips, with ids 1 to 5 following declaration order;
 * getById maps ids back to constants, and getName turns each one into display text through a
 * resource lookup.
 */
package rocks.konzertmeister.production.model.appointment;

import android.content.Context;

import rocks.konzertmeister.production.model.ChipSelectable;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.AnswerStatusUtil;

public enum AnswerStatus implements IdHolder, ChipSelectable{
    ANSWERED(1),
    UNANSWERED(2),
    POSITIVE(3),
    MAYBE(4),
    NEGATIVE(5);

    private final int id;

    AnswerStatus(int id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return (long)id;
    }

    @Override
    public String getName(final Context context) {
        return context.getString(AnswerStatusUtil.getAnswerStatusStringValue(this.id));
    }

    public int getIdInt(){
        return id;
    }

    public static AnswerStatus getById(final Integer id){
        // A null id throws NullPointerException on unboxing, and any value outside 1 to 5 yields
        // null; for example, 6 returns null.
        switch(id){
            case 1: return ANSWERED;
            case 2: return UNANSWERED;
            case 3: return POSITIVE;
            case 4: return MAYBE;
            case 5: return NEGATIVE;
            default: return null;
        }
    }
}
