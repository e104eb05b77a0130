// Stand-in for the analytics service's event logger, which cannot be reached here: each event the
// app reports is written to the log instead of being sent.
package unnamed

import timber.log.Timber

class Analytics private constructor() {
    fun logEvent(event: Int) {
        Timber.i("event %d", event)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
