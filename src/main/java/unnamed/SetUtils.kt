// EmptySet and mapCapacity are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Returns an empty read-only set.
 */
public fun <T> emptySet(): Set<T> = EmptySet

/**
 * Returns a new [LinkedHashSet] with the given elements.
 * Elements of the set are iterated in the order they were specified.
 */
public fun <T : Any> linkedSetOf(vararg elements: T): LinkedHashSet<T> = elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

/**
 * Returns a new read-only set with the given elements.
 * Elements of the set are iterated in the order they were specified.
 */
public fun <T : Any> setOfElements(vararg elements: T): Set<T> = elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

/**
 * Returns an optimized read-only set: an empty set, a single-element set,
 * or the given set itself when it holds more than one element.
 */
public fun <T> optimizeReadOnlySet(set: Set<T>): Set<T> {
    // With two or more elements the caller's own instance is returned, so later changes to it show
    // through the result. Smaller sets are replaced with independent ones.
    return when (set.size) {
        0 -> emptySet()
        1 -> kotlin.collections.setOf(set.iterator().next() )
        else -> set
    }
}

/**
 * Returns a new read-only set with the given elements, or an empty set if none are given.
 */
public fun <T : Any> setOf(vararg elements: T): Set<T> =
    if (elements.size > 0) elements.toSet() else emptySet()
