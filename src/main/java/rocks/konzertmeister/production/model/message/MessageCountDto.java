/*
 * Read-only count that defaults to zero, since nothing here sets it.
 */
package rocks.konzertmeister.production.model.message;

public class MessageCountDto {

    private int count;

    public int getCount() {
        return count;
    }
}
