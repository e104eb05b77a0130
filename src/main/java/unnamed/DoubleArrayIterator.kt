/*
 * Walks a DoubleArray in order, with index as the next position.
 */
package unnamed

import java.util.NoSuchElementException

import kotlin.collections.DoubleIterator

class DoubleArrayIterator(val array: DoubleArray) : DoubleIterator() {

    private var index = 0

    override fun nextDouble(): Double {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so index stays at array.size after a failed call.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = index < array.size
}
