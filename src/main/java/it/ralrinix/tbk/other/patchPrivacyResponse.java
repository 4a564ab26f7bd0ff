package it.ralrinix.tbk.other;

import i6.Intrinsics;

/**
 * All three fields go through Intrinsics.s in the constructor and setters. The parameter order is
 * type, mode, status, and all are Strings, so swapped arguments still compile.
 */
public final class patchPrivacyResponse {
    private String type;
    private String mode;
    private String status;

    public patchPrivacyResponse(final String type, final String mode, final String status) {
        Intrinsics.s(type, "type");
        Intrinsics.s(mode, "mode");
        Intrinsics.s(status, "status");
        this.type = type;
        this.mode = mode;
        this.status = status;
    }

    public final String getMode() {
        return mode;
    }

    public final String getStatus() {
        return status;
    }

    public final String getType() {
        return type;
    }

    public final void setMode(String mode) {
        Intrinsics.s(mode, "<set-?>");
        this.mode = mode;
    }

    public final void setStatus(String status) {
        Intrinsics.s(status, "<set-?>");
        this.status = status;
    }

    public final void setType(String type) {
        Intrinsics.s(type, "<set-?>");
        this.type = type;
    }
}
