package searches

import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel as BookmarkViewModel

internal suspend fun collectSearchState(viewModel: BookmarkViewModel<Int>, holdered:SearchDirectionItem, adapter: SearchDirectionsAdapter) {
    // Same item and adapter as collectBookmarkState, but the collector gets 1 instead of 0.
    viewModel.state.collect(FormCollector(holdered, adapter, 1))
}
