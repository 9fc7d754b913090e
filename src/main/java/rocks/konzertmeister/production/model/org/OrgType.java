/*
 * Maps six organization kinds to fixed integer ids and back.
 */
package rocks.konzertmeister.production.model.org;

public enum OrgType {
    MUSICCLUB(1),
    CHOIR(2),
    ORCHESTRA(3),
    ENSEMBLE(4),
    BAND(5),
    TROMBONECHOIR(6);

    private final int id;

    OrgType(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns the constant whose id matches; for example, 3 gives ORCHESTRA. Any id outside 1 to 6
     * gives null, and a null argument throws NullPointerException when the switch unboxes it.
     */
    public static OrgType getById(Integer orgTypeId) {
        switch (orgTypeId) {
            case 1:
                return MUSICCLUB;
            case 2:
                return CHOIR;
            case 3:
                return ORCHESTRA;
            case 4:
                return ENSEMBLE;
            case 5:
                return BAND;
            case 6:
                return TROMBONECHOIR;
            default:
                return null;
        }
    }
}
