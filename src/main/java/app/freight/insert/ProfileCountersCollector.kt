/*
 * Collects the counters profile view model's counters state into a fragment observer running in
 * counters mode.
 */
package app.freight.insert

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

suspend fun ProfileCountersCollector(fragment: InsertFreightFragment) {
    fragment.profileCountersViewModel.countersState.collect(
        InsertFreightFragmentObserver(fragment, InsertFreightFragmentObserver.MODE_COUNTERS)
    )
}
