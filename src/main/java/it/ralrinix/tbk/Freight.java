package it.ralrinix.tbk;

import n5.b_2;

/**
 * JSON model of one freight. Every field is a String or a boxed type, so an unset value is null
 * rather than 0 or false, and callers must null-check before unboxing.
 */
public final class Freight {
    /**
     * The annotation value is the JSON key. Renaming a field or accessor must keep the annotation
     * string unchanged.
     */
    @b_2("dateInsert")
    private String dateInsert;
    @b_2("dateRefresh")
    private String dateRefresh;
    @b_2("deliveryAddress")
    private String deliveryAddress;
    /**
     * Dates stay as raw strings here; none of the date adapters is applied to this class's fields.
     */
    @b_2("deliveryDate")
    private String deliveryDate;
    /**
     * Coordinates are held as Integer, so they carry only whole numbers.
     */
    @b_2("deliveryLat")
    private Integer deliveryLat;
    @b_2("deliveryLon")
    private Integer deliveryLon;
    @b_2("displayStyle")
    private String displayStyle;
    @b_2("freightId")
    private Integer freightId;
    @b_2("isFree")
    private Boolean isFree;
    @b_2("isViewed")
    private Boolean isViewed;
    /**
     * The key "lenght" is spelled as in the annotation; changing it would stop the value mapping
     * to this field.
     */
    @b_2("lenght")
    private Double lenght;
    @b_2("notesPublic")
    private String notesPublic;
    @b_2("pickupAddress")
    private String pickupAddress;
    @b_2("pickupDate")
    private String pickupDate;
    @b_2("pickupLat")
    private Integer pickupLat;
    @b_2("pickupLon")
    private Integer pickupLon;
    @b_2("type")
    private String type;
    @b_2("volume")
    private Double volume;
    @b_2("weight")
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
     * The accessor pair is isFree/setFree, while the field and its key keep the "is" prefix.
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

    public final void setWeight(Double weight) {
        this.weight = weight;
    }
}
