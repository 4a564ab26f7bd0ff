package androidx.lifecycle

import androidx.lifecycle.LifecycleOwner as LifecycleCoroutineScopeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs block on the main thread once the lifecycle reaches RESUMED.
 */
suspend fun t_2(
    scope: LifecycleCoroutineScopeImpl,
    block: suspend CoroutineScope.() -> Unit
) {
    // Main.immediate skips a redispatch when already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        scope.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, block)
    }
}
