/*
 * Exposes an enum's constants array as a read-only list. get checks bounds, while contains and
 * indexOf look up the element's ordinal directly instead of scanning.
 */
package unnamed

import java.io.Serializable
import kotlin.collections.AbstractList
import kotlin.enums.EnumEntries

class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // An element counts as present only if the slot at its ordinal holds that same instance;
        // an out-of-range ordinal gives null, so the result is false.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        return element.ordinal.let {
            if (entries.getOrNull(it) !== element) -1 else it
        }
    }

    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
