// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x lacks
// the members the app calls and its service cannot be reached here. Written from the app's callers:
// only the members they use. A typed text is its own prediction and place id; the place's address is
// that text, and its coordinates come from the platform Geocoder.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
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
        String address = request.getPlaceFields().contains(Place.Field.ADDRESS) ? text : null;
        TaskCompletionSource<FetchPlaceResponse> result = new TaskCompletionSource<>();
        if (!request.getPlaceFields().contains(Place.Field.LAT_LNG)) {
            result.setResult(new FetchPlaceResponse(new Place(address, null)));
        } else if (!Geocoder.isPresent()) {
            fail(result, "No geocoder on this device");
        } else if (Build.VERSION.SDK_INT >= 33) {
            new Geocoder(context).getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    complete(result, address, found);
                }

                @Override
                public void onError(String message) {
                    fail(result, message);
                }
            });
        } else {
            try {
                complete(result, address, new Geocoder(context).getFromLocationName(text, 1));
            } catch (IOException e) {
                fail(result, e.getMessage());
            }
        }
        return result.getTask();
    }

    private static void complete(TaskCompletionSource<FetchPlaceResponse> result, String address, List<Address> found) {
        if (found == null || found.isEmpty()) {
            fail(result, "No coordinates found");
            return;
        }
        Place.LatLng latLng = new Place.LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
        result.setResult(new FetchPlaceResponse(new Place(address, latLng)));
    }

    private static void fail(TaskCompletionSource<FetchPlaceResponse> result, String message) {
        result.setException(new ApiException(new Status(CommonStatusCodes.ERROR, message)));
    }
}
