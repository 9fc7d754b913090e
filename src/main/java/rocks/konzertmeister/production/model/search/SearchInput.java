/*
 * Fixed at construction to a search term and a row count; no accessors.
 */
package rocks.konzertmeister.production.model.search;

public class SearchInput {

    private String searchTerm;
    private int rowCount;

    public SearchInput(String searchTerm, int rowCount) {
        this.searchTerm = searchTerm;
        this.rowCount = rowCount;
    }
}
