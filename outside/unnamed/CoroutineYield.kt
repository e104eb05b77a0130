/*
 * Provides one suspend function that either returns Unit, so the caller carries on without
 * suspending, or returns COROUTINE_SUSPENDED, which tells the coroutine runtime that the
 * continuation will be resumed later instead of now.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspends the calling coroutine and hands its continuation back to its dispatcher.
 */
internal abstract class CoroutineYield {
    companion object {
        suspend fun yieldNow() = suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
            val context = cont.context
            IJ.e(context)
            cont.intercepted().run {
                // Returning Unit here finishes the call at once, with no suspension.
                if (this !is jr) Unit
                else {
                    if (d.F0(context)) {
                        m(context, Unit)
                        COROUTINE_SUSPENDED
                    } else {
                        val event = Ht0()
                        // The context is combined with a fresh Ht0 before calling m, and that
                        // object's b flag, read afterwards, decides which result comes back.
                        m(context + event, Unit)
                        if (event.b) {
                            if (kr.d(this)) COROUTINE_SUSPENDED else Unit
                        } else COROUTINE_SUSPENDED
                    }
                }
            }
        }
    }
}
