// Stand-in for Play services' Tasks.forResult / Tasks.call(executor, callable). Play services is not
// served here; the app never reaches it (HeartbeatManager).
package com.google.android.gms.tasks

import java.util.concurrent.Callable
import java.util.concurrent.Executor

object Tasks {
    @JvmStatic
    fun forResult(value: Any?): Task = Task().also { it.value = value }

    @JvmStatic
    fun call(executor: Executor, task: Callable<*>): Task {
        val result = Task()
        executor.execute { result.value = task.call() }
        return result
    }
}
