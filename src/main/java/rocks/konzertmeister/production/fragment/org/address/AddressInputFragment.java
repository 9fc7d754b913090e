/*
 * Collects a postal address in a form and returns it to the caller through a FragmentCallback. The
 * caller sets the callback, the preset and the hide flag before the view is built, because
 * onCreateView reads the preset and the flag when it hides and fills fields. On approve,
 * getAddress builds a fresh AddressDto from the fields and keeps the preset's id. It then checks
 * that country, postal code, city and first street line have text. If they do, the DTO goes to the
 * callback and the back stack is popped; otherwise a toast is shown and the form stays open.
 */
package rocks.konzertmeister.production.fragment.org.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.formatter.AddressFormatter;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.address.Country;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class AddressInputFragment extends KmCancelApproveFragment {

    /**
     * Receives the finished address on approve. It must be set before the user can approve,
     * because onCreateView does not check it for null.
     */
    private FragmentCallback fragmentCallback;

    private Spinner country;

    private EditText region;
    private EditText city;
    private EditText postalCode;
    private EditText streetline1;
    private EditText streetline2;

    private LinearLayout regionLayout;
    private LinearLayout streetline2Layout;

    private AddressDto selectedAddress;

    private boolean hideRegionStreetline2 = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setupToolbar(null, null);

        View v = inflater.inflate(R.layout.fragment_input_address, container, false);

        country = v.findViewById(R.id.f_address_input_country);
        postalCode = v.findViewById(R.id.f_address_input_postal_code);
        city = v.findViewById(R.id.f_address_input_city);
        region = v.findViewById(R.id.f_address_input_region);
        streetline1 = v.findViewById(R.id.f_address_input_streetline1);
        streetline2 = v.findViewById(R.id.f_address_input_streetline2);
        regionLayout = v.findViewById(R.id.f_address_input_region_layout);
        streetline2Layout = v.findViewById(R.id.f_address_input_streetline2_layout);

        // GONE removes both rows from the layout entirely. The prefill below then skips the hidden
        // fields.
        if (hideRegionStreetline2) {
            regionLayout.setVisibility(View.GONE);
            streetline2Layout.setVisibility(View.GONE);
        }
        
        // Spinner position i must hold the country that AddressFormatter maps to position i. Both
        // the preselection below and getAddress convert between positions and Country values
        // through that mapping.
        List<String> countrySpinnerValues = AddressFormatter.getCountryValues(getContext());
        ArrayAdapter<String> countrySpinnerAdapter = new ArrayAdapter<String>(getContext(),
            android.R.layout.simple_spinner_item, countrySpinnerValues);
        countrySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country.setAdapter(countrySpinnerAdapter);

        if (selectedAddress != null) {
            // countryIso3 must equal the name of a Country constant. Country.valueOf throws
            // IllegalArgumentException for any other name and NullPointerException for null.
            country.setSelection(AddressFormatter.getPositionOfSelectedCountry(Country.valueOf(
                selectedAddress.getCountryIso3())));
            postalCode.setText(selectedAddress.getPostalCode());
            city.setText(selectedAddress.getCity());
            streetline1.setText(selectedAddress.getStreetline1());
            if (!hideRegionStreetline2) {
                region.setText(selectedAddress.getRegion());
                streetline2.setText(selectedAddress.getStreetline2());
            }
        }

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hides the keyboard for every menu item, including items passed on to the superclass.
        KeyboardUtil.hideKeyboard(getActivity());
        if (item.getItemId() == R.id.menu_approve_approve) {
            AddressDto address = getAddress();
            // A null address means validation failed and a toast has already been shown, so the
            // form stays open. The menu event is still reported as handled.
            if (address != null) {
                fragmentCallback.onCloseFragment(false, address);
                resetNavigation();
                // The callback gets the address before this fragment is removed from the back
                // stack.
                getFragmentManager().popBackStack();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public AddressDto getAddress() {
        // Builds a new DTO on each call. Without a preset, the id stays unset.
        AddressDto address = new AddressDto();
        if (selectedAddress != null) {
            address.setId(selectedAddress.getId());
        }

        // Converts the selected spinner position back to a Country and stores the constant's name
        // as the ISO3 code. This is the inverse of the preselection done in onCreateView.
        address.setCountryIso3(AddressFormatter.getSelectedCountryByPosition(country.getSelectedItemPosition()).name());
        address.setPostalCode(postalCode.getText().toString());
        address.setCity(city.getText().toString());
        // When region and second street line are hidden, their fields are never filled, so these
        // two values are taken from the preset instead.
        address.setRegion(region.getText().toString());
        address.setStreetline1(streetline1.getText().toString());
        address.setStreetline2(streetline2.getText().toString());
        if (hideRegionStreetline2 && selectedAddress != null) {
            address.setRegion(selectedAddress.getRegion());
            address.setStreetline2(selectedAddress.getStreetline2());
        }

        boolean isValid = true;
        if (!StringUtil.hasText(address.getCountryIso3())) {
            isValid = false;
        }

        if (!StringUtil.hasText(address.getPostalCode())) {
            isValid = false;
        }

        if (!StringUtil.hasText(address.getCity())) {
            isValid = false;
        }

        if (!StringUtil.hasText(address.getStreetline1())) {
            isValid = false;
        }

        if (!isValid || (!StringUtil.hasText(address.getCountryIso3()) ||
            !StringUtil.hasText(address.getPostalCode()) ||
            !StringUtil.hasText(address.getCity()) || !StringUtil.hasText(address.getStreetline1()))) {
            Toast infoToast =
                Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT);
            infoToast.show();
            // Null tells the caller the input was incomplete.
            return null;
        }
        return address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, and with it the preset, callback and
        // hide flag. onCreateView then rebuilds the views and fills them from the preset again.
        setRetainInstance(true);
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void presetAddress(AddressDto selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setHideRegionStreetline2(boolean hideRegionStreetline2) {
        this.hideRegionStreetline2 = hideRegionStreetline2;
    }
}
