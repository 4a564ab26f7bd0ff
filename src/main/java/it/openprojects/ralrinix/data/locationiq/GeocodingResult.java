/*
 * Models one geocoding hit as Gson reads it: an id, coordinates, several display strings, a class,
 * a type, an importance score and a nested GeocodingAddress. Besides plain getters and setters, it
 * derives text for display. getCityName and getCountyName reach into the nested address,
 * getDisplayText joins the display fields, and toString builds a debug line.
 */
package it.openprojects.ralrinix.data.locationiq;

import com.google.gson.annotations.SerializedName;

public final class GeocodingResult {

    @SerializedName("address")
    private GeocodingAddress address;

    public final String getDisplayAddress() {
        return this.displayAddress;
    }

    public final void setDisplayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
    }

    @SerializedName("display_address")
    private String displayAddress;

    public final String getSearchResponseClass() {
        return this.searchResponseClass;
    }

    public final void setSearchResponseClass(String searchResponseClass) {
        this.searchResponseClass = searchResponseClass;
    }

    /**
     * The JSON key is class, which cannot be a Java field name, so the annotation maps it onto
     * searchResponseClass.
     */
    @SerializedName("class")
    private String searchResponseClass;

    /**
     * Coordinates and importance are boxed, so each may be null when not set; callers must check
     * before unboxing.
     */
    public final Double getImportance() {
        return this.importance;
    }

    public final void setImportance(Double importance) {
        this.importance = importance;
    }

    @SerializedName("importance")
    private Double importance;

    public final String getDisplayPlace() {
        return this.displayPlace;
    }

    public final void setDisplayPlace(String displayPlace) {
        this.displayPlace = displayPlace;
    }

    @SerializedName("display_place")
    private String displayPlace;

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @SerializedName("type")
    private String type;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @SerializedName("display_name")
    private String displayName;

    public final Double getLon() {
        return this.lon;
    }

    public final void setLon(Double lon) {
        this.lon = lon;
    }

    @SerializedName("lon")
    private Double lon;

    public final Double getLat() {
        return this.lat;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    @SerializedName("lat")
    private Double lat;

    /**
     * This is a primitive long, so it reads as 0 rather than null when never set.
     */
    @SerializedName("place_id")
    private long placeId;

    public final long getPlaceId() {
        return this.placeId;
    }

    public final void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public GeocodingResult(long placeId, Double lat, Double lon, String displayName, String displayPlace, String displayAddress, String searchResponseClass, String type, Double importance, GeocodingAddress address) {
        this.placeId = placeId;
        this.lat = lat;
        this.lon = lon;
        this.displayName = displayName;
        this.displayPlace = displayPlace;
        this.displayAddress = displayAddress;
        this.searchResponseClass = searchResponseClass;
        this.type = type;
        this.importance = importance;
        this.address = address;
    }

    public final GeocodingAddress getAddress() {
        return this.address;
    }

    public final void setAddress(GeocodingAddress address) {
        this.address = address;
    }

    /**
     * Returns an empty string, not null, when either the address or its city is missing; the
     * assignment inside the condition avoids calling getCity twice.
     */
    public final String getCityName() {
        String city;
        return (this.address == null || (city = this.address.getCity()) == null) ? "" : city;
    }

    public final String getCountyName() {
        String county;
        return (this.address == null || (county = this.address.getCounty()) == null) ? "" : county;
    }

    // The text shown for the place: display place and display address, else the display name
    public final String getDisplayText() {
        // Example: place Milano with address Lombardia, Italia gives Milano, Lombardia, Italia.
        // Place Milano with an empty address gives Milano. An empty place gives the display name,
        // or an empty string if that is null too.
        if (this.displayPlace == null || this.displayPlace.isEmpty())
            return this.displayName != null ? this.displayName : "";
        if (this.displayAddress == null || this.displayAddress.isEmpty())
            return this.displayPlace;
        return this.displayPlace + ", " + this.displayAddress;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Example: id 42, place Milano, name Milano, Italia and city Milano give 42 - Milano -
        // Milano, Italia - Milano; any null part prints as null.
        sb.append(this.placeId).append(" - ").append(this.displayPlace).append(" - ").append(this.displayName).append(" - ");
        sb.append(this.address != null ? this.address.getCity() : null);
        return sb.toString();
    }
}
