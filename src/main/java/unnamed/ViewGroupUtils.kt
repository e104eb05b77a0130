/*
 * Walks a ViewGroup's children, either lazily over direct children, depth-first over all
 * descendants, or with an iterator that can remove children.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

fun ViewGroup.asSequence(): Sequence<View> {
    return object : Sequence<View> {
        override fun iterator(): Iterator<View> = childIterator(this@asSequence)
    }
}

/**
 * Pre-order: each child is yielded before its own descendants.
 */
fun allDescendants(group: ViewGroup): Sequence<View> = sequence {
    for (i in 0 until group.childCount) {
        val view = group.getChildAt(i)
        yield(view)
        if (view is ViewGroup) {
            yieldAll(allDescendants(view))
        }
    }
}

fun childIterator(group: ViewGroup): MutableIterator<View> =
    object : MutableIterator<View> {
        var position = 0
        override fun next() = group.getChildAt(position++) ?: throw IndexOutOfBoundsException()

        override fun hasNext() = position < group.childCount

        override fun remove() {
            // Decrements first so the child removed is the one next() just returned, and the child
            // that shifts into its index is not skipped.
            group.removeViewAt(--position)
        }
    }
