package it.ralrinix.tbk;

import n5.b_2;

/**
 * Sort state of a page. The three flags are independent, and any of them may be null.
 */
public final class Sort {
    @b_2("empty")
    private Boolean empty;
    @b_2("sorted")
    private Boolean sorted;
    @b_2("unsorted")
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
