/*
 * Null-tolerant Boolean checks in which null counts as neither true nor false.
 */
package rocks.konzertmeister.production.util;

public class BoolUtil {
    public static boolean isTrue(Boolean value){
        return value != null && value == true;
    }
    public static boolean isFalse(Boolean value){
        return value != null && value == false;
    }
}
