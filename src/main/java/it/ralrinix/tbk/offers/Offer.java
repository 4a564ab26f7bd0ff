/*
 * Holds one freight offer: its pickup and delivery Locations, load measures, requested vehicle,
 * notes, contact details, an online start and stop time, and payment, cancellation and status
 * strings. Each field carries a @SerializedName key equal to its name, which fixes the JSON key
 * Gson uses. Renaming a Java field therefore keeps the key, while editing a key string changes
 * what is read and written. Values come in through the twenty-argument constructor or one setter
 * at a time, and the getters return them unchanged. Gson's default reflective mapping writes
 * fields directly, so it does not pass through the setters' null checks.
 */
package it.ralrinix.tbk.offers;

import kotlin.jvm.internal.Intrinsics;

import it.ralrinix.tbk.DoubleAdapter;

import java.sql.Timestamp;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Eight of the twenty constructor arguments are null-checked before any field is assigned. Their
 * setters repeat the call, while the remaining setters store the value directly.
 */
public final class Offer {
    @SerializedName("cancellationMode")
    private String cancellationMode;

    @SerializedName("contactEmail")
    private String contactEmail;

    @SerializedName("contactName")
    private String contactName;

    @SerializedName("contactTel")
    private String contactTel;

    /**
     * No method compares this with dateOnlineStop, so a start later than the stop is stored as
     * given.
     */
    @SerializedName("dateOnlineStart")
    private Timestamp dateOnlineStart;

    @SerializedName("dateOnlineStop")
    private Timestamp dateOnlineStop;

    /**
     * The Location is held by reference and getDelivery returns this same object, so any change
     * made through it shows in this Offer; the same holds for pickup.
     */
    @SerializedName("delivery")
    private Location delivery;

    /**
     * This is an int, while resultPatchOffer and ResultEditOffer keep freightId as a long and
     * resultTraceDto as a boxed Long, so ids above 2147483647 (Integer.MAX_VALUE) cannot be held
     * here.
     */
    @SerializedName("freightId")
    private int freightId;
  
    /**
     * Only length and volume read through DoubleAdapter; weight has no adapter. An annotation
     * change on one numeric field does not carry over to the others.
     */
    @SerializedName("length")
    @JsonAdapter(DoubleAdapter.class)
    private double length;

    @SerializedName("notesPrivate")
    private String notesPrivate;

    @SerializedName("notesPublic")
    private String notesPublic;

    @SerializedName("payments")
    private String payments;

    @SerializedName("pickup")
    private Location pickup;

    /**
     * This is a boxed Boolean, so it may be null as well as true or false. Its accessors are
     * isPush() and setPush rather than get/set methods named after the field.
     */
    @SerializedName("isPush")
    private Boolean isPush;
                    
    @SerializedName("status")
    private String status;


    @SerializedName("type")
    private String type;


    @SerializedName("vehicleRequestedSubtype")
    private String vehicleRequestedSubtype;

    @SerializedName("vehicleRequestedType")
    private String vehicleRequestedType;

    /**
     * This is a boxed Double, unlike the primitive length and weight, so it may be null, and
     * unboxing a null into a double throws NullPointerException.
     */
    @SerializedName("volume")
    @JsonAdapter(DoubleAdapter.class)
    private Double volume;

  
    @SerializedName("weight")
    private double weight;

    /**
     * weight and length are adjacent doubles, and the vehicle, note, contact and status strings
     * run in long stretches of the same type, so two swapped arguments compile and are stored
     * without complaint.
     */
    public Offer(int freightId, Location pickup, Location delivery, double weight, double length, Double volume,
            String type, String vehicleRequestedType, String vehicleRequestedSubtype, String notesPrivate,
            String notesPublic, String contactName, String contactTel, String contactEmail, Timestamp dateOnlineStart,
            Timestamp dateOnlineStop, Boolean isPush, String status, String payments, String cancellationMode) {

        // pickup, delivery, type, the three contact fields and both online timestamps are
        // null-checked. The vehicle types, notes, isPush, status, payments and cancellationMode are
        // stored without that call.
        Intrinsics.checkNotNullParameter(pickup, "pickup");
        Intrinsics.checkNotNullParameter(delivery, "delivery");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(contactName, "contactName");
        Intrinsics.checkNotNullParameter(contactTel, "contactTel");
        Intrinsics.checkNotNullParameter(contactEmail, "contactEmail");
        Intrinsics.checkNotNullParameter(dateOnlineStart, "dateOnlineStart");
        Intrinsics.checkNotNullParameter(dateOnlineStop, "dateOnlineStop");
        // All eight checks come before the first assignment, so a null in any of them stops
        // construction with no field set.
        this.freightId = freightId;
        this.pickup = pickup;
        this.delivery = delivery;
        this.weight = weight;
        this.length = length;
        this.volume = volume;
        this.type = type;
        this.vehicleRequestedType = vehicleRequestedType;
        this.vehicleRequestedSubtype = vehicleRequestedSubtype;
        this.notesPrivate = notesPrivate;
        this.notesPublic = notesPublic;
        this.contactName = contactName;
        this.contactTel = contactTel;
        this.contactEmail = contactEmail;
        this.dateOnlineStart = dateOnlineStart;
        this.dateOnlineStop = dateOnlineStop;
        this.isPush = isPush;
        this.status = status;
        this.payments = payments;
        this.cancellationMode = cancellationMode;
    }

    public final String getCancellationMode() {
        return this.cancellationMode;
    }

    public final String getContactEmail() {
        return this.contactEmail;
    }

    public final String getContactName() {
        return this.contactName;
    }

    public final String getContactTel() {
        return this.contactTel;
    }

    public final Timestamp getDateOnlineStart() {
        return this.dateOnlineStart;
    }

    public final Timestamp getDateOnlineStop() {
        return this.dateOnlineStop;
    }

    public final Location getDelivery() {
        return this.delivery;
    }

    public final int getFreightId() {
        return this.freightId;
    }

    public final double getLength() {
        return this.length;
    }

    public final String getNotesPrivate() {
        return this.notesPrivate;
    }

    public final String getNotesPublic() {
        return this.notesPublic;
    }

    public final String getPayments() {
        return this.payments;
    }

    public final Location getPickup() {
        return this.pickup;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final String getVehicleRequestedSubtype() {
        return this.vehicleRequestedSubtype;
    }

    public final String getVehicleRequestedType() {
        return this.vehicleRequestedType;
    }

    public final Double getVolume() {
        return this.volume;
    }

    public final double getWeight() {
        return this.weight;
    }

    /**
     * Returns the boxed field, so using the result directly as a condition throws
     * NullPointerException when isPush is null.
     */
    public final Boolean isPush() {
        return this.isPush;
    }

    public final void setCancellationMode(String cancellationMode) {
        this.cancellationMode = cancellationMode;
    }

    /**
     * Each checked setter tests before it assigns, so a rejected null leaves the earlier value in
     * place. The exception names the parameter <set-?> rather than the field.
     */
    public final void setContactEmail(String contactEmail) {
        Intrinsics.checkNotNullParameter(contactEmail, "<set-?>");
        this.contactEmail = contactEmail;
    }

    public final void setContactName(String contactName) {
        Intrinsics.checkNotNullParameter(contactName, "<set-?>");
        this.contactName = contactName;
    }

    public final void setContactTel(String contactTel) {
        Intrinsics.checkNotNullParameter(contactTel, "<set-?>");
        this.contactTel = contactTel;
    }

    public final void setDateOnlineStart(Timestamp dateOnlineStart) {
        Intrinsics.checkNotNullParameter(dateOnlineStart, "<set-?>");
        this.dateOnlineStart = dateOnlineStart;
    }

    public final void setDateOnlineStop(Timestamp dateOnlineStop) {
        Intrinsics.checkNotNullParameter(dateOnlineStop, "<set-?>");
        this.dateOnlineStop = dateOnlineStop;
    }

    public final void setDelivery(Location delivery) {
        Intrinsics.checkNotNullParameter(delivery, "<set-?>");
        this.delivery = delivery;
    }

    /**
     * Any int is stored, including zero and negative values.
     */
    public final void setFreightId(int freightId) {
        this.freightId = freightId;
    }

    /**
     * Accepts any double, including negative values, zero, NaN and infinity. No range is checked,
     * and the same holds for setWeight.
     */
    public final void setLength(double length) {
        this.length = length;
    }

    public final void setNotesPrivate(String notesPrivate) {
        this.notesPrivate = notesPrivate;
    }

    public final void setNotesPublic(String notesPublic) {
        this.notesPublic = notesPublic;
    }

    public final void setPayments(String payments) {
        this.payments = payments;
    }

    public final void setPickup(Location pickup) {
        Intrinsics.checkNotNullParameter(pickup, "<set-?>");
        this.pickup = pickup;
    }

    public final void setPush(Boolean isPush) {
        this.isPush = isPush;
    }

    /**
     * status is null-checked neither here nor in the constructor, unlike the status field in
     * the result classes.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setVehicleRequestedSubtype(String vehicleRequestedSubtype) {
        this.vehicleRequestedSubtype = vehicleRequestedSubtype;
    }

    public final void setVehicleRequestedType(String vehicleRequestedType) {
        this.vehicleRequestedType = vehicleRequestedType;
    }

    /**
     * null is accepted here and clears volume, whereas setLength and setWeight take primitives and
     * cannot receive null.
     */
    public final void setVolume(Double volume) {
        this.volume = volume;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }
}
