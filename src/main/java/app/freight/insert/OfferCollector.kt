/*
 * Collects the offer view model's state flow into a fragment observer in offer mode.
 */
package app.freight.insert

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

suspend fun OfferCollector(fragment: InsertFreightFragment) {
    fragment.offerViewModel.state.collect(
        InsertFreightFragmentObserver(fragment, InsertFreightFragmentObserver.MODE_OFFER)
    )
}
