package searches

import app.flow.UiFlowCollector as SearchesListByDirectionFormCollector
import it.openprojects.ralrinix.ui.searches.SearchesFragment

suspend fun collectSearchesByDirection(fragment: SearchesFragment) {
    // Suspends while state is collected; each state goes to a collector built with 5 and this
    // fragment.
    fragment.searchesByDirectionViewModel.state.collect(SearchesListByDirectionFormCollector(5, fragment))
}
