package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class ChannelSegment(
    id: Long,
    prev: ChannelSegment?,
    private val nullableChannel: BufferedChannel<*>?,
    cellsCount: Int
) : SegmentOrClosed<ChannelSegment>(id, prev, cellsCount) {
    /**
     * Each cell uses two slots: the element at 2*i and the state at 2*i+1, so cell 3 uses slots 6
     * and 7.
     */
    private val cells = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)

    /**
     * Throws if the segment was built without a channel.
     */
    val channel: BufferedChannel<*> get() = nullableChannel!!

    fun getState(index: Int): Any? = cells[index * 2 + 1]
    fun setState(index: Int, value: Any?) { cells[index * 2 + 1] = value }

    fun getElement(index: Int): Any? = cells[index * 2]
    fun setElement(index: Int, value: Any?) { setElementLazy(index, value) }

    fun getAndSetState(index: Int, update: Any?) = cells.getAndSet(index * 2 + 1, update)
    fun compareAndSetState(index: Int, expected: Any?, update: Any?) = cells.compareAndSet(index * 2 + 1, expected, update)

    // Cleans the element slot for garbage collection
    // by setting `null` into it.
    fun cleanElement(index: Int) { setElementLazy(index, null) }

    override val maxSlots: Int get() = SEGMENT_SIZE

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Indices at or above SEGMENT_SIZE mark a sender cell, so SEGMENT_SIZE + 2 means sender
        // cell 2.
        val isSenderSegment = index >= SEGMENT_SIZE
        val i = if (isSenderSegment) index - SEGMENT_SIZE else index
        // Get the element for undelivered element handling.
        val element = getElement(i)
        // Update the cell state depending on the channel sender/receiver and the current slot state.
        while (true) {
            val state = getState(i)
            when {
                // A failed compareAndSet means the state changed concurrently, so the loop rereads
                // it.
                state is Waiter || state is WaiterEB -> {
                    // Waiting for sender or receiver.
                    if (compareAndSetState(i, state, if (isSenderSegment) INTERRUPTED_SEND else INTERRUPTED_RCV)) {
                        // Clear the element slot...
                        cleanElement(i)
                        // ...and notify the channel if this is a receiver cell.
                        onSlotCleaned(i, let { !isSenderSegment })
                        // Call the undelivered element handler if needed.
                        if (isSenderSegment) {
                            @Suppress("UNCHECKED_CAST")
                            channel.onUndeliveredElement?.let { callUndeliveredElement(it, element, context) }
                        }
                        return
                    }
                }
                // An already interrupted cell still has its element cleared, and a sender's
                // element still goes to the undelivered handler.
                state === INTERRUPTED_SEND || state === INTERRUPTED_RCV -> {
                    // The cell is already cancelled.
                    // Clear the element slot and call the undelivered element handler.
                    cleanElement(i)
                    if (isSenderSegment) {
                        @Suppress("UNCHECKED_CAST")
                        channel.onUndeliveredElement?.let { callUndeliveredElement(it, element, context) }
                    }
                    return
                }
                // The cell is being resumed concurrently; read the state again.
                state === RESUMING_SEND || state === RESUMING_RCV -> continue
                // The element has already been received or buffered.
                // Ignore this cancellation.
                state === DONE_RCV || state === BUFFERED -> return
                // The channel is closed. Stop the cancellation procedure.
                state === CHANNEL_CLOSED -> {
                    return
                }
                else -> error("unexpected state: $state")
            }
        }
    }

    // If `decrementWaitingSenders` is `true`, reports the cell's global index
    // to the channel; then lets the segment handle the cleaned slot.
    fun onSlotCleaned(index: Int, decrementWaitingSenders: Boolean) {
        // Global cell index, e.g. segment 2, cell 5 gives 2 * SEGMENT_SIZE + 5.
        if (decrementWaitingSenders) channel.onSlotCleaned(id * SEGMENT_SIZE + index)
        onSlotCleaned()
    }

    /**
     * lazySet is an ordered write with no full volatile fence, so other threads may see it later.
     */
    fun setElementLazy(index: Int, value: Any?) = cells.lazySet(index * 2, value)

    // Retrieves the element in the specified cell and clears the slot.
    fun retrieveElement(index: Int): Any? = getElement(index).also {
        cleanElement(index)
    }

}
