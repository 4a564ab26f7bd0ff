package searches

import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel as BookmarkViewModel

internal suspend fun collectBookmarkState(viewModel: BookmarkViewModel<Boolean>, holdered:SearchDirectionItem, adapter: SearchDirectionsAdapter) {
    // Same item and adapter as collectSearchState, but the collector gets 0 instead of 1.
    viewModel.state.collect(FormCollector(holdered, adapter, 0))
}
