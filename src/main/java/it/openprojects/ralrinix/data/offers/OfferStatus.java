/*
 * Pairs a status string with the id of the freight it belongs to. Gson maps both under keys equal
 * to their field names, and both may be null.
 */
package it.openprojects.ralrinix.data.offers;

import com.google.gson.annotations.SerializedName;

public final class OfferStatus {

    public OfferStatus(String status, Integer freightId) {
        this.status = status;
        this.freightId = freightId;
    }

    @SerializedName("status")
    private String status;

    /**
     * This is a boxed Integer, so a missing id reads as null rather than 0.
     */
    @SerializedName("freightId")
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
