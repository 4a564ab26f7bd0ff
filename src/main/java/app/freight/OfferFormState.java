/*
 * Mutable holder of three text filters, each starting empty.
 */
package app.freight;

public final class OfferFormState {
    public String search = "";
    public String status = "";
    public String pickupDate = "";
}
