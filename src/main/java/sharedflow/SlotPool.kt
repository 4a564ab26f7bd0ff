package sharedflow

import kotlin.coroutines.resume

/**
 * Storage for a pool of [Slot] instances.
 */
internal abstract class SlotPool {
    private var slots: Array<Slot?>? = null
    private var allocatedCount = 0
    private var nextIndex = 0

    /**
     * Allocates a currently non-allocated slot.
     */
    fun allocate(): Slot = synchronized(this) {
        var slotsCopy = slots
        if (slotsCopy == null) {
            slotsCopy = newSlotArray().also { slots = it }
        } else {
            // When every slot is taken the array doubles, so at least one null or free slot always
            // exists and the search loop below always ends.
            if (allocatedCount >= slotsCopy.size)
                slotsCopy = slotsCopy.copyOf(newSize = 2 * slotsCopy.size).also { slots = it }
        }
        // Try to find a completely free slot.
        var index = nextIndex
        while (true) {
            val slot = slotsCopy[index].let {
                it ?: newSlot().also { slot ->
                    slotsCopy[index] = slot
                }
            }
            // The index moves past the checked slot before allocating, so the next search starts
            // just after the slot handed out.
            if (++index >= slotsCopy.size) index = 0 // wrap around index
            if (slot.allocateIfFree(this)) {
                // Update next index before leaving the lock.
                nextIndex = index
                allocatedCount++
                return@synchronized slot
            }
        }
        // Not reached: the loop only ends by returning a slot.
        throw AssertionError()
    }

    abstract fun newSlotArray(): Array<Slot?>
    abstract fun newSlot(): Slot

    /**
     * Frees the previously allocated slot. The specified [slot] shall be currently allocated.
     */
    fun free(slot: Slot) {
        val waiters = synchronized(this) {
            allocatedCount--
            if (allocatedCount == 0) nextIndex = 0 // reset next index
            slot.freeAndGetWaiters(this)
        }
        // Waiters are resumed only after the lock is released.
        for (waiter in waiters) waiter?.resume(Unit)
    }
}
