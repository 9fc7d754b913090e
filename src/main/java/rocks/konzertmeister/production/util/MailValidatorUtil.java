package rocks.konzertmeister.production.util;

import java.util.regex.Pattern;

/**
 * Mail validation util.
 */
public class MailValidatorUtil {

    /**
     * Checks if the mail is valid.
     *
     * @param email The email to be checked.
     * @return True when the email is valid.
     */
    public static boolean validate(final String email) {
        // Because the pattern is anchored with ^ and $, find() has to match the whole string.
        return VALID_EMAIL_ADDRESS_REGEX.matcher(email).find();
    }

    /**
     * Checks if the mail is valid, optionally prefixed with a sub account name and a colon.
     *
     * @param email The email to be checked.
     * @return True when the email is valid.
     */
    public static boolean validateWithSubaccount(final String email) {
        return VALID_EMAIL_ADDRESS_SUBACCOUNT_REGEX.matcher(email).find();
    }

    /**
     * The domain may contain umlauts and ß. It must end in a top-level part of at least two
     * letters.
     */
    private static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile(
                    "^" +
                            "[_A-Za-z0-9-+{}^~|=$*´%?#!\\+]+" +
                            "(\\.[_A-Za-z0-9-+{}^~|=$*´%?#!]+)*" +
                            "@" +
                            "[A-Za-z0-9-ÄÖÜäöüß]+" +
                            "(\\.[A-Za-z0-9-ÄÖÜäöüß]+)*" +
                            "(\\.[A-Za-z]{2,})" +
                            "$", Pattern.CASE_INSENSITIVE);

    /**
     * An optional prefix of at least three letters or digits plus exactly one colon may come
     * before the local part. The final dot parts are limited to 2 to 8 letters and may repeat.
     */
    private static final Pattern VALID_EMAIL_ADDRESS_SUBACCOUNT_REGEX =
            Pattern.compile(
                    "^(" +
                            "(([A-Za-z0-9ÄÖÜäöüß]{3,})([:]{1})){0,1}" +
                            "([_A-Za-z0-9-+{}^~|=$*´%?#!\\+]+)" +
                            "(\\.[_A-Za-z0-9-+{}^~|=$*´%?#!]+)*" +
                            "@" +
                            "[A-Za-z0-9-ÄÖÜäöüß]" +
                            "((\\.?[A-Za-z0-9-ÄÖÜäöüß])?(\\-[A-Za-z0-9-ÄÖÜäöüß])?(\\_[A-Za-z0-9-ÄÖÜäöüß])?)+" +
                            "(\\.[A-Za-z]{2,8})+" +
                            ")$", Pattern.CASE_INSENSITIVE);


}
