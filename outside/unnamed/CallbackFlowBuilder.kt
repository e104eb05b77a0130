/*
 * Runs a producer block as a channel flow and, after the block returns, insists that its producer
 * scope is already closed for sending, throwing IllegalStateException otherwise.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private class CallbackFlowBuilder<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(block, context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        // The base collection runs the block first, so the closed state can only be checked after
        // the block has returned.
        super.collectTo(scope)
        // The block has to end with awaitClose, which leaves the scope closed for sending.
        if (!scope.isClosedForSend) throw IllegalStateException(
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
        )
    }
}
