/*
 * Fixed at construction: the constructor sets the name pattern, org id and page, and no getters or
 * setters exist.
 */
package rocks.konzertmeister.production.model.search;

public class MusicPieceSearchInput {

    private String likeName;
    private Long organisationId;
    private int page;

    public MusicPieceSearchInput(String likeName, Long organisationId, int page) {
        this.likeName = likeName;
        this.organisationId = organisationId;
        this.page = page;
    }
}
