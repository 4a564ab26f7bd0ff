package it.ralrinix.tbk.offers;

import i6.e_2;

import it.ralrinix.tbk.DoubleAdapter;

import java.sql.Timestamp;

import n5.a_2;
import n5.b_2;

/**
 * Eight of the twenty constructor arguments go to e_2.s before any field is assigned. Their
 * setters repeat the call, while the remaining setters store the value directly.
 */
public final class Offer {
    @b_2("cancellationMode")
    private String cancellationMode;

    @b_2("contactEmail")
    private String contactEmail;

    @b_2("contactName")
    private String contactName;

    @b_2("contactTel")
    private String contactTel;

    @b_2("dateOnlineStart")
    private Timestamp dateOnlineStart;

    @b_2("dateOnlineStop")
    private Timestamp dateOnlineStop;

    @b_2("delivery")
    private Location delivery;

    /**
     * This is a primitive int, unlike the long freightId in ResultEditOffer and resultPatchOffer,
     * so values outside the int range cannot be held here.
     */
    @b_2("freightId")
    private int freightId;
  
    /**
     * Only length and volume carry a_2 with DoubleAdapter, and weight has b_2 alone. An annotation
     * change on one numeric field does not carry over to the others.
     */
    @b_2("length")
    @a_2(DoubleAdapter.class)
    private double length;

    @b_2("notesPrivate")
    private String notesPrivate;

    @b_2("notesPublic")
    private String notesPublic;

    @b_2("payments")
    private String payments;

    @b_2("pickup")
    private Location pickup;

    /**
     * Boolean rather than boolean, so null is a possible value. The getter keeps the field's name
     * as isPush(), while the setter drops the prefix as setPush.
     */
    @b_2("isPush")
    private Boolean isPush;
                    
    @b_2("status")
    private String status;


    @b_2("type")
    private String type;


    @b_2("vehicleRequestedSubtype")
    private String vehicleRequestedSubtype;

    @b_2("vehicleRequestedType")
    private String vehicleRequestedType;

    /**
     * volume is a boxed Double and can be null, whereas length and weight are primitives that
     * always hold a number.
     */
    @b_2("volume")
    @a_2(DoubleAdapter.class)
    private Double volume;

  
    @b_2("weight")
    private double weight;

    /**
     * The order is freightId, pickup, delivery, then weight before length, though the fields are
     * declared the other way round. Swapping the two adjacent doubles, or any of the six
     * consecutive Strings that follow, still compiles.
     */
    public Offer(int freightId, Location pickup, Location delivery, double weight, double length, Double volume,
            String type, String vehicleRequestedType, String vehicleRequestedSubtype, String notesPrivate,
            String notesPublic, String contactName, String contactTel, String contactEmail, Timestamp dateOnlineStart,
            Timestamp dateOnlineStop, Boolean isPush, String status, String payments, String cancellationMode) {

        // pickup, delivery, type, the three contact fields and both online timestamps go through
        // e_2.s. The vehicle types, notes, isPush, status, payments and cancellationMode are
        // stored without that call.
        e_2.s(pickup, "pickup");
        e_2.s(delivery, "delivery");
        e_2.s(type, "type");
        e_2.s(contactName, "contactName");
        e_2.s(contactTel, "contactTel");
        e_2.s(contactEmail, "contactEmail");
        e_2.s(dateOnlineStart, "dateOnlineStart");
        e_2.s(dateOnlineStop, "dateOnlineStop");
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

    public final Boolean isPush() {
        return this.isPush;
    }

    public final void setCancellationMode(String cancellationMode) {
        this.cancellationMode = cancellationMode;
    }

    public final void setContactEmail(String contactEmail) {
        e_2.s(contactEmail, "<set-?>");
        this.contactEmail = contactEmail;
    }

    public final void setContactName(String contactName) {
        e_2.s(contactName, "<set-?>");
        this.contactName = contactName;
    }

    public final void setContactTel(String contactTel) {
        e_2.s(contactTel, "<set-?>");
        this.contactTel = contactTel;
    }

    public final void setDateOnlineStart(Timestamp dateOnlineStart) {
        e_2.s(dateOnlineStart, "<set-?>");
        this.dateOnlineStart = dateOnlineStart;
    }

    public final void setDateOnlineStop(Timestamp dateOnlineStop) {
        e_2.s(dateOnlineStop, "<set-?>");
        this.dateOnlineStop = dateOnlineStop;
    }

    public final void setDelivery(Location delivery) {
        e_2.s(delivery, "<set-?>");
        this.delivery = delivery;
    }

    public final void setFreightId(int freightId) {
        this.freightId = freightId;
    }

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
        e_2.s(pickup, "<set-?>");
        this.pickup = pickup;
    }

    public final void setPush(Boolean isPush) {
        this.isPush = isPush;
    }

    /**
     * status is passed to e_2.s neither here nor in the constructor, unlike the status field in
     * the result classes.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setType(String type) {
        e_2.s(type, "<set-?>");
        this.type = type;
    }

    public final void setVehicleRequestedSubtype(String vehicleRequestedSubtype) {
        this.vehicleRequestedSubtype = vehicleRequestedSubtype;
    }

    public final void setVehicleRequestedType(String vehicleRequestedType) {
        this.vehicleRequestedType = vehicleRequestedType;
    }

    public final void setVolume(Double volume) {
        this.volume = volume;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }
}
