// Stand-in for the push-notification SDK's hook that opens the app when a push is tapped.
// PushService hands it the tapped message after setting applicationContext.
package com.pushwoosh.notification

import android.content.Context

abstract class NotificationServiceExtension {
    var applicationContext: Context? = null

    abstract fun startActivityForPushMessage(message: PushMessage)
}
