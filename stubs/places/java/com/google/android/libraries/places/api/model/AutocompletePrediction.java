// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x lacks
// the members the app calls and its service cannot be reached here. Written from the app's callers:
// only the members they use. A typed text is its own prediction and place id; the place's address is
// that text, and its coordinates come from the platform Geocoder.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {

    private final String text;

    public AutocompletePrediction(String text) {
        this.text = text;
    }

    public String getPlaceId() {
        return text;
    }

    /** No match is highlighted, so the style is not applied. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(text);
    }
}
