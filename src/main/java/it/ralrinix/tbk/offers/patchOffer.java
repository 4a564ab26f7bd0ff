package it.ralrinix.tbk.offers;

import i6.e_2;

/**
 * Single status field, passed through e_2.s by both the constructor and the setter.
 */
public final class patchOffer {
    private String status;

    public patchOffer(String status) {
        e_2.s(status, "status");
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        e_2.s(status, "<set-?>");
        this.status = status;
    }
}
