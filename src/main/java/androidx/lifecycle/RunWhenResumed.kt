/*
 * Runs the block on the main dispatcher, immediately if already there, once the owner's lifecycle
 * reaches RESUMED.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runWhenResumed(
    owner: LifecycleOwner,
    block: suspend CoroutineScope.() -> Unit
) {
    withContext(Dispatchers.Main.immediate) {
        owner.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, block)
    }
}
