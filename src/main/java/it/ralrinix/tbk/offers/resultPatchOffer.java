/*
 * Pairs a non-null status string with a long freightId; each value is set and read on its own.
 */
package it.ralrinix.tbk.offers;

import kotlin.jvm.internal.Intrinsics;

public final class resultPatchOffer {
    /**
     * Like ResultEditOffer's freightId this is a long, and any value is accepted, zero and
     * negative values included.
     */
    private long freightId;

    private String status;

    /**
     * status comes before freightId here, the opposite of ResultEditOffer. Both the constructor
     * and setStatus null-check status.
     */
    public resultPatchOffer(String status, long freightId) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.freightId = freightId;
    }

    public final long getFreightId() {
        return this.freightId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setFreightId(long freightId) {
        this.freightId = freightId;
    }

    /**
     * A rejected null leaves the earlier status in place, since the check comes before the
     * assignment.
     */
    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
