/*
 * Carries an access token, a web client base URL and five path strings as a plain mutable bean. It
 * has no logic: nothing here joins a path to the base URL, checks a format or validates the token,
 * so any combining happens wherever the getters are read.
 */
package rocks.konzertmeister.production.model.forward;

public class ForwardAccessTokenDto {
    /**
     * Every field starts null and stays null until its setter runs. No getter substitutes a
     * default, so reading a path before it is set yields null.
     */
    private String forwardAccessToken;
    private String webclientBaseUrl;
    private String forwardPath;
    private String subscriptionPath;
    private String organisationPath;
    private String attendanceMatrixPath;
    private String attendanceStatisticsPath;

    public String getForwardAccessToken() {
        return forwardAccessToken;
    }

    public void setForwardAccessToken(String forwardAccessToken) {
        this.forwardAccessToken = forwardAccessToken;
    }

    public String getWebclientBaseUrl() {
        return webclientBaseUrl;
    }

    public void setWebclientBaseUrl(String webclientBaseUrl) {
        this.webclientBaseUrl = webclientBaseUrl;
    }

    public String getForwardPath() {
        return forwardPath;
    }

    public void setForwardPath(String forwardPath) {
        this.forwardPath = forwardPath;
    }

    public String getSubscriptionPath() {
        return subscriptionPath;
    }

    public void setSubscriptionPath(String subscriptionPath) {
        this.subscriptionPath = subscriptionPath;
    }

    public String getOrganisationPath() {
        return organisationPath;
    }

    public void setOrganisationPath(String organisationPath) {
        this.organisationPath = organisationPath;
    }

    public String getAttendanceMatrixPath() {
        return attendanceMatrixPath;
    }

    public void setAttendanceMatrixPath(String attendanceMatrixPath) {
        this.attendanceMatrixPath = attendanceMatrixPath;
    }

    public String getAttendanceStatisticsPath() {
        return attendanceStatisticsPath;
    }

    public void setAttendanceStatisticsPath(String attendanceStatisticsPath) {
        this.attendanceStatisticsPath = attendanceStatisticsPath;
    }
}
