package rocks.konzertmeister.production.adapter.geo;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;

/**
 * This adapter helps to get the autocomplete predictions for location search
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable{

    /**
     * Holds the last successful prediction list. It stays null until the first request succeeds,
     * and getCount reports that as zero items.
     */
    private ArrayList<PlaceAutocomplete> mResultList;
    private PlacesClient placesClient;
    private AutocompleteSessionToken token;

    /**
     * Constructor
     * @param context context
     * @param placesClient places client
     * @param token token for google place client
     * @param resource resource id
     */
    public PlaceArrayAdapter(Context context, PlacesClient placesClient, AutocompleteSessionToken token ,int resource) {
        super(context, resource);
        this.placesClient = placesClient;
        // The same token is used for every request from this adapter, so all queries it sends
        // belong to one autocomplete session.
        this.token = token;
    }

    @Override
    public int getCount() {
        return mResultList == null ? 0 : mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Requests the autocomplete predictions for the given constraint.
     * The result list is updated asynchronously once the request succeeds.
     * @param constraint constraint
     * @return always null
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        if (placesClient != null) {
            // Pass the session token of this adapter to the request
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setSessionToken(token)
                    .setQuery(String.valueOf(constraint))
                    .build();

            // The success listener replaces the whole list and refreshes the adapter. A failed
            // request leaves the earlier list in place.
            placesClient.findAutocompletePredictions(request).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                @Override
                public void onSuccess(FindAutocompletePredictionsResponse response) {
                    ArrayList<PlaceAutocomplete> predictions = new ArrayList<>();
                    for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                        // Passing null as the character style gives the full text without
                        // highlight spans.
                        predictions.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
                    }
                    mResultList = predictions;
                    notifyDataSetChanged();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    ApiException apiException = (ApiException) exception;
                }
            });
        }
        return null;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint sends no request and yields empty results, so publishResults
                // invalidates the data set.
                if (constraint != null) {
                    // Query the autocomplete API for the entered constraint
                    getPredictions(constraint);
                    // The request above completes asynchronously, so this reads the list stored by
                    // an earlier successful request, if there is one.
                    if (mResultList != null) {
                        // Results
                        filterResults.values = mResultList;
                        filterResults.count = mResultList.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    // The API returned at least one result, update the data.
                    notifyDataSetChanged();
                } else {
                    // The API did not return any results, invalidate the data set.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Pairs a place id with its display text. toString returns the description, which ArrayAdapter
     * and the filter use as the shown and completed text.
     */
    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            return description.toString();
        }
    }
}
