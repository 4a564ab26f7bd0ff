// Stand-in for Play services' Tasks.forResult / Tasks.call(executor, callable), as the optimised
// build names them. Play services is not served here; the app never reaches it (HeartbeatManager).
package util

import java.util.concurrent.Callable
import java.util.concurrent.Executor
import tasks.PendingResult

object Support {
    @JvmStatic
    fun resolved(value: Any?): PendingResult = PendingResult().also { it.value = value }

    @JvmStatic
    fun submit(executor: Executor, task: Callable<*>): PendingResult {
        val result = PendingResult()
        executor.execute { result.value = task.call() }
        return result
    }
}
