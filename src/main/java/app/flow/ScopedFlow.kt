package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class ScopedFlow(val kind: Int, val source: Any) : Flow<Any?> {
    /**
     * Kind 0 wraps the collector so failures held in states reach it as exceptions.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // the source is a flow of stored states, emitted as their data
            0 -> (source as Flow<Any?>).collect(UiFlowCollector(0, collector))
            // the source is a flow builder block
            else -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }

}
