package app.freight;

/**
 * Fields start empty rather than null, so a fresh form reads without null checks.
 */
public final class OfferFormState {
    public String fromCity = "";
    public String toCity = "";
    public String note = "";
}
