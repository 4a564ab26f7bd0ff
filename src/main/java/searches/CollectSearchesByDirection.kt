package searches

import collectors.SearchesListByDirectionFormCollector
import it.openprojects.ralrinix.ui.searches.SearchesFragment

suspend fun collectSearchesByDirection(fragment: SearchesFragment) {
    // Suspends while uiState is collected; each state goes to a collector built with 5 and this
    // fragment.
    fragment.searchesByDirectionViewModel.uiState.collect(SearchesListByDirectionFormCollector(5, fragment))
}
