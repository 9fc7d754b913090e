/*
 * Mutable address bean with a getter and setter for each of seven fields. All fields are reference
 * types, so any of them can be null. No value is checked or defaulted: each setter stores what it
 * gets and each getter returns it as stored, so a postal code such as "01067" keeps its leading
 * zero because it is a String.
 */
package rocks.konzertmeister.production.model.address;

public class AddressDto {

    private Long id;
    private String streetline1;
    private String streetline2;
    private String postalCode;
    private String city;
    private String region;
    private String countryIso3;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStreetline1() {
        return streetline1;
    }

    public void setStreetline1(String streetline1) {
        this.streetline1 = streetline1;
    }

    public String getStreetline2() {
        return streetline2;
    }

    public void setStreetline2(String streetline2) {
        this.streetline2 = streetline2;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountryIso3() {
        return countryIso3;
    }

    public void setCountryIso3(String countryIso3) {
        this.countryIso3 = countryIso3;
    }
}
