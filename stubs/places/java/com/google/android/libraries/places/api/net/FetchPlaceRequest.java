// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x lacks
// the members the app calls and its service cannot be reached here. Written from the app's callers:
// only the members they use. A typed text is its own prediction and place id; the place's address is
// that text, and its coordinates come from the platform Geocoder.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {

    private final String placeId;
    private final List<Place.Field> placeFields;

    private FetchPlaceRequest(String placeId, List<Place.Field> placeFields) {
        this.placeId = placeId;
        this.placeFields = placeFields;
    }

    public static Builder builder(String placeId, List<Place.Field> placeFields) {
        return new Builder(new FetchPlaceRequest(placeId, placeFields));
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<Place.Field> getPlaceFields() {
        return placeFields;
    }

    public static final class Builder {
        private final FetchPlaceRequest request;

        private Builder(FetchPlaceRequest request) {
            this.request = request;
        }

        public FetchPlaceRequest build() {
            return request;
        }
    }
}
