/*
 * Stores one flat record that puts the company name, the status and some freight values beside the
 * values of a single trace: its status, registration plate, and pickup and delivery dates and
 * addresses. The eleven values arrive through the constructor, can each be replaced by its own
 * setter and are returned unchanged by the getters. No member reads any field but its own. status
 * is the one value that must stay non-null, while the boxed freightId and the three LocalDateTime
 * fields may all be null.
 */
package it.ralrinix.tbk.freight;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

/**
 * Flat row pairing freight fields with trace fields. Every field has a setter, and only status is
 * null-checked.
 */
public final class resultTraceDto {
    private String companyName;

    /**
     * A LocalDateTime carries no zone or offset, so comparing it with the trace dates only makes
     * sense if all of them were recorded in the same zone.
     */
    private LocalDateTime freightDatePickup;

    private String freightDetail;

    /**
     * This is a boxed Long, unlike the long in ResultEditOffer and the int in Offer. It can
     * therefore be null, and unboxing a null into a long throws NullPointerException.
     */
    private Long freightId;

    private String status;

    private String traceDeliveryAddress;

    private LocalDateTime traceDeliveryDate;

    private String tracePickupAddress;

    private LocalDateTime tracePickupDate;

    private String traceRegistrationPlate;

    private String traceStatus;

    /**
     * The parameter order differs from the field order, and seven String and three LocalDateTime
     * parameters are mixed together, so swapping two of the same type compiles and is stored
     * without complaint.
     */
    public resultTraceDto(String status, String companyName, String freightDetail, LocalDateTime freightDatePickup,
            Long freightId, String traceStatus, String traceRegistrationPlate, LocalDateTime tracePickupDate,
            String tracePickupAddress, LocalDateTime traceDeliveryDate, String traceDeliveryAddress) {
        // status is null-checked before any field is written. The other ten arguments are
        // stored as given.
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.companyName = companyName;
        this.freightDetail = freightDetail;
        this.freightDatePickup = freightDatePickup;
        this.freightId = freightId;
        this.traceStatus = traceStatus;
        this.traceRegistrationPlate = traceRegistrationPlate;
        this.tracePickupDate = tracePickupDate;
        this.tracePickupAddress = tracePickupAddress;
        this.traceDeliveryDate = traceDeliveryDate;
        this.traceDeliveryAddress = traceDeliveryAddress;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final LocalDateTime getFreightDatePickup() {
        return this.freightDatePickup;
    }

    public final String getFreightDetail() {
        return this.freightDetail;
    }

    public final Long getFreightId() {
        return this.freightId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTraceDeliveryAddress() {
        return this.traceDeliveryAddress;
    }

    public final LocalDateTime getTraceDeliveryDate() {
        return this.traceDeliveryDate;
    }

    public final String getTracePickupAddress() {
        return this.tracePickupAddress;
    }

    public final LocalDateTime getTracePickupDate() {
        return this.tracePickupDate;
    }

    public final String getTraceRegistrationPlate() {
        return this.traceRegistrationPlate;
    }

    public final String getTraceStatus() {
        return this.traceStatus;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setFreightDatePickup(LocalDateTime freightDatePickup) {
        this.freightDatePickup = freightDatePickup;
    }

    public final void setFreightDetail(String freightDetail) {
        this.freightDetail = freightDetail;
    }

    public final void setFreightId(Long freightId) {
        this.freightId = freightId;
    }

    /**
     * A rejected null leaves the old status in place because the check comes before the
     * assignment. The exception names the parameter <set-?> rather than status.
     */
    public final void setStatus(String status) {
        // This is the same null check as in the constructor, so status goes through it on both
        // paths.
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setTraceDeliveryAddress(String traceDeliveryAddress) {
        this.traceDeliveryAddress = traceDeliveryAddress;
    }

    public final void setTraceDeliveryDate(LocalDateTime traceDeliveryDate) {
        this.traceDeliveryDate = traceDeliveryDate;
    }

    public final void setTracePickupAddress(String tracePickupAddress) {
        this.tracePickupAddress = tracePickupAddress;
    }

    public final void setTracePickupDate(LocalDateTime tracePickupDate) {
        this.tracePickupDate = tracePickupDate;
    }

    public final void setTraceRegistrationPlate(String traceRegistrationPlate) {
        this.traceRegistrationPlate = traceRegistrationPlate;
    }

    public final void setTraceStatus(String traceStatus) {
        this.traceStatus = traceStatus;
    }
}
