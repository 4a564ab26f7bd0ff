/*
 * Wraps a downstream collector so that an exception thrown by emit is stored in errorSink and then
 * rethrown unchanged.
 */
package flow.operators

import kotlin.jvm.internal.Ref.ObjectRef

class ErrorRecordingCollector(
    @JvmField val downstream: FlowCollector,
    @JvmField val errorSink: ObjectRef<Throwable?>
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            // Record the failure before passing it on.
            errorSink.element = e
            throw e
        }
    }
}
