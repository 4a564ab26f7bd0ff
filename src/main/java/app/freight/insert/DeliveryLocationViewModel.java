/*
 * Adds nothing to LocationSuggestionsViewModel; only its own type sets it apart.
 */
package app.freight.insert;

public final class DeliveryLocationViewModel extends LocationSuggestionsViewModel {
    public DeliveryLocationViewModel() {
        super();
    }
}
