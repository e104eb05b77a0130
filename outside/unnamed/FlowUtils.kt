package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.collectFlowDefault(channel: ReceiveChannel<T>) {
    collectFlowImpl(channel, true)
}

private suspend fun <T> FlowCollector<T>.collectFlowImpl(
        channel: ReceiveChannel<T>,
        consume: Boolean
) {
    // Cancellation is checked before the first element is read.
    ensureActive()
    var cause: Throwable? = null
    try {
        for (element in channel)
            emit(element)
    } catch (e: Throwable) {
        // The failure is kept so cancelConsumed gets it; normal completion passes null.
        cause = e
        throw e
    } finally {
        // the channel is cancelled with the failure, if any, once it has been consumed
        if (consume) channel.cancelConsumed(cause)
    }
}
