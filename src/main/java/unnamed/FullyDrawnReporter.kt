/*
 * Ties a view to a reporter owner through a view tag, and fires one report once a lock-guarded
 * pending count reaches zero. The executor-facing runnable calls reportIfReady, which reports and
 * then runs every queued callback, clearing the list and marking the reporter disposed so later
 * checks do nothing.
 */
package unnamed

import android.view.View
import androidx.activity.FullyDrawnReporterOwner
import java.util.concurrent.Executor

public fun View.attachFullyDrawnReporter(fullyDrawnReporterOwner: FullyDrawnReporterOwner) {
  setTag(LifecycleViewIds.report_drawn, fullyDrawnReporterOwner)
}

/**
 * Calls [reportFullyDrawn] once nothing is pending any more and then runs the queued callbacks.
 */
class FullyDrawnReporter(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit
) {
    private val lock = Any()
    private var pendingCount = 0
    private var callbackScheduled = false
    private val callbacks = mutableListOf<() -> Unit>()
    private var disposed = false

    internal val isDisposed
        get() = synchronized(lock) {
            disposed
        }

    private val checkRunnable = Runnable {
        reportIfReady()
    }

    private fun reportIfReady() {
        synchronized(lock) {
            callbackScheduled = false
            if (pendingCount == 0 && !disposed) {
                reportFullyDrawn()
                fireCallbacks()
            }
        }
    }

    private fun fireCallbacks() {
        synchronized(lock) {
            // Set before the callbacks run: a callback that re-enters reportIfReady on this thread
            // holds the same reentrant lock and sees disposed, so no second report fires.
            disposed = true
            callbacks.forEach {
                it.invoke()
            }
            callbacks.clear()
        }
    }
}
