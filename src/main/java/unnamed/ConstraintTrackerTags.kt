/*
 * Holds a logger tag built by prefixing a fixed short string.
 */
package unnamed

import androidx.work.Logger

object ConstraintTrackerTags {

    private val TAG = "BrdcstRcvrCnstrntTrckr"

    val tag = Logger.tagWithPrefix(TAG)
}
