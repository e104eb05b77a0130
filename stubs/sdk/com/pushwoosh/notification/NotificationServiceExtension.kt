// Stand-in for the push-notification SDK's hook that opens the app when a push is tapped.
// Nothing delivers pushes here; whoever hands a message to an extension sets applicationContext first.
package com.pushwoosh.notification

import android.content.Context

abstract class NotificationServiceExtension {
    var applicationContext: Context? = null

    abstract fun startActivityForPushMessage(message: PushMessage)
}
