/*
 * Delegates its interface to an underlying future and registers a lambda with job: null requires
 * that future done, a CancellationException cancels it, other throwables pass on their cause, if
 * any.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class ForwardingListenableFuture<T>(
    val job: yJ,
    private val underlying: rb0<T> = rb0.t()
) : YM<T> by underlying {

    init {
        job.L {
            when (it) {
                null -> {
                    require(underlying.isDone)
                }
                is CancellationException -> underlying.cancel(true)
                else -> {
                    underlying.q(it.cause ?: it)
                }
            }
        }
    }

    fun setResult(result: T) {
        underlying.p(result)
    }
}
