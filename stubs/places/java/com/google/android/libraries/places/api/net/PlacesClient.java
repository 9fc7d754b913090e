// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x lacks
// the members the app calls and its service cannot be reached here. Written from the app's callers:
// only the members they use. A typed text is its own prediction and place id; the place's address is
// that text, and its coordinates come from the platform Geocoder.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class PlacesClient {

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    /** The typed text is the one prediction; an empty text has none. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        return Tasks.forResult(new FindAutocompletePredictionsResponse(query.isEmpty()
                ? Collections.<AutocompletePrediction>emptyList()
                : Collections.singletonList(new AutocompletePrediction(query))));
    }

    /**
     * The place id is the typed text and becomes the address. Coordinates, when asked for, come from
     * the platform Geocoder; the task fails when it finds none.
     */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        String text = request.getPlaceId();
        Place.LatLng latLng = null;
        if (request.getPlaceFields().contains(Place.Field.LAT_LNG)) {
            try {
                List<Address> found = Geocoder.isPresent() ? new Geocoder(context).getFromLocationName(text, 1) : null;
                if (found == null || found.isEmpty()) {
                    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No coordinates for " + text)));
                }
                latLng = new Place.LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
            } catch (IOException e) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
            }
        }
        String address = request.getPlaceFields().contains(Place.Field.ADDRESS) ? text : null;
        return Tasks.forResult(new FetchPlaceResponse(new Place(address, latLng)));
    }
}
