/*
 * Lazily walks a GeneratorSequence: the first value comes from seed, each later one from
 * nextFunction applied to the previous value, and the first null ends the sequence.
 */
package app.sequence

private class SequenceIterator(private val source: GeneratorSequence) : kotlin.collections.Iterator<Any?> {
    // -2: not started, -1: value consumed, 0: finished, 1: value ready
    private var state = -2

    private fun computeNext() {
        nextValue = if (state == -2) {
            source.seed.invoke()
        } else {
            // Only reached from state -1, which is set after a non-null value was returned, so
            // nextValue holds that value here.
            source.nextFunction.invoke(nextValue!!)
        }
        if (nextValue != null) {
            state = 1
        } else {
            state = 0
        }
    }
    override fun next(): Any? {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result: Any? = nextValue
        state = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    private var nextValue: Any? = null
}
