/*
 * Holds the three sort flags that arrive with paged results. Each is a boxed Boolean stored as
 * received, so a missing key gives null, and nothing keeps sorted and unsorted opposite to each
 * other.
 */
package it.ralrinix.tbk;

import com.google.gson.annotations.SerializedName;

public final class Sort {
    @SerializedName("empty")
    private Boolean empty;
    @SerializedName("sorted")
    private Boolean sorted;
    @SerializedName("unsorted")
    private Boolean unsorted;

    public final Boolean getEmpty() {
        return this.empty;
    }

    public final void setEmpty(Boolean empty) {
        this.empty = empty;
    }

    public final Boolean getSorted() {
        return this.sorted;
    }

    public final void setSorted(Boolean sorted) {
        this.sorted = sorted;
    }

    public final Boolean getUnsorted() {
        return this.unsorted;
    }

    public final void setUnsorted(Boolean unsorted) {
        this.unsorted = unsorted;
    }
}
