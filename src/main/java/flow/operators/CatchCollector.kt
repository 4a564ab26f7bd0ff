package flow.operators

import collecting.FlowErrors

// The library copies in this package use kotlinx.coroutines' Flow and FlowCollector without type arguments.
typealias Flow = kotlinx.coroutines.flow.Flow<Any?>
typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>

class CatchCollector(
    @JvmField val upstream: Flow,
    @JvmField val handler: suspend (FlowCollector, Throwable) -> Unit
) : Flow {
    // The handler only runs when collecting the upstream ended with an error.
    override suspend fun collect(collector: FlowCollector) {
        // The handler gets the downstream collector, so it can still emit values after the
        // failure.
        FlowErrors.collectCatching(upstream, collector)?.let { e -> handler(collector, e) }
    }
}
