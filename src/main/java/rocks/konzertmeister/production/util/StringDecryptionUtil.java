/*
 * Turns a Base64 text back into a string, decoding the bytes with the platform default charset.
 */
package rocks.konzertmeister.production.util;

import android.util.Base64;

public class StringDecryptionUtil {

   public static String decrypt(String bytes) {
      return new String(Base64.decode(bytes.getBytes(), Base64.DEFAULT));
   }

}
