package unnamed

import androidx.work.Logger as LogTagUtils

object ConstraintTrackerTags {

    private val TAG = "BrdcstRcvrCnstrntTrckr"

    /**
     * The public tag is the private name run through the shared prefix helper.
     */
    val tag = LogTagUtils.tagWithPrefix(TAG)
}
