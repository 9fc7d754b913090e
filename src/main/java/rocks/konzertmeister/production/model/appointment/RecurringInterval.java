/*
 * Maps DAY, WEEK and MONTH to ids 1, 2 and 3. getById reverses the mapping, returns null for any
 * other id, and throws NullPointerException on a null id because the switch unboxes it.
 */
package rocks.konzertmeister.production.model.appointment;

public enum RecurringInterval {

    DAY(1),
    WEEK(2),
    MONTH(3);

    private final int id;

    RecurringInterval(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static RecurringInterval getById(Integer id) {
        switch (id) {
            case 1:
                return DAY;
            case 2:
                return WEEK;
            case 3:
                return MONTH;
            default:
                break;
        }

        return null;
    }
}
