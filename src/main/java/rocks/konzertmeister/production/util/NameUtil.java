package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UserSort;

/**
 * Utility class for handling the name string for a user.
 */
public class NameUtil {

    /**
     * Builds a full name out of the name context depending of
     * {@link UserSort UserSort} variable of the
     * logged in user.
     *
     * @param user       The user for which the name is retrieved.
     * @param loggedInUser  The current logged in user.
     * @return The full name.
     */
    public static String getFullName(KmUserDto user, KmUserDto loggedInUser) {
        String firstname = user.getFirstname();
        String lastname = user.getLastname();


        // These defaults are written back onto the passed user, so the call changes that object
        // for later readers too.
        if (loggedInUser.getUserDisplay() == null) {
            loggedInUser.setUserDisplay(UserSort.FIRST_LAST);
        }

        if (loggedInUser.getUserSort() == null) {
            loggedInUser.setUserSort(UserSort.LAST_FIRST);
        }

        // Returns an empty string only when both names are null or empty.
        if ((firstname == null || firstname.isEmpty()) &&
                (lastname == null || lastname.isEmpty())) {
            return "";
        } else {

            // Without a last name the first name is returned alone, whatever the display order.
            if (lastname == null || lastname.isEmpty()) {
                return firstname;
            }

            // Every display value other than FIRST_LAST puts the last name first.
            if (loggedInUser.getUserDisplay() == UserSort.FIRST_LAST) {
                return firstname + " " + lastname;
            } else {
                return lastname + " " + firstname;
            }
        }
    }

    /**
     * Builds a full name out of the name context.
     *
     * @param user       The user for which the name is retrieved.
     * @return The full name.
     */
    public static String getFullNameSimple(KmUserDto user) {
        // The first name must not be null, because the StringBuilder constructor rejects null.
        StringBuilder nameBuilder = new StringBuilder(user.getFirstname());

        // The last name and its separating space are added only when it has text.
        if (StringUtil.hasText(user.getLastname())) {
            nameBuilder.append(" ");
            nameBuilder.append(user.getLastname());
        }

        return nameBuilder.toString();
    }

    /**
     * Builds a full name out of the name context depending of
     * {@link UserSort UserSort} variable of the
     * logged in user. The sorting of firstname and lastname is htmlFormatted.
     *
     * @param user       The user for which the name is retrieved.
     * @param loggedInUser  The current logged in user.
     * @return The full name.
     */
    public static String getFullNameHtmlFormatted(KmUserDto user, KmUserDto loggedInUser) {
        return getFullNameHtmlFormatted(user.getFirstname(), user.getLastname(), loggedInUser);
    }

    /**
     * Builds a full name out of the name context depending of
     * {@link UserSort UserSort} variable of the
     * logged in user. The sorting of firstname and lastname is htmlFormatted.
     *
     * @param firstname       The firstname for which the name is retrieved.
     * @param lastname       The lastname for which the name is retrieved.
     * @param loggedInUser  The current logged in user.
     * @return The full name.
     */
    public static String getFullNameHtmlFormatted(String firstname, String lastname, KmUserDto loggedInUser) {
        // As in getFullName, these defaults are stored on the passed user.
        if (loggedInUser.getUserDisplay() == null) {
            loggedInUser.setUserDisplay(UserSort.FIRST_LAST);
        }

        if (loggedInUser.getUserSort() == null) {
            loggedInUser.setUserSort(UserSort.LAST_FIRST);
        }

        if ((firstname == null || firstname.isEmpty()) &&
                (lastname == null || lastname.isEmpty())) {
            return "";
        } else {

            if (lastname == null || lastname.isEmpty()) {
                return firstname;
            }

            if (loggedInUser.getUserDisplay() == UserSort.FIRST_LAST) {
                // The last name is bolded only when the display is first-last and sorting is by
                // last name.
                if (loggedInUser.getUserSort() == UserSort.LAST_FIRST) {
                    return firstname + " <b>" + lastname + "</b>";
                } else {
                    return firstname + " " + lastname;
                }
            } else if (loggedInUser.getUserDisplay() == UserSort.LAST_FIRST) {
                if (loggedInUser.getUserSort() == UserSort.FIRST_LAST) {
                    return lastname + " <b>" + firstname + "</b>";
                } else {
                    return lastname + " " + firstname;
                }
            } else {
                return lastname + " <b>" + firstname + "</b>";
            }
        }
    }
}
