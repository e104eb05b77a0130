package unnamed

/**
 * The build's environment: a debug build logs, and only a stage build uses the stage hosts.
 */
object EnvironmentUtils {
    fun isDebug(): Boolean = true

    fun isStage(): Boolean = false
}
