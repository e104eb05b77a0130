// Stand-in for the push-notification SDK's message type: only the text the app reads.
package com.pushwoosh.notification

class PushMessage(val message: String?)
