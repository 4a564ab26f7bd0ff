/*
 * Collects the pickup location view model's suggestion flow into a fragment observer set to
 * pickup-autocomplete mode.
 */
package app.freight.insert

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

suspend fun PickupLocationCollector(fragment: InsertFreightFragment) {
    fragment.pickupLocationViewModel.suggestions.collect(
        InsertFreightFragmentObserver(fragment, InsertFreightFragmentObserver.MODE_PICKUP_AUTOCOMPLETE)
    )
}
