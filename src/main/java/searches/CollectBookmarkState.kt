/*
 * Suspends collecting the Boolean state, handing each value to a FormCollector built with 0.
 */
package searches

import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel

internal suspend fun collectBookmarkState(viewModel: GenericNullOrValueViewModel<Boolean>, item:SearchDirectionItem, adapter: SearchDirectionsAdapter) {
    viewModel.state.collect(FormCollector(item, adapter, 0))
}
