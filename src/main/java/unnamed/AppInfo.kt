package unnamed

import java.util.UUID

/**
 * Texts about the app itself: its name, its version, and the id of this run that support asks
 * for.
 */
object AppInfo {
    private val sessionId = UUID.randomUUID().toString().substring(0, 8)

    @JvmStatic
    fun appName(): String = "Mower"

    @JvmStatic
    fun versionName(): String = "4.0.4"

    @JvmStatic
    fun sessionId(): String = sessionId
}
