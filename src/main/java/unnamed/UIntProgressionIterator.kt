/*
 * Yields unsigned values from first toward last by step. A negative step is converted to UInt, so
 * adding it wraps around and moves downward.
 */
package unnamed

/**
 * An iterator over a progression of UInt values.
 */
class UIntProgressionIterator(first: UInt, last: UInt, step: Int) : Iterator<UInt> {
    private val finalElement = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step = step.toUInt()
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt = nextUInt()

    fun nextUInt(): UInt {
        val value = next
        // Iteration ends only when the value equals finalElement. For example, first 10u, last 4u
        // and step -3 yield 10, 7, 4. An empty range starts with hasNext false, so the first call
        // throws.
        if (value == finalElement) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
