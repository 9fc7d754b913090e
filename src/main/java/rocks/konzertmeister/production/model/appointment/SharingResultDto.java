/*
 * Holds a single java.net.URL, null until set, and returns the same object that was stored.
 */
package rocks.konzertmeister.production.model.appointment;

import java.net.URL;

public class SharingResultDto {
    private URL sharingUrl;

    public URL getSharingUrl() {
        return sharingUrl;
    }

    public void setSharingUrl(URL sharingUrl) {
        this.sharingUrl = sharingUrl;
    }
}
