package it.openprojects.ralrinix.data.offers;

import json.JsonName;

import internal.ConstructorMarker;

/**
 * Status of an offer, with an optional freight id.
 */
public final class OfferStatus {

    /**
     * Both values are stored as given; either one can be null.
     */
    public OfferStatus(String status, Integer freightId) {
        this.status = status;
        this.freightId = freightId;
    }

    // Default-argument constructor: bit 2 of the mask leaves freightId null
    public OfferStatus(String status, Integer freightId, int mask, ConstructorMarker marker) {
        this(status, (mask & 2) != 0 ? null : freightId);
    }

    @JsonName("status")
    private String status;

    @JsonName("freightId")
    private Integer freightId;

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final Integer getFreightId() {
        return this.freightId;
    }

    public final void setFreightId(Integer freightId) {
        this.freightId = freightId;
    }
}
