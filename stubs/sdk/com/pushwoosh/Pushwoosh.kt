// Stand-in for the push-notification SDK's entry point, whose service (push delivery through Firebase) cannot run here.
// Registration answers at once with a token made on this device; PushService delivers pushes.
package com.pushwoosh

import java.util.UUID

class Pushwoosh private constructor() {
    private val token = UUID.randomUUID().toString()

    fun registerForPushNotifications(callback: (RegistrationResult) -> Unit) {
        callback(RegistrationResult(true, RegistrationData(token)))
    }

    fun unregisterForPushNotifications() {
    }

    companion object {
        private val instance = Pushwoosh()

        @JvmStatic
        fun getInstance(): Pushwoosh = instance
    }
}

class RegistrationResult(val isSuccess: Boolean, val data: RegistrationData?)

class RegistrationData(val token: String)
