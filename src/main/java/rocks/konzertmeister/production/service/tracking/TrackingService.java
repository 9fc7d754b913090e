/*
 * Decides whether a TrackingEvent may be logged by checking the user currently stored in
 * LocalStorage, and returns early when nobody is logged in or that user has tracking switched off.
 */
package rocks.konzertmeister.production.service.tracking;

import android.content.Context;

import rocks.konzertmeister.production.security.LocalStorage;

public class TrackingService {
    private LocalStorage localStorage;

    public TrackingService(Context context, LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    public void log(TrackingEvent function) {
        // Checked first so that isTrackingEnabled is never called on a missing user.
        if (this.localStorage.getLoggedInUser() == null) {
            return;
        }

        Boolean isEnabled = this.localStorage.getLoggedInUser().isTrackingEnabled();
        if (!isEnabled) {
            return;
        }
        // Events are not recorded anywhere.
    }

    public void updateTrackingEnabled(boolean trackingEnabled) {
    }
}
