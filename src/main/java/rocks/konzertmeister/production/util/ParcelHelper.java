package rocks.konzertmeister.production.util;

/**
 * Writes a nullable Boolean into one int of a Parcel: 1 is true, 0 is false and -1 is null.
 */
public class ParcelHelper {

    public static int getForBoolean(Boolean value) {
        if (value == null) {
            return -1;
        }
        return value ? 1 : 0;
    }

    public static Boolean getBoolean(int value) {
        if (value == -1) {
            return null;
        }
        return value == 1;
    }
}
