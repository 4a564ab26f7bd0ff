package flow.operators

import kotlin.jvm.internal.Ref.BooleanRef as Gate

class TakeWhileFlow(
    @JvmField val gate: Gate,
    @JvmField val upstream: FlowCollector,
    @JvmField val predicate: suspend (Any?) -> Boolean
) : FlowCollector {
    // Values are held back while the predicate holds; once it fails, every value passes.
    override suspend fun emit(value: Any?) {
        if (gate.element) { upstream.emit(value); return }
        // The first value that fails the predicate is emitted too; the gate then stays open.
        if (!predicate(value)) { gate.element = true; upstream.emit(value) }
    }
}
