/*
 * Holds five values under the JSON keys named in its SerializedName annotations: available and
 * used counts for bundles and for offers, plus a bundle mode string. No field is null-checked, so
 * each one can be null whether it comes from the constructor or from a setter.
 */
package it.ralrinix.tbk.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Nothing here relates a used count to its available count, so a used count greater than the
 * available one, or a negative value, is stored as given.
 */
public final class Counters {
    @SerializedName("bundleAvailable")
    private Integer bundleAvailable;
    @SerializedName("bundleUsed")
    private Integer bundleUsed;
    @SerializedName("offersAvailable")
    private Integer offersAvailable;
    @SerializedName("offersUsed")
    private Integer offersUsed;
    @SerializedName("bundleMode")
    private String bundleMode;

    public Counters(Integer bundleAvailable, Integer bundleUsed, Integer offersAvailable, Integer offersUsed,
            String bundleMode) {
        // These are boxed Integers, so unboxing a null one, for example int n = getBundleUsed()
        // after passing null, throws NullPointerException.
        this.bundleAvailable = bundleAvailable;
        this.bundleUsed = bundleUsed;
        this.offersAvailable = offersAvailable;
        this.offersUsed = offersUsed;
        this.bundleMode = bundleMode;
    }

    public final Integer getBundleAvailable() {
        return bundleAvailable;
    }

    public final String getBundleMode() {
        return bundleMode;
    }

    public final Integer getBundleUsed() {
        return bundleUsed;
    }

    public final Integer getOffersAvailable() {
        return offersAvailable;
    }

    public final Integer getOffersUsed() {
        return offersUsed;
    }

    public final void setBundleAvailable(Integer bundleAvailable) {
        this.bundleAvailable = bundleAvailable;
    }

    public final void setBundleMode(String bundleMode) {
        this.bundleMode = bundleMode;
    }

    public final void setBundleUsed(Integer bundleUsed) {
        this.bundleUsed = bundleUsed;
    }

    public final void setOffersAvailable(Integer offersAvailable) {
        this.offersAvailable = offersAvailable;
    }

    public final void setOffersUsed(Integer offersUsed) {
        this.offersUsed = offersUsed;
    }
}
