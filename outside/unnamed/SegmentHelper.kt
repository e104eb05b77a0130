/*
 * Helpers for values holding either a Segment or the CLOSED marker; toSegment fails on the marker.
 */
package unnamed

internal object SegmentHelper {
    @JvmStatic
    fun <E> identity(e: E) = e

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Any?.toSegment(): Segment<*> {
        check(this !== CLOSED) { "Does not contain segment" }
        return this as Segment<*>
    }

    @JvmStatic
    fun Any?.isClosed(): Boolean = this === CLOSED
}
