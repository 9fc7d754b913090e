// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x lacks
// the members the app calls and its service cannot be reached here. Written from the app's callers:
// only the members they use. A typed text is its own prediction and place id; the place's address is
// that text, and its coordinates come from the platform Geocoder.
package com.google.android.libraries.places.api.model;

public final class Place {

    public enum Field { ID, ADDRESS, LAT_LNG }

    /** A point in degrees, as the caller reads it. */
    public static final class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private final String address;
    private final LatLng latLng;

    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
