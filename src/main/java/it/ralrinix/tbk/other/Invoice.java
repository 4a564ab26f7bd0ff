package it.ralrinix.tbk.other;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor and setFilename both null-check filename. year is a primitive
 * long and cannot be null.
 */
public final class Invoice {
    private long year;
    private String filename;

    public Invoice(long year, String filename) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.year = year;
        this.filename = filename;
    }

    public final String getFilename() {
        return filename;
    }

    public final long getYear() {
        return year;
    }

    public final void setFilename(String filename) {
        Intrinsics.checkNotNullParameter(filename, "<set-?>");
        this.filename = filename;
    }

    public final void setYear(long year) {
        this.year = year;
    }
}
