/*
 * Iterates an IntArray without boxing, moving an index from zero up to the array size.
 */
package unnamed

import java.util.NoSuchElementException

internal class IntArrayIterator(private val array: IntArray) : IntIterator() {
    private var index = 0
    public override fun hasNext(): Boolean = index < array.size
    public override fun nextInt(): Int {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed call leaves index at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
