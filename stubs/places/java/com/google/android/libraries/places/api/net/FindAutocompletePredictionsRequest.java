// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x lacks
// the members the app calls and its service cannot be reached here. Written from the app's callers:
// only the members they use. A typed text is its own prediction and place id; the place's address is
// that text, and its coordinates come from the platform Geocoder.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {

    private String query;

    private FindAutocompletePredictionsRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public static final class Builder {
        private final FindAutocompletePredictionsRequest request = new FindAutocompletePredictionsRequest();

        /** Sessions only group billing at the real service, so the token is not kept. */
        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            return this;
        }

        public Builder setQuery(String query) {
            request.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return request;
        }
    }
}
