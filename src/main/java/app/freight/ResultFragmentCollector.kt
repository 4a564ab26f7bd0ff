/*
 * Feeds the fragment's freight flow into a new UiFlowCollector, suspending the caller until
 * collection ends.
 */
package app.freight

import app.flow.UiFlowCollector
import it.openprojects.ralrinix.ui.search.FreightSearchFragment

class ResultFragmentCollector(val fragment: FreightSearchFragment) {
    suspend fun collectResults() {
        fragment.freightViewModel.freights.collect(UiFlowCollector(4, fragment))
    }
}
