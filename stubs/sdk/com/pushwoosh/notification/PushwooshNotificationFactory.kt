// Stand-in for the push-notification SDK's notification builder. It builds none: nothing delivers
// pushes here.
package com.pushwoosh.notification

import android.app.Notification

open class PushwooshNotificationFactory {
    open fun onGenerateNotification(pushMessage: PushMessage): Notification? = null
}
