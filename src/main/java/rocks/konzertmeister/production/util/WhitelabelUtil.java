package rocks.konzertmeister.production.util;

/**
 * Callers always get false from isLoeschmeister.
 */
public class WhitelabelUtil {
    public static boolean isLoeschmeister() {
        return false;
    }
}
