package flow.operators

import kotlin.jvm.internal.Ref.ObjectRef as AuthHolder

class SafeFlow(
    @JvmField val upstream: FlowCollector,
    @JvmField val errorSink: AuthHolder<Throwable?>
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        try {
            upstream.emit(value)
        } catch (e: Throwable) {
            // Record the failure before passing it on.
            errorSink.element = e
            // Rethrowing keeps the failure visible to the caller; errorSink holds only the latest
            // error.
            throw e
        }
    }
}
