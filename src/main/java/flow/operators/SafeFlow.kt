package flow.operators

import refs.AuthHolder

class SafeFlow(
    @JvmField val upstream: FlowCollector,
    @JvmField val errorSink: AuthHolder
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        try {
            upstream.emit(value)
        } catch (e: Throwable) {
            // Record the failure before passing it on.
            errorSink.error = e
            // Rethrowing keeps the failure visible to the caller; errorSink holds only the latest
            // error.
            throw e
        }
    }
}
