// Stand-in for the push-notification SDK's notification builder: the plain notification that the
// SDK shows for a push, in its own channel. PushService hands it each delivered message.
package com.pushwoosh.notification

import android.app.Notification
import android.content.Context

open class PushwooshNotificationFactory {
    var applicationContext: Context? = null

    open fun onGenerateNotification(pushMessage: PushMessage): Notification? =
        Notification.Builder(applicationContext, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentText(pushMessage.message)
            .build()

    companion object {
        const val CHANNEL = "push"
    }
}
