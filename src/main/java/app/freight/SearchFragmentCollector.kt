/*
 * Feeds the search view model's state flow into the shared NoopCriteriaCollector instance,
 * suspending while collection runs.
 */
package app.freight

import it.openprojects.ralrinix.ui.search.FreightSearchFragment

class SearchFragmentCollector(val fragment: FreightSearchFragment) {
    suspend fun collectCriteria() {
        fragment.viewModelSearch.state.collect(NoopCriteriaCollector.INSTANCE)
    }
}
