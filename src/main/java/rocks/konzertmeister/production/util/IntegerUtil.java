/*
 * Treats a null Integer as 0, so callers can do arithmetic on optional counts.
 */
package rocks.konzertmeister.production.util;

public class IntegerUtil {
    public static int getIntNullSave(Integer integer){
        return integer == null ? 0 : Integer.valueOf(integer);
    }
}
