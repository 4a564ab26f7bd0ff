/*
 * Collects the contacts profile view model's state flow into a fragment observer running in
 * reference mode.
 */
package app.freight.insert

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

suspend fun ProfileContactsCollector(fragment: InsertFreightFragment) {
    fragment.profileContactsViewModel.state.collect(
        InsertFreightFragmentObserver(fragment, InsertFreightFragmentObserver.MODE_REFERENCE)
    )
}
