/*
 * Collects the edit-offer result view model's result state into a fragment observer running in
 * insert-result mode.
 */
package app.freight.insert

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

suspend fun ResultEditOfferCollector(fragment: InsertFreightFragment) {
    fragment.resultEditOfferViewModel.resultState.collect(
        InsertFreightFragmentObserver(fragment, InsertFreightFragmentObserver.MODE_INSERT_RESULT)
    )
}
