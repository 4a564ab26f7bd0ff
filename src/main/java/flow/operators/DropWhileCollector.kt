package flow.operators

import kotlin.jvm.internal.Ref.BooleanRef

class DropWhileCollector(
    @JvmField val gate: BooleanRef,
    @JvmField val downstream: FlowCollector,
    @JvmField val predicate: suspend (Any?) -> Boolean
) : FlowCollector {
    // Values are held back while the predicate holds; once it fails, every value passes.
    override suspend fun emit(value: Any?) {
        if (gate.element) { downstream.emit(value); return }
        // The first value that fails the predicate is emitted too; the gate then stays open.
        if (!predicate(value)) { gate.element = true; downstream.emit(value) }
    }
}
