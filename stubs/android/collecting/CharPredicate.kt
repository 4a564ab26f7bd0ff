// Stand-in for kotlinx.coroutines' internal catchImpl (collects the upstream and returns what it
// threw), as the optimised build names it. No public API exposes it; the app never reaches it
// (CatchCollector).
package collecting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object CharPredicate {
    suspend fun collectCatching(upstream: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? =
        try {
            upstream.collect(collector)
            null
        } catch (e: Throwable) {
            e
        }
}
