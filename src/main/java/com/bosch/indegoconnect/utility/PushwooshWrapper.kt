/*
 * Wraps Pushwoosh push registration and handling. registerForPushNotifications publishes the
 * resulting token to pushToken, which replays the latest value to new subscribers. While the app
 * is in the foreground, IndegoNotificationFactory raises a shared flag instead of showing a
 * notification; getNotificationStatus exposes that flag and clearNotificationStatus lowers it.
 * NotificationService opens an activity for a push message, and NotificationReceiver only logs
 * what it receives.
 */
package com.bosch.indegoconnect.utility

import android.app.ActivityManager
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bosch.indegoconnect.App
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.splash.SplashActivity
import com.pushwoosh.Pushwoosh
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage
import com.pushwoosh.notification.PushwooshNotificationFactory
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class PushwooshWrapper @Inject constructor() {

    /**
     * A BehaviorSubject keeps the last token, so subscribers to pushToken that arrive after
     * registration still receive it.
     */
    private val _pushToken = BehaviorSubject.create<String>()
    val pushToken = _pushToken.toFlowable(BackpressureStrategy.LATEST)!!

    companion object {
        /**
         * The flag lives in the companion so the nested factory, which holds no wrapper instance,
         * can write to it. Every wrapper reads the same stream, and nothing is emitted until the
         * first onNext.
         */
        private val mNotificationFlag: BehaviorSubject<Boolean> = BehaviorSubject.create()
    }

    fun clearNotificationStatus() {
        mNotificationFlag.onNext(false)
    }

    fun getNotificationStatus(): Flowable<Boolean> {
        return mNotificationFlag.toFlowable(BackpressureStrategy.LATEST)
    }

    fun registerForPushNotifications() {
        Pushwoosh.getInstance().registerForPushNotifications { result ->
            _pushToken.onNext(
                if (result.isSuccess) {
                    result.data?.token ?: ""
                } else ""
            )
        }
    }

    fun unregisterForPushNotifications() {
        Pushwoosh.getInstance().unregisterForPushNotifications()
    }


    // While the app is in the foreground no system notification is shown; the flag is raised instead.
    class IndegoNotificationFactory : PushwooshNotificationFactory() {
        private val isAppForeground: Boolean
            get() {
                // getMyMemoryState fills this info for the app's own process. Foreground and
                // visible importance both count as foreground.
                val myProcess = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(myProcess)
                return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                        myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
            }

        public override fun onGenerateNotification(pushMessage: PushMessage): Notification? {
            return if (isAppForeground) {
                mNotificationFlag.onNext(true)
                null
            } else {
                super.onGenerateNotification(pushMessage)
            }
        }
    }

    internal class NotificationService : NotificationServiceExtension() {
        override fun startActivityForPushMessage(message: PushMessage) {
            // MainActivity is chosen only when App's appLifecycleWatch reports foreground. A null
            // watch, or one reporting false, falls back to SplashActivity.
            val activityClass =
                if ((applicationContext as App?)?.appLifecycleWatch?.isForeground == true) {
                    MainActivity::class.java
                } else {
                    SplashActivity::class.java
                }
            // The flags reuse an existing instance of the target activity and clear the activities
            // above it. NEW_TASK allows starting from a non-activity context, and the message text
            // travels in the PUSH_RECEIVE_EVENT extra.
            applicationContext?.startActivity(
                Intent(applicationContext, activityClass)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(
                        "PUSH_RECEIVE_EVENT",
                        message.message
                    )
            )
        }
    }

    internal class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.d(context.toString())
            Timber.d(intent.toString())
        }
    }
}
