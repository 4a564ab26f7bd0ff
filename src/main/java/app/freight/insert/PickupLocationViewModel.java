/*
 * Subclasses LocationSuggestionsViewModel without adding or overriding anything, so it behaves
 * exactly like its parent.
 */
package app.freight.insert;

public final class PickupLocationViewModel extends LocationSuggestionsViewModel {
}
