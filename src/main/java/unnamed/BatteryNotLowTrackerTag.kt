/*
 * Log tag for the battery-not-low tracker, prefixed through WorkManager's Logger.
 */
package unnamed

import androidx.work.Logger

object BatteryNotLowTrackerTag {
    val tag: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}
