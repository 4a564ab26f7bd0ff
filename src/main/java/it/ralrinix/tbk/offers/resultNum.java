package it.ralrinix.tbk.offers;

/**
 * Holds one primitive long, so num is never null, and no null check is made.
 */
public final class resultNum {
    private long num;

    public resultNum(long num) {
        this.num = num;
    }

    public final long getNum() {
        return this.num;
    }

    public final void setNum(long num) {
        this.num = num;
    }
}
