package searches

import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts the values of a saved search's view model into its row: kind 0 the bookmark flag, kind 1 the
 * results count. A null value (nothing loaded yet) leaves the row as it is.
 */
class FormCollector(private val item: SearchDirectionItem, private val adapter: SearchDirectionsAdapter, private val kind: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value == null) {
            return
        }
        if (kind == 0) {
            item.direction.isPreferred = value as Boolean
        } else {
            item.count = value as Int
        }
        adapter.notifyDataSetChanged()
    }
}
