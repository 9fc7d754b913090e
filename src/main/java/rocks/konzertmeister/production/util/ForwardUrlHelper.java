/*
 * Builds web client links from a forward token response by joining the base URL, forward path,
 * access token, a slash and a target path. The slash after the token is the only separator added,
 * so every other boundary depends on the pieces as stored.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.model.forward.ForwardAccessTokenDto;

public class ForwardUrlHelper {

    public static String getSubscriptionForward(ForwardAccessTokenDto forward, Long organisationId) {
        // Subscription links end with the organisation path followed directly by the organisation
        // id.
        return forward.getWebclientBaseUrl() + forward.getForwardPath() + forward.getForwardAccessToken() + "/"
            + forward.getSubscriptionPath() + forward.getOrganisationPath() + organisationId;
    }

    public static String getMatrixForward(ForwardAccessTokenDto forward) {
        return forward.getWebclientBaseUrl() + forward.getForwardPath() + forward.getForwardAccessToken() + "/"
            + forward.getAttendanceMatrixPath();
    }

    public static String getStatisticsForward(ForwardAccessTokenDto forward) {
        return forward.getWebclientBaseUrl() + forward.getForwardPath() + forward.getForwardAccessToken() + "/"
            + forward.getAttendanceStatisticsPath();
    }
}
