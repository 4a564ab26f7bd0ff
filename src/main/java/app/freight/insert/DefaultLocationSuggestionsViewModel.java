package app.freight.insert;

/**
 * Adds nothing to the base and starts with the same empty suggestion list.
 */
public final class DefaultLocationSuggestionsViewModel extends LocationSuggestionsViewModel {
    public DefaultLocationSuggestionsViewModel() {
        super();
    }
}
