package unnamed

import java.util.concurrent.atomic.AtomicLong

class NegativeIdGenerator : IdentifierAssigner() {

    // hands out decreasing negative ids, the first one being -3
    private val idCounter = AtomicLong(-2)

    /**
     * The atomic decrement keeps ids unique across threads.
     */
    override fun assignId(identifiable: Identifiable) = idCounter.decrementAndGet()
}
