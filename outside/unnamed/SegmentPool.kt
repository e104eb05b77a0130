package unnamed

import java.util.concurrent.atomic.AtomicReference

/** A pool of unused segments, sharded by thread. */
internal object SegmentPool {
    /** The maximum number of bytes to pool. */
    const val MAX_SIZE = 64 * 1024

    /** Sentinel marking a bucket that a caller is currently taking. */
    val EMPTY = BufferSegment(ByteArray(0), 0, 0, false, false)

    /**
     * Largest power of two not above 2×CPUs−1. For example, 4 CPUs gives 7, so 4 buckets; 6 CPUs
     * gives 11, so 8 buckets.
     */
    val NUM_BUCKETS = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /**
     * Sharded singly-linked lists of segments, indexed by the current thread's ID.
     */
    val buckets = Array(NUM_BUCKETS) {
        AtomicReference<BufferSegment>()
    }

    @JvmStatic
    fun take(): BufferSegment {
        val bucket = bucketForThread()
        // Swapping in EMPTY locks the bucket. Concurrent takers then allocate fresh segments, and
        // recyclers drop theirs.
        val next = bucket.getAndSet(EMPTY)
        when {
            next === EMPTY -> {
                // We failed to acquire the bucket.
                return BufferSegment()
            }
            next == null -> {
                // We acquired an empty bucket.
                bucket.set(null)
                return BufferSegment()
            }
            else -> {
                // We acquired a bucket with segments. Pop the first.
                bucket.set(next.next)
                next.next = null
                // The head's limit held the pool's byte total, so it is reset before reuse.
                next.limit = 0
                return next
            }
        }
    }

    @JvmStatic
    fun recycle(segment: BufferSegment) {
        // Only unlinked segments may be pooled.
        require(segment.next == null && segment.prev == null)
        // Shared segments are never pooled, since their bytes may still be referenced elsewhere.
        if (segment.shared) return // This segment cannot be recycled.
        val bucket = bucketForThread()
        val next = bucket.get()
        if (next === EMPTY) return // A caller is concurrently taking this entire bucket.
        val byteCount = if (next != null) next.limit else 0
        if (byteCount >= MAX_SIZE) return // Pool is full.
        segment.next = next
        segment.pos = 0
        // The head's limit is the running total. The third pooled segment gets 24576, and 65536
        // stops the bucket at eight segments.
        segment.limit = byteCount + 8192 // Count this segment's bytes in the pool total.
        if (!bucket.compareAndSet(next, segment)) {
            // On a lost race the segment is dropped and unlinked again.
            segment.next = null // The bucket was contended. Drop this segment.
        }
    }

    private fun bucketForThread(): AtomicReference<BufferSegment> {
        // Pick a bucket based on the thread running this code.
        val threadId = Thread.currentThread().id
        // A power-of-two bucket count makes this mask always a valid index.
        val index = (threadId and (NUM_BUCKETS - 1L)).toInt()
        return buckets[index]
    }
}
