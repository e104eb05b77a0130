// Stand-in for the push-notification SDK's service, which receives pushes through Firebase messaging
// (not available here), and for the tap on the notification it shows. A run plays the push server by
// calling PushService.deliver(context, text): the message goes to the notification factory that the
// manifest names (meta-data com.pushwoosh.notification_factory), and the notification it builds, if
// any, is posted. PushService.open(context, text) is the user's tap on that notification: the message
// goes to the extension that the manifest names (meta-data com.pushwoosh.notification_service_extension).
package com.pushwoosh

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage
import com.pushwoosh.notification.PushwooshNotificationFactory

object PushService {
    private var posted = 0

    fun deliver(context: Context, text: String): Notification? {
        val factory = create<PushwooshNotificationFactory>(context, "com.pushwoosh.notification_factory")
        factory.applicationContext = context.applicationContext
        return factory.onGenerateNotification(PushMessage(text))?.also {
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(NotificationChannel(PushwooshNotificationFactory.CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT))
            manager.notify(++posted, it)
        }
    }

    fun open(context: Context, text: String) {
        val extension = create<NotificationServiceExtension>(context, "com.pushwoosh.notification_service_extension")
        extension.applicationContext = context.applicationContext
        extension.startActivityForPushMessage(PushMessage(text))
    }

    /** The class that the manifest's meta-data [key] names. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> create(context: Context, key: String): T {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        return Class.forName(metaData.getString(key)!!).getDeclaredConstructor().newInstance() as T
    }
}
