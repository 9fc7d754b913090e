package rocks.konzertmeister.production.util;

import android.util.Patterns;

/**
 * Url validation util.
 */
public class UrlValidatorUtil {

    /**
     * True when the whole text is a web address, with or without http(s)://.
     */
    public static boolean validate(final String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }
}
