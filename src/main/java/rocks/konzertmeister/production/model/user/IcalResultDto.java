/*
 * Holds one java.net.URL in the icalURL field, null until set.
 */
package rocks.konzertmeister.production.model.user;

import java.net.URL;

public class IcalResultDto {
    private URL icalURL;

    public URL getIcalURL() {
        return icalURL;
    }

    public void setIcalURL(URL icalURL) {
        this.icalURL = icalURL;
    }
}
