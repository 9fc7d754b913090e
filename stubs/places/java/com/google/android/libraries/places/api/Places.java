// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x lacks
// the members the app calls and its service cannot be reached here. Written from the app's callers:
// only the members they use. A typed text is its own prediction and place id; the place's address is
// that text, and its coordinates come from the platform Geocoder.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private Places() {
    }

    /** The stand-in reaches no service, so the key is not used. */
    public static void initialize(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient(context);
    }
}
