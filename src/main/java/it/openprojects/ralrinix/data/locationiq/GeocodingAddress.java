/*
 * Carries the address part of a geocoding result. Gson binds each of its six string fields to a
 * JSON key of the same name. The constructor fills every field, and each field also has a getter
 * and setter, none of which checks for null.
 */
package it.openprojects.ralrinix.data.locationiq;

import com.google.gson.annotations.SerializedName;

public final class GeocodingAddress {

    /**
     * GeocodingResult.getCityName reads this field and turns a null value into an empty string;
     * getCountyName does the same for county.
     */
    @SerializedName("city")
    private String city;

    public final String getCounty() {
        return this.county;
    }

    public final void setCounty(String county) {
        this.county = county;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    @SerializedName("county")
    private String county;

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    @SerializedName("state")
    private String state;

    public final String getState() {
        return this.state;
    }

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("country")
    private String country;

    @SerializedName("country_code")
    private String country_code;

    public final String getCountry() {
        return this.country;
    }

    public final String getCountry_code() {
        return this.country_code;
    }

    /**
     * Arguments are positional and all strings, so swapping two still compiles; the order is city,
     * county, state, postcode, country, country_code.
     */
    public GeocodingAddress(String city, String county, String state, String postcode, String country, String country_code) {
        this.city = city;
        this.county = county;
        this.state = state;
        this.postcode = postcode;
        this.country = country;
        this.country_code = country_code;
    }

    public final String getPostcode() {
        return this.postcode;
    }
}
