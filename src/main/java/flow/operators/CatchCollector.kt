package flow.operators

import collecting.CharPredicate

class CatchCollector(
    @JvmField val upstream: Flow,
    @JvmField val handler: suspend (FlowCollector, Throwable) -> Unit
) : Flow {
    // The handler only runs when collecting the upstream ended with an error.
    override suspend fun collect(collector: FlowCollector) {
        // The handler gets the downstream collector, so it can still emit values after the
        // failure.
        CharPredicate.collectCatching(upstream, collector)?.let { e -> handler(collector, e) }
    }
}
