package searches

import app.flow.UiFlowCollector
import it.openprojects.ralrinix.ui.searches.SearchesFragment

suspend fun collectSearchesByDirection(fragment: SearchesFragment) {
    // Suspends while state is collected; each state goes to a collector built with 5 and this
    // fragment.
    fragment.searchesByDirectionViewModel.state.collect(UiFlowCollector(5, fragment))
}
