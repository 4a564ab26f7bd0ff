package it.ralrinix.tbk.offers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single status field, null-checked by both the constructor and the setter.
 */
public final class patchOffer {
    private String status;

    public patchOffer(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
