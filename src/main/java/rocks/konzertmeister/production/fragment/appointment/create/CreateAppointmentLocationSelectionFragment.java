/*
 * Lets the user pick an appointment location, either by searching addresses through the Places SDK
 * or by typing a free-text name without coordinates, and hands the result back through a
 * FragmentCallback. A caller sets the callback and, optionally, an existing location before the
 * view is created. onCreateView then shows either the geo search or the no-geo name input,
 * depending on that location's geo flag. Picking a suggestion fetches the place's address and
 * coordinates into selectedLocation and renders a static map preview. On approve,
 * fillSelectedLocation merges the kept id and the no-geo name into selectedLocation, which goes to
 * the callback before the fragment pops itself off the back stack.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.chip.Chip;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.geo.PlaceArrayAdapter;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.config.ConfigDto;
import rocks.konzertmeister.production.model.location.LocationDto;
import rocks.konzertmeister.production.service.staticmap.StaticMapService;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.StringDecryptionUtil;

public class CreateAppointmentLocationSelectionFragment extends KmCancelApproveFragment {

    private FragmentCallback fragmentCallback;

    private PlacesClient placesClient;
    private AutoCompleteTextView autoCompleteTextView;
    private PlaceArrayAdapter placeArrayAdapter;
    /**
     * Holds the current pick. Choosing a search result replaces it with a fresh LocationDto that
     * has no id, which is why selectedLocationId keeps the id of a location passed in through
     * setSelectedLocation.
     */
    private LocationDto selectedLocation;
    private Long selectedLocationId;
    private ImageView locationPreviewPhoto;
    private LinearLayout addressDetailLayout;
    private TextView locationText;
    private StaticMapService staticMapService;
    private ImageView cancelIcon;
    private LinearLayout locationGeoInputLayout;
    private Chip locationGeoEnableChip;
    private LinearLayout locationGeoEnableLayout;
    private CheckBox withoutGeo;
    private LinearLayout withoutGeoInputLayout;
    private LinearLayout geoInputLayout;
    private EditText locationName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View view = inflater.inflate(R.layout.fragment_appointment_create_select_location, container, false);

        ConfigDto config = localStorage.getConfig();

        addressDetailLayout = view.findViewById(R.id.f_appointment_create_select_location_layout);
        locationPreviewPhoto = view.findViewById(R.id.select_location_preview);
        locationText = view.findViewById(R.id.f_appointment_create_select_location);
        cancelIcon = view.findViewById(R.id.appointment_create_location_cancel);
        locationGeoInputLayout = view.findViewById(R.id.location_geo_input_layout);
        locationGeoEnableLayout = view.findViewById(R.id.location_geo_enable_layout);
        locationGeoEnableChip = view.findViewById(R.id.location_geo_enable_chip);
        withoutGeo = view.findViewById(R.id.location_without_geo_box);
        withoutGeoInputLayout = view.findViewById(R.id.location_without_geo_input_layout);

        geoInputLayout = view.findViewById(R.id.location_geo_input_layout);
        locationName = view.findViewById(R.id.location_name);

        // Suggestions start after three typed characters
        autoCompleteTextView = view.findViewById(R.id.autoCompleteTextView);
        autoCompleteTextView.setThreshold(3);

        // Built from the same config that later supplies the Places key to setupLocationSearch.
        staticMapService = new StaticMapService(config);

        // Tapping the enable chip first disables it so repeated taps do not stack requests, then
        // passes showGeoInput as the callback to the inherited allowGoogleServices.
        locationGeoEnableChip.setOnClickListener(view1 -> {
           locationGeoEnableChip.setEnabled(false);
           allowGoogleServices( () -> {
                showGeoInput(config);
           });
        });

        // Checking the box wipes the search state and switches to the name field. Unchecking
        // clears the typed name and the name on selectedLocation, so a free-text name does not
        // survive a switch back to geo mode.
        withoutGeo.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                clearSearch();
                showNoGeoInput();
            } else {
                locationName.getText().clear();
                if(selectedLocation != null) {
                    selectedLocation.setName(null);
                }
                showGeoInput(config);
            }
        });

        // The initial mode follows a preset location: a geo location opens the search view, while
        // a non-geo one checks the box, which fires the listener registered above to show the name
        // input. The listener must be attached before this point for that to work. With no preset
        // location, search is shown.
        if(selectedLocation != null) {
            if(BoolUtil.isTrue(selectedLocation.getGeo())) {
                showGeoInput(config);
            } else {
                withoutGeo.setChecked(true);
            }
        } else {
            showGeoInput(config);
        }

        return view;
    }

    /**
     * Hides the search and consent views and makes the preview and address views INVISIBLE, so
     * they still take layout space. The name field is refilled only from a preset location whose
     * geo flag is false.
     */
    private void showNoGeoInput() {
        withoutGeoInputLayout.setVisibility(View.VISIBLE);
        locationGeoInputLayout.setVisibility(View.GONE);
        locationGeoEnableLayout.setVisibility(View.GONE);
        locationPreviewPhoto.setVisibility(View.INVISIBLE);
        addressDetailLayout.setVisibility(View.INVISIBLE);

        if(selectedLocation != null && BoolUtil.isFalse(selectedLocation.getGeo())) {
            if(selectedLocation.getName() != null) {
                locationName.setText(selectedLocation.getName());
            }
        }
    }

    /**
     * Shows the search area, but wires up the Places search only when the logged-in user allows
     * Google services; otherwise it falls back to the consent prompt. A preset geo location is
     * shown with its address and map preview before search is set up.
     */
    private void showGeoInput(ConfigDto config) {
        withoutGeoInputLayout.setVisibility(View.GONE);
        locationGeoInputLayout.setVisibility(View.VISIBLE);
        locationGeoEnableLayout.setVisibility(View.GONE);
        locationPreviewPhoto.setVisibility(View.VISIBLE);

        if(BoolUtil.isTrue(localStorage.getLoggedInUser().getAllowGoogleServices())) {
            locationGeoInputLayout.setVisibility(View.VISIBLE);
            if(selectedLocation != null && BoolUtil.isTrue(selectedLocation.getGeo())) {
                locationText.setText(selectedLocation.getFormattedAddress());
                loadStaticMapForLocation();
                addressDetailLayout.setVisibility(View.VISIBLE);
            }
            setupLocationSearch(config);
        } else {
            showRequestGeoInput();
        }
    }

    private void showRequestGeoInput() {
        withoutGeoInputLayout.setVisibility(View.GONE);
        locationGeoInputLayout.setVisibility(View.GONE);
        locationGeoEnableLayout.setVisibility(View.VISIBLE);
    }

    private void setupLocationSearch(ConfigDto config) {
        // The Places SDK is initialised every time search is set up, using the configured key
        // after StringDecryptionUtil.decrypt. A new client is then created for this fragment.
        Places.initialize(getActivity().getApplicationContext(), StringDecryptionUtil.decrypt(config.getPlacesApiKey()));
        placesClient = Places.createClient(getContext());
        cancelIcon.setOnClickListener(view -> {
            clearSearch();
        });

        // Create an instance of the PlaceArrayAdapter
        placeArrayAdapter = new PlaceArrayAdapter(getContext(), placesClient, AutocompleteSessionToken.newInstance(), android.R.layout.simple_list_item_1);
        autoCompleteTextView.setAdapter(placeArrayAdapter);

        // A chosen suggestion yields only a place id. The ID, ADDRESS and LAT_LNG fields are then
        // fetched in a second request.
        autoCompleteTextView.setOnItemClickListener((parent, view1, position, id) -> {
            final String placeId = String.valueOf(placeArrayAdapter.getItem(position).placeId);

            final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            FetchPlaceRequest fetchPlaceRequest = FetchPlaceRequest.builder(placeId, placeFields).build();

            // The fetch runs asynchronously, and selectedLocation is replaced only in the success
            // listener. If the place is null, the previous selection and views stay as they were.
            placesClient.fetchPlace(fetchPlaceRequest).addOnSuccessListener(fetchPlaceResponse -> {
                Place place = fetchPlaceResponse.getPlace();
                if (place != null) {
                    LocationDto selectedLocationTmp = new LocationDto();
                    selectedLocationTmp.setGeo(true);
                    selectedLocationTmp.setFormattedAddress(place.getAddress());
                    // new BigDecimal(double) keeps the exact binary value of each coordinate
                    // rather than a rounded decimal.
                    selectedLocationTmp.setLatitude(new BigDecimal(place.getLatLng().latitude));
                    selectedLocationTmp.setLongitude(new BigDecimal(place.getLatLng().longitude));
                    selectedLocation = selectedLocationTmp;

                    locationText.setText(selectedLocationTmp.getFormattedAddress());
                    addressDetailLayout.setVisibility(View.VISIBLE);
                    this.loadStaticMapForLocation();
                }
            });
        });
    }

    /**
     * Resets the search text, preview image, suggestion list and address text, and leaves
     * selectedLocation unchanged. The adapter is cleared only when it exists, because the checkbox
     * can call this before setupLocationSearch has created it.
     */
    private void clearSearch() {
        autoCompleteTextView.clearListSelection();
        autoCompleteTextView.getText().clear();
        // Resource id 0 removes the current drawable from the preview.
        locationPreviewPhoto.setImageResource(0);
        if(this.placeArrayAdapter != null && !this.placeArrayAdapter.isEmpty()) {
            this.placeArrayAdapter.clear();
        }
        locationText.setText("");
        addressDetailLayout.setVisibility(View.GONE);
    }

    private void loadStaticMapForLocation() {
        // Requests a 400 by 150 map of selectedLocation's coordinates into the preview, so
        // selectedLocation must be set before this is called.
        staticMapService.getStaticMap(locationPreviewPhoto, selectedLocation.getLatitude(), selectedLocation.getLongitude(), 400, 150);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_approve_approve) {
            fillSelectedLocation();
            // reset false tells the caller to take the returned location; in no-geo mode its name
            // is whatever the field holds, possibly an empty string.
            fragmentCallback.onCloseFragment(false, selectedLocation);
            resetNavigation();
            this.getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates an empty location when nothing was chosen, and restores the saved id because a
     * search pick replaces the object without one. In no-geo mode it stores geo false plus the
     * typed name. Example: editing location id 7 and then picking a new address yields a geo
     * LocationDto with id 7 and the new coordinates.
     */
    private void fillSelectedLocation() {
        if(selectedLocation == null) {
            selectedLocation = new LocationDto();
        }

        if(selectedLocationId != null) {
            selectedLocation.setId(selectedLocationId);
        }

        if(withoutGeo.isChecked()) {
            selectedLocation.setGeo(false);
            selectedLocation.setName(locationName.getText().toString());
        }
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    /**
     * Expects a non-null location. Its id is stored separately so that it survives a later search
     * pick.
     */
    public void setSelectedLocation(LocationDto selectedLocation) {
        this.selectedLocation = selectedLocation;
        this.selectedLocationId = selectedLocation.getId();
    }
}
