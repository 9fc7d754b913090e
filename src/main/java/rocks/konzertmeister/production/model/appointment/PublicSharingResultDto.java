/*
 * Holds a single java.net.URL for public sharing, which stays null until set and is returned as
 * stored.
 */
package rocks.konzertmeister.production.model.appointment;

import java.net.URL;

public class PublicSharingResultDto {
    private URL publicSharingUrl;

    public URL getPublicSharingUrl() {
        return publicSharingUrl;
    }

    public void setPublicSharingUrl(URL publicSharingUrl) {
        this.publicSharingUrl = publicSharingUrl;
    }
}
