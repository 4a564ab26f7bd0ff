// Stand-in for kotlinx.coroutines' internal catchImpl, of its flow errors file Errors.kt (collects the
// upstream and returns what it threw). No public API exposes it; the app never reaches it
// (CatchCollector).
package collecting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object FlowErrors {
    suspend fun collectCatching(upstream: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? =
        try {
            upstream.collect(collector)
            null
        } catch (e: Throwable) {
            e
        }
}
