/*
 * Reaches Kotlin's internal IMPLEMENTATIONS, hence the suppressed visibility errors, to add a
 * suppressed exception other than the receiver itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.internal.IMPLEMENTATIONS

fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}
