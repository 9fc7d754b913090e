/*
 * Lists supported countries, each carrying a numeric id and a two-letter code; the ids run 0 to 23
 * in declaration order, so each one equals the constant's ordinal.
 */
package rocks.konzertmeister.production.model.address;

public enum Country {
    AUT(0, "AT"),
    DEU(1, "DE"),
    CHE(2, "CH"),
    ITA(3, "IT"),
    LIE(4, "LI"),
    HUN(5, "HU"),
    CZE(6, "CZ"),
    SVK(7, "SK"),
    SVN(8, "SI"),
    FRA(9, "FR"),
    GBR(10, "GB"),
    BEL(11, "BE"),
    ESP(12, "ES"),
    POL(13, "PL"),
    MLT(14, "MT"),
    LUX(15, "LU"),
    NLD(16, "NL"),
    HRV(17, "HR"),
    IRL(18, "IE"),
    GRC(19, "GR"),
    DNK(20, "DK"),
    NOR(21, "NO"),
    SWE(22, "SE"),
    FIN(23, "FI");

    final int id;

    public int getId() {
        return id;
    }

    /**
     * Package-private with no getter here, so only code in the same package can read it.
     */
    final String iso2;

    private Country(int id, String iso2) {
        this.id = id;
        this.iso2 = iso2;
    }
}
