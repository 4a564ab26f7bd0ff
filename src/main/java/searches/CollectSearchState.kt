/*
 * Suspends collecting the Int state, handing each value to a FormCollector built with 1.
 */
package searches

import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel

internal suspend fun collectSearchState(viewModel: GenericNullOrValueViewModel<Int>, item:SearchDirectionItem, adapter: SearchDirectionsAdapter) {
    viewModel.state.collect(FormCollector(item, adapter, 1))
}
