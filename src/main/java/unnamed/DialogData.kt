/*
 * Dialog content: title, message and icon, defaulting to the app name, an empty message and an
 * error icon.
 */
package unnamed

import com.bosch.indegoconnect.R

data class DialogData(
    val title: String = AppInfo.appName(),
    val message: String = "",
    val icon: Int = R.drawable.ic_bosch_alert_error
)
