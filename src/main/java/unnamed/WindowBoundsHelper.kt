/*
 * Returns the activity's current window bounds from its WindowManager metrics.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect

object WindowBoundsHelper {
    fun getWindowBounds(activity: Activity): Rect =
        activity.windowManager.currentWindowMetrics.bounds
}
