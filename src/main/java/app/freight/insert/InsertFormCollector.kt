package app.freight.insert

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

/**
 * Suspends until the flow completes or the caller is cancelled; observer mode 5.
 */
suspend fun InsertFormCollector(fragment: InsertFreightFragment) {
    fragment.insertFreightFormViewModel.formStateHolder.collect(
        InsertFreightFragmentObserver(fragment, InsertFreightFragmentObserver.MODE_FORM)
    )
}
