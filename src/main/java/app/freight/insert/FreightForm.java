/*
 * Holds the mutable state of the freight insertion form as public fields that listeners and view
 * models read and write directly. isComplete decides whether the form may be sent, and
 * missingFields reports the same checks as string resource ids for the user. Object-typed fields
 * use null to mean not yet entered, while the boolean flags and the visibility value always hold a
 * value.
 */
package app.freight.insert;

import android.view.View;

import it.openprojects.ralrinix.R;

import java.time.LocalDateTime;
import java.util.ArrayList;

import kotlin.Pair;

/**
 * Classe contenente i campi del modulo di inserimento di una merce.
 */
public final class FreightForm {
    /**
     * Holds one of the View visibility constants; FreightButtonClickListener copies the
     * extra-field container's visibility here while holding the form's lock.
     */
    public int extraFieldsVisibility;
    /**
     * Pairs of two strings; the no-argument constructor starts this as an empty list, not null.
     */
    public ArrayList<Pair<String, String>> contacts;
    public String pickupLocation;
    /**
     * Boxed so that null can mark a coordinate not yet set. A location counts as present only with
     * its name and both coordinates.
     */
    public Double pickupLatitude;
    public Double pickupLongitude;
    public String deliveryLocation;
    public Double deliveryLatitude;
    public Double deliveryLongitude;
    public LocalDateTime pickupDate;
    public LocalDateTime deliveryDate;
    public Double weight;
    public Double length;
    public Double volume;
    public String type;
    public String vehicleTypes;
    public String vehicleSubtypes;
    public String privateNotes;
    public String publicNotes;
    public Integer republishNumber;
    public String payment;
    public String deletionCode;
    public LocalDateTime publishDate;
    /**
     * Required for sending, and also read through the synchronized getReference.
     */
    public Long reference;
    public boolean companyPaymentApplied;
    public boolean pickupSearchEnabled;
    public boolean deliverySearchEnabled;
    public boolean insured;

    /**
     * Parameters follow a different order from the field declarations: flags and visibility come
     * first, and reference comes before publishDate. Positional calls must follow this list.
     */
    public FreightForm(boolean companyPaymentApplied, boolean pickupSearchEnabled, boolean deliverySearchEnabled, int extraFieldsVisibility, boolean insured, ArrayList<Pair<String, String>> contacts,
                                     String pickupLocation, Double pickupLatitude, Double pickupLongitude, String deliveryLocation,
                                     Double deliveryLatitude, Double deliveryLongitude, LocalDateTime pickupDate, LocalDateTime deliveryDate,
                                     Double weight, Double length, Double volume, String type, String vehicleTypes, String vehicleSubtypes, String privateNotes,
                                     String publicNotes, Long reference, LocalDateTime publishDate, String deletionCode, String payment, Integer republishNumber) {
        this.companyPaymentApplied = companyPaymentApplied;
        this.pickupSearchEnabled = pickupSearchEnabled;
        this.deliverySearchEnabled = deliverySearchEnabled;
        this.extraFieldsVisibility = extraFieldsVisibility;
        this.insured = insured;
        this.contacts = contacts;
        this.pickupLocation = pickupLocation;
        this.pickupLatitude = pickupLatitude;
        this.pickupLongitude = pickupLongitude;
        this.deliveryLocation = deliveryLocation;
        this.deliveryLatitude = deliveryLatitude;
        this.deliveryLongitude = deliveryLongitude;
        this.pickupDate = pickupDate;
        this.deliveryDate = deliveryDate;
        this.weight = weight;
        this.length = length;
        this.volume = volume;
        this.type = type;
        this.vehicleTypes = vehicleTypes;
        this.vehicleSubtypes = vehicleSubtypes;
        this.privateNotes = privateNotes;
        this.publicNotes = publicNotes;
        this.reference = reference;
        this.publishDate = publishDate;
        this.deletionCode = deletionCode;
        this.payment = payment;
        this.republishNumber = republishNumber;
    }

    /**
     * The extra fields start hidden (View.GONE). Contacts starts as an empty list, and every other
     * optional value starts as null.
     */
    public FreightForm() {
        this(false,false,false,View.GONE,false,new ArrayList(),null,null,
                null,null,null,null,null,null,null,null,null,null,null,null, null, null,null, null, null, null, null);
    }

    /**
     * Locks on the form instance, the same monitor the button listener takes when it writes
     * extraFieldsVisibility.
     */
    public synchronized Long getReference() {
        return this.reference;
    }

    /**
     * This is the gate for sending. Each location needs its name and both coordinates. The
     * deletion code must also be non-empty, since a blank string counts as missing. Volume,
     * vehicle types, vehicle subtypes, notes, payment, republish number and the dates other than
     * pickup and publish are optional.
     */
    public boolean isComplete() {
        // Checks run in the same order as in missingFields and stop at the first missing value.
        if (pickupLocation == null || pickupLatitude == null || pickupLongitude == null)
            return false;
        if (pickupDate == null)
            return false;
        if (deliveryLocation == null || deliveryLatitude == null || deliveryLongitude == null)
            return false;
        if (type == null)
            return false;
        if (weight == null)
            return false;
        if (length == null)
            return false;
        // Only the exact empty string is rejected, so a code made of spaces passes.
        if (deletionCode == null || "".equals(deletionCode))
            return false;
        if (publishDate == null)
            return false;
        if (reference == null)
            return false;

        return true;
    }

    /**
     * Returns Integer string resource ids, one per failed check, in this order, and the list is
     * empty exactly when isComplete is true. A new FreightForm() yields all nine ids, since every
     * required field starts null. A pickup with its name but no latitude adds just
     * freight_insert_pickup_location.
     */
    public ArrayList missingFields() {
        final ArrayList<Integer> f = new ArrayList<>();
        if (pickupLocation == null || pickupLatitude == null || pickupLongitude == null)
            f.add(R.string.freight_insert_pickup_location);
        if (pickupDate == null)
            f.add(R.string.freight_insert_pickup_date);
        if (deliveryLocation == null || deliveryLatitude == null || deliveryLongitude == null)
            f.add(R.string.freight_insert_delivery_location);
        if (type == null)
            f.add(R.string.freight_insert_type);
        if (weight == null)
            f.add(R.string.freight_insert_weight);
        if (length == null)
            f.add(R.string.freight_insert_length);
        if (deletionCode == null || "".equals(deletionCode))
            f.add(R.string.freight_insert_deletion);
        if (publishDate == null)
            f.add(R.string.freight_insert_publish_date);
        if (reference == null)
            f.add(R.string.freight_insert_reference);

        return f;
    }
}
