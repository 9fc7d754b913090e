/*
 * Maps four user roles to the fixed integer ids 1 to 4 and back again. For example, getById(3)
 * returns SECRETARY, and any int outside 1 to 4, such as 5, returns null.
 */
package rocks.konzertmeister.production.model.user;

public enum KmRole {
    MEMBER(1),
    LEADER(2),
    SECRETARY(3),
    CO_LEADER(4);

    private final int id;

    KmRole(int id) {
        this.id = id;
    }

    public int getId() { return id; }

    public static KmRole getById(Integer id) {
        switch (id) {
            case 1:
                return MEMBER;
            case 2:
                return LEADER;
            case 3:
                return SECRETARY;
            case 4:
                return CO_LEADER;
            default:
                return null;
        }
    }
}
