/*
 * Holds the editable fields of a freight offer as a Gson-mapped object. These cover pickup and
 * delivery places with labels, coordinates and dates, load size, requested vehicle, notes, a
 * contact id, when the offer goes online, cancellation mode, payments and a republish count. The
 * constructor fills all twenty-one fields, and each field has a getter and setter. Nothing in the
 * class validates the values or relates them to each other, so a delivery date before pickup or a
 * negative weight is kept as given.
 */
package it.openprojects.ralrinix.data.offers;

import java.time.LocalDateTime;

import com.google.gson.annotations.SerializedName;

public final class EditFreight {

    /**
     * Parameters are positional and many share a type: seven are Double and nine are String.
     * Passing latitude where longitude belongs, or weight where volume belongs, compiles and is
     * stored unnoticed, so match the order at the call site with care.
     */
    public EditFreight(
            String pickupLabel,
            Double pickupLat,
            Double pickupLon,

            LocalDateTime pickupDate,
            String deliveryLabel,
            Double deliveryLat,
            Double deliveryLon,
            LocalDateTime deliveryDate,
            Double weight,
            Double length,

            Double volume,
            String type,
            String vehicleRequestedType,
            String vehicleRequestedSubtype,
            String notesPrivate,
            String notesPublic,
            Long contactId,

            LocalDateTime dateOnlineStart,
            String cancellationMode,
            String payments,
            Integer republishNumber) {
        // Every argument is boxed or an object, so any of them may be null and is stored as null.
        this.pickupLabel = pickupLabel;
        this.pickupLat = pickupLat;
        this.pickupLon = pickupLon;
        this.pickupDate = pickupDate;
        this.deliveryLabel = deliveryLabel;
        this.deliveryLat = deliveryLat;
        this.deliveryLon = deliveryLon;
        this.deliveryDate = deliveryDate;
        this.weight = weight;
        this.length = length;
        this.volume = volume;
        this.type = type;
        this.vehicleRequestedType = vehicleRequestedType;

        this.vehicleRequestedSubtype = vehicleRequestedSubtype;
        this.notesPrivate = notesPrivate;
        this.notesPublic = notesPublic;
        this.contactId = contactId;
        this.dateOnlineStart = dateOnlineStart;
        this.cancellationMode = cancellationMode;
        this.payments = payments;
        this.republishNumber = republishNumber;
    }

    /**
     * Each SerializedName repeats its field name, and Gson uses the annotation value as the JSON
     * key. Renaming a field therefore leaves the key unchanged, while editing the annotation
     * changes it.
     */
    @SerializedName("pickupDate")
    private LocalDateTime pickupDate;
    @SerializedName("deliveryLabel")
    private String deliveryLabel;
    /**
     * Delivery coordinates are two independent boxed values, so one can be set while the other
     * stays null.
     */
    @SerializedName("deliveryLat")
    private Double deliveryLat;
    @SerializedName("deliveryLon")
    private Double deliveryLon;
    @SerializedName("deliveryDate")
    private LocalDateTime deliveryDate;
    /**
     * Weight, length and volume carry no unit or range check here; the class stores whatever
     * number it is given.
     */
    @SerializedName("weight")
    private Double weight;
    @SerializedName("length")
    private Double length;
    @SerializedName("volume")
    private Double volume;
    @SerializedName("type")
    private String type;
    @SerializedName("vehicleRequestedType")
    private String vehicleRequestedType;
    /**
     * This is a separate string; this class enforces no link between it and vehicleRequestedType.
     */
    @SerializedName("vehicleRequestedSubtype")
    private String vehicleRequestedSubtype;
    /**
     * Both notes fields are serialized alike; the split between private and public exists only in
     * their names and keys.
     */
    @SerializedName("notesPrivate")
    private String notesPrivate;
    @SerializedName("notesPublic")
    private String notesPublic;
    @SerializedName("contactId")
    private Long contactId;
    /**
     * dateOnlineStart is a third LocalDateTime, independent of the pickup and delivery dates.
     */
    @SerializedName("dateOnlineStart")
    private LocalDateTime dateOnlineStart;
    @SerializedName("cancellationMode")
    private String cancellationMode;
    @SerializedName("payments")
    private String payments;
    /**
     * This is an Integer rather than an int, so an unset republish count is null, not 0.
     */
    @SerializedName("republishNumber")
    private Integer republishNumber;
    /**
     * Pickup fields are declared last but come first in the constructor; declaration order does
     * not affect which key each one maps to.
     */
    @SerializedName("pickupLabel")
    private String pickupLabel;
    @SerializedName("pickupLat")
    private Double pickupLat;
    @SerializedName("pickupLon")
    private Double pickupLon;

    public final LocalDateTime getPickupDate() {
        return this.pickupDate;
    }

    public final void setPickupDate(LocalDateTime pickupDate) {
        this.pickupDate = pickupDate;
    }

    public final String getDeliveryLabel() {
        return this.deliveryLabel;
    }

    public final void setDeliveryLabel(String deliveryLabel) {
        this.deliveryLabel = deliveryLabel;
    }

    public final Double getDeliveryLat() {
        return this.deliveryLat;
    }

    public final void setDeliveryLat(Double deliveryLat) {
        this.deliveryLat = deliveryLat;
    }

    public final Double getDeliveryLon() {
        return this.deliveryLon;
    }

    public final void setDeliveryLon(Double deliveryLon) {
        this.deliveryLon = deliveryLon;
    }

    public final LocalDateTime getDeliveryDate() {
        return this.deliveryDate;
    }

    public final void setDeliveryDate(LocalDateTime deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public final Double getLength() {
        return this.length;
    }

    public final void setLength(Double length) {
        this.length = length;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getVehicleRequestedType() {
        return this.vehicleRequestedType;
    }

    public final void setVehicleRequestedType(String vehicleRequestedType) {
        this.vehicleRequestedType = vehicleRequestedType;
    }

    public final String getVehicleRequestedSubtype() {
        return this.vehicleRequestedSubtype;
    }

    public final void setVehicleRequestedSubtype(String vehicleRequestedSubtype) {
        this.vehicleRequestedSubtype = vehicleRequestedSubtype;
    }

    public final String getNotesPrivate() {
        return this.notesPrivate;
    }

    public final void setNotesPrivate(String notesPrivate) {
        this.notesPrivate = notesPrivate;
    }

    public final String getNotesPublic() {
        return this.notesPublic;
    }

    public final void setNotesPublic(String notesPublic) {
        this.notesPublic = notesPublic;
    }

    /**
     * contactId is a Long that may be null; nothing here checks what it refers to.
     */
    public final Long getContactId() {
        return this.contactId;
    }

    public final void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public final LocalDateTime getDateOnlineStart() {
        return this.dateOnlineStart;
    }

    public final void setDateOnlineStart(LocalDateTime dateOnlineStart) {
        this.dateOnlineStart = dateOnlineStart;
    }

    public final String getCancellationMode() {
        return this.cancellationMode;
    }

    public final void setCancellationMode(String cancellationMode) {
        this.cancellationMode = cancellationMode;
    }

    public final String getPayments() {
        return this.payments;
    }

    public final void setPayments(String payments) {
        this.payments = payments;
    }

    public final Integer getRepublishNumber() {
        return this.republishNumber;
    }

    /**
     * Setters replace the value outright with no validation, so callers may also set null.
     */
    public final void setRepublishNumber(Integer republishNumber) {
        this.republishNumber = republishNumber;
    }

    public final String getPickupLabel() {
        return this.pickupLabel;
    }

    public final void setPickupLabel(String pickupLabel) {
        this.pickupLabel = pickupLabel;
    }

    public final Double getPickupLat() {
        return this.pickupLat;
    }

    public final void setPickupLat(Double pickupLat) {
        this.pickupLat = pickupLat;
    }

    public final Double getPickupLon() {
        return this.pickupLon;
    }

    public final void setPickupLon(Double pickupLon) {
        this.pickupLon = pickupLon;
    }

    public final Double getWeight() {
        return this.weight;
    }

    public final void setWeight(Double weight) {
        this.weight = weight;
    }

    public final Double getVolume() {
        return this.volume;
    }

    public final void setVolume(Double volume) {
        this.volume = volume;
    }
}
