// Stand-in for the analytics service, which cannot be reached here: each screen view the app
// reports is written to the log as JSON instead of being sent.
package unnamed

import com.google.gson.Gson
import kotlin.reflect.KClass
import timber.log.Timber

class FirebaseAnalyticsWrapper(private val gson: Gson) {
    fun trackScreen(screenName: String, screenClass: KClass<*>) {
        Timber.i("screen_view %s", gson.toJson(mapOf("screen_name" to screenName, "screen_class" to screenClass.simpleName)))
    }
}
