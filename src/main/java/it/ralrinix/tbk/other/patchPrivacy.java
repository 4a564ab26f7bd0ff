package it.ralrinix.tbk.other;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a single mode string, which is null-checked on construction and in setMode.
 */
public final class patchPrivacy {
    private String mode;

    public patchPrivacy(final String mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
    }

    public final String getMode() {
        return mode;
    }

    public final void setMode(String mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }
}
