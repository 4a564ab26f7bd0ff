package it.ralrinix.tbk.other;

import kotlin.jvm.internal.Intrinsics;

/**
 * All three fields are null-checked in the constructor and setters. The parameter order is
 * type, mode, status, and all are Strings, so swapped arguments still compile.
 */
public final class patchPrivacyResponse {
    private String type;
    private String mode;
    private String status;

    public patchPrivacyResponse(final String type, final String mode, final String status) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(status, "status");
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
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
