package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;

public class PublishedStatusUtil {

    /**
     * get PublishedStatus StringValue from its id
     *
     * @param publishedStatus id of a PublishedStatus
     * @return R.string.published_status_
     */
    public static int getPublishedStatusStringValue(int publishedStatus) {
        // Maps 1 to all, 2 to published and 3 to unpublished. Any other value returns 0.
        switch (publishedStatus) {
            case 1:
                return R.string.published_status_all;
            case 2:
                return R.string.published_status_published;
            case 3:
                return R.string.published_status_unpublished;
            default:
                return 0;
        }
    }
}
