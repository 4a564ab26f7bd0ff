// Stand-in for kotlinx.coroutines' internal AbstractSharedFlowSlot (allocateLocked / freeLocked),
// as the optimised build names it. No public API exposes it; the app never reaches it (SlotPool).
package sharedflow

import kotlin.coroutines.Continuation

internal abstract class Slot {
    abstract fun allocateIfFree(pool: SlotPool): Boolean

    abstract fun freeAndGetWaiters(pool: SlotPool): Array<Continuation<Unit>?>
}
