/*
 * Adds a property that exposes any map's entries as a lazy Sequence.
 */
package unnamed

object MapExtensions {
    val <K, V> Map<K, V>.entriesAsSequence: Sequence<Map.Entry<K, V>> get() = entries.asSequence()
}
