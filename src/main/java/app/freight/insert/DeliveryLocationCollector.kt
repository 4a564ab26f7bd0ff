/*
 * Collects the delivery location view model's suggestion flow into a fragment observer set to
 * delivery-autocomplete mode.
 */
package app.freight.insert

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

suspend fun DeliveryLocationCollector(fragment: InsertFreightFragment) {
    fragment.deliveryLocationViewModel.suggestions.collect(
        InsertFreightFragmentObserver(fragment, InsertFreightFragmentObserver.MODE_DELIVERY_AUTOCOMPLETE)
    )
}
