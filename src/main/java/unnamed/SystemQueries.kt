/*
 * Static helpers, callable from Java through JvmStatic, that read a cursor's notification URI and
 * the device's low-RAM flag.
 */
package unnamed

import android.app.ActivityManager
import android.database.Cursor
import android.net.Uri

object SystemQueries {
    @JvmStatic
    fun getNotificationUri(cursor: Cursor): Uri = cursor.notificationUri

    @JvmStatic
    fun isLowRamDevice(activityManager: ActivityManager): Boolean =
        activityManager.isLowRamDevice
}
