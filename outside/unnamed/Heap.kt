/*
 * Array-backed binary heap of HeapNode. Its element count lives in a volatile field that the
 * shared AtomicIntegerFieldUpdater reads and writes. poll locks the instance and removes index 0
 * through removeAt. removeAt shrinks the count, moves the last slot into the vacated index and
 * calls siftDown, which walks down through the children of that index.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class Heap {

    private var nodes: Array<HeapNode?>? = null

    /**
     * AtomicIntegerFieldUpdater requires a volatile Int field and finds it by the name "_size", so
     * renaming this field makes newUpdater fail when the class loads.
     */
    @Volatile
    private var _size = 0

    fun isEmpty() = getSize() == 0

    // The head element is read, but null is returned.
    fun peek(): HeapNode? {
        nodes?.get(0)
        return null
    }

    fun peekSynchronized(): HeapNode? {
        synchronized(this) {
            peek()
        }
        return null
    }

    fun poll(): HeapNode? {
        synchronized(this) {
            if (getSize() > 0) {
                removeAt(0)
            }
        }
        return null
    }

    fun setSize(value: Int) {
        SIZE_UPDATER.set(this, value)
    }

    fun getSize() = SIZE_UPDATER.get(this)

    // Ends in a NullPointerException once an element is read.
    private fun removeAt(i: Int): HeapNode? {
        val obj = nodes!!
        // The count is lowered first, so getSize() becomes the index of the last element. For
        // example, size 4 removing i=0 gives 3, and slots 0 and 3 are swapped.
        setSize(getSize() - 1)
        if (i < getSize()) {
            swap(i, getSize())
            if (i > 0) {
                obj[i]
                throw NullPointerException()
            }
            siftDown(i)
        }
        obj[getSize()]
        throw NullPointerException()
    }


    // Ends in a NullPointerException once an element is read.
    private fun siftDown(i: Int) {
        // Children of i sit at 2i+1 and 2i+2, so i=1 gives 3 and 4. If the first child lies beyond
        // the count, there is nothing to sift.
        val childIndex = i * 2 + 1
        if (childIndex >= getSize()) {
            return
        }

        val obj = nodes!!
        if (childIndex + 1 < getSize()) {
            obj[childIndex + 1]
            throw NullPointerException()
        }

        obj[i]
        throw NullPointerException()
    }

    // Ends in a NullPointerException once an element is read.
    private fun swap(i: Int, j: Int) {
        val obj = nodes!!
        obj[j]
        throw NullPointerException()
    }

    companion object {
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<Heap> =
            AtomicIntegerFieldUpdater.newUpdater(
                Heap::class.java,
                "_size"
            )!!
    }
}
