package unnamed

import android.view.View

/**
 * Stores the owner as a view tag under report_drawn. This replaces any owner set before.
 */
public fun View.attachFullyDrawnReporter(fullyDrawnReporterOwner: FullyDrawnReporterOwner) {
  setTag(LifecycleViewIds.report_drawn, fullyDrawnReporterOwner)
}
