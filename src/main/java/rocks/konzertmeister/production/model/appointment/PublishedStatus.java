/*
 * Defines three published-state choices, each with a fixed numeric id. getById maps an id back to
 * its constant, and getName turns the id into display text through PublishedStatusUtil and the
 * Android Context.
 */
package rocks.konzertmeister.production.model.appointment;

import android.content.Context;

import rocks.konzertmeister.production.model.ChipSelectable;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.PublishedStatusUtil;

public enum PublishedStatus implements IdHolder, ChipSelectable {

    ALL(1), PUBLISHED(2), UNPUBLISHED(3);

    private final int id;

    PublishedStatus(int id) {
        this.id = id;
    }

    /**
     * Ids other than 1 to 3 return null. Because the switch unboxes id, a null argument throws
     * NullPointerException.
     */
    public static PublishedStatus getById(Integer id) {
        switch (id) {
            case 1:
                return ALL;
            case 2:
                return PUBLISHED;
            case 3:
                return UNPUBLISHED;
            default:
                break;
        }
        return null;
    }

    @Override
    public Long getId() {
        // Widened to Long to satisfy IdHolder. getIdInt returns the same value as an int.
        return (long) id;
    }

    @Override
    public String getName(Context context) {
        return context.getString(PublishedStatusUtil.getPublishedStatusStringValue(this.id));
    }

    public int getIdInt() {
        return id;
    }
}
