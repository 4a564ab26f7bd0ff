/*
 * Holds one freight listing as read from or written to JSON, with each field bound by its
 * SerializedName to a key of the same spelling. Every field is a boxed type, so a key absent from
 * the JSON leaves its field null, and the getters hand that null back unchanged. Latitudes and
 * longitudes are whole numbers, while length, volume and weight are decimals. Dates are kept as
 * raw strings and are not parsed here.
 */
package it.ralrinix.tbk;

import com.google.gson.annotations.SerializedName;

public final class Freight {
    /**
     * Dates stay as plain text, so comparing them as strings orders them correctly only if every
     * value uses the same fixed-width format.
     */
    @SerializedName("dateInsert")
    private String dateInsert;
    @SerializedName("dateRefresh")
    private String dateRefresh;
    @SerializedName("deliveryAddress")
    private String deliveryAddress;
    @SerializedName("deliveryDate")
    private String deliveryDate;
    /**
     * Coordinates are Integer, so a JSON value with a fraction part such as 45.5 cannot be stored
     * here; Gson fails on it rather than rounding it.
     */
    @SerializedName("deliveryLat")
    private Integer deliveryLat;
    @SerializedName("deliveryLon")
    private Integer deliveryLon;
    @SerializedName("displayStyle")
    private String displayStyle;
    @SerializedName("freightId")
    private Integer freightId;
    @SerializedName("isFree")
    private Boolean isFree;
    @SerializedName("isViewed")
    private Boolean isViewed;
    /**
     * The JSON key is taken from this annotation, not the field name, so renaming the field alone
     * keeps the mapping while changing the annotation changes the key that is read and written.
     */
    @SerializedName("lenght")
    private Double lenght;
    @SerializedName("notesPublic")
    private String notesPublic;
    @SerializedName("pickupAddress")
    private String pickupAddress;
    @SerializedName("pickupDate")
    private String pickupDate;
    @SerializedName("pickupLat")
    private Integer pickupLat;
    @SerializedName("pickupLon")
    private Integer pickupLon;
    @SerializedName("type")
    private String type;
    @SerializedName("volume")
    private Double volume;
    @SerializedName("weight")
    private Double weight;

    public final String getDateInsert() {
        return this.dateInsert;
    }

    public final void setDateInsert(String dateInsert) {
        this.dateInsert = dateInsert;
    }

    public final String getDateRefresh() {
        return this.dateRefresh;
    }

    public final void setDateRefresh(String dateRefresh) {
        this.dateRefresh = dateRefresh;
    }

    public final String getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public final void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public final String getDeliveryDate() {
        return this.deliveryDate;
    }

    public final void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public final Integer getDeliveryLat() {
        return this.deliveryLat;
    }

    public final void setDeliveryLat(Integer deliveryLat) {
        this.deliveryLat = deliveryLat;
    }

    public final Integer getDeliveryLon() {
        return this.deliveryLon;
    }

    public final void setDeliveryLon(Integer deliveryLon) {
        this.deliveryLon = deliveryLon;
    }

    public final String getDisplayStyle() {
        return this.displayStyle;
    }

    public final void setDisplayStyle(String displayStyle) {
        this.displayStyle = displayStyle;
    }

    public final Integer getFreightId() {
        return this.freightId;
    }

    public final void setFreightId(Integer freightId) {
        this.freightId = freightId;
    }

    /**
     * Returns the boxed value, which is null when the key was missing; unboxing it into a boolean
     * at a call site then throws a NullPointerException.
     */
    public final Boolean isFree() {
        return this.isFree;
    }

    public final void setFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public final Double getLenght() {
        return this.lenght;
    }

    public final void setLenght(Double lenght) {
        this.lenght = lenght;
    }

    public final String getNotesPublic() {
        return this.notesPublic;
    }

    public final void setNotesPublic(String notesPublic) {
        this.notesPublic = notesPublic;
    }

    public final String getPickupAddress() {
        return this.pickupAddress;
    }

    public final void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public final String getPickupDate() {
        return this.pickupDate;
    }

    public final void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public final Integer getPickupLat() {
        return this.pickupLat;
    }

    public final void setPickupLat(Integer pickupLat) {
        this.pickupLat = pickupLat;
    }

    public final Integer getPickupLon() {
        return this.pickupLon;
    }

    public final void setPickupLon(Integer pickupLon) {
        this.pickupLon = pickupLon;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * The same null rule as isFree applies to the viewed flag.
     */
    public final Boolean isViewed() {
        return this.isViewed;
    }

    public final void setViewed(Boolean isViewed) {
        this.isViewed = isViewed;
    }

    public final Double getVolume() {
        return this.volume;
    }

    public final void setVolume(Double volume) {
        this.volume = volume;
    }

    public final Double getWeight() {
        return this.weight;
    }

    /**
     * Setters store the given value as is, including null, with no range or sign checks.
     */
    public final void setWeight(Double weight) {
        this.weight = weight;
    }
}
