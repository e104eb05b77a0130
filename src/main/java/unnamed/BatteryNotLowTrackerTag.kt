package unnamed

import androidx.work.Logger as LogTagUtils

object BatteryNotLowTrackerTag {
    /**
     * Built once with the shared prefix, so all these logs share this tag.
     */
    val tag: String = LogTagUtils.tagWithPrefix("BatteryNotLowTracker")
}
