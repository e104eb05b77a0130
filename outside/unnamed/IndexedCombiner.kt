/*
 * Combines several flows by collecting each in its own coroutine and sending index-tagged values
 * through one bounded channel to a single consumer loop. The loop keeps the latest value per index
 * and drains whatever is already queued into a batch. It calls transform once per batch, but only
 * after every flow has emitted at least once. The channel closes when the last collector finishes,
 * which ends the loop.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNCHECKED_CAST")
suspend fun <T> combineIndexed(
    collector: FlowCollector<T?>,
    flows: Array<out Flow<T>>,
    initialValues: () -> Array<T?>?,
    transform: suspend (FlowCollector<T?>, Array<out T?>) -> Unit
) {
    return coroutineScope {
        val size = flows.size
        // With no flows nothing is launched and transform is never called.
        if (size == 0) return@coroutineScope

        // number of flows that have not emitted a value yet
        var nonNullValues = size

        val updatedValues = Array<Any?>(size) { ZV.b }
        // One buffer slot per flow; send suspends while that many values are waiting.
        val channel = Channel<IndexedValue<T?>>(size)

        val completedFlows = AtomicInteger(size)

        // run streams together
        flows.forEachIndexed { index, flow ->
            launch {
                try {
                    flow.collect { value ->
                        channel.send(IndexedValue(index, value))
                        yield()
                    }
                } finally {
                    // Runs on completion, failure or cancellation. Only the last collector to
                    // finish closes the channel, after which receiveCatching yields null and the
                    // loop exits.
                    if (completedFlows.decrementAndGet() == 0) {
                        channel.close()
                    }
                }
            }
        }

        // epoch in which each index was last updated; stops draining when an index repeats
        val updatedOnce = ByteArray(size)
        var currentEpoch = 1

        while (true) {
            var value = channel.receiveCatching().getOrNull() ?: break // channel closed
            do {
                val index = value.index
                val old = updatedValues[index]

                updatedValues[index] = value.value

                if (old === ZV.b) {
                    --nonNullValues
                }

                // If (0,a),(1,b),(0,c) are queued, a is stored, then b, then c overwrites a and
                // stops the drain, so transform sees c and b in one call.
                if (updatedOnce[index] == currentEpoch.toByte()) {
                    break // index already updated in this epoch
                }

                // mark the index as updated in the current epoch
                updatedOnce[index] = currentEpoch.toByte()
                value = channel.tryReceive().getOrNull() ?: break
                // repeat while value is accessible
            } while (true)

            // Until every slot has replaced its starting ZV.b, batches update state but emit
            // nothing.
            if (nonNullValues == 0) {
                // A returned array must hold at least size elements for copyInto. Otherwise
                // transform gets the internal array itself, which later batches overwrite.
                val array = initialValues()
                if (array == null) {
                    transform(collector, updatedValues as Array<out T?>)
                } else {
                    (updatedValues as Array<T?>).copyInto(array)
                    transform(collector, array)
                }
            }
            // A new epoch per batch keeps marks from earlier batches from stopping the next drain.
            ++currentEpoch
        }
    }
}
