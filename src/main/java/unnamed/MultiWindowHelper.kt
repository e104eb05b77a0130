package unnamed

import android.app.Activity

/**
 * Small helper to determine if an activity is running in multi-window mode.
 */
object MultiWindowHelper {
    /**
     * Activity.isInMultiWindowMode exists only from API level 24.
     */
    fun isInMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
