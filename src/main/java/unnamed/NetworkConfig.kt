package unnamed

/**
 * NETWORK_LOGGING adds the logging interceptors. SERVER_CERTIFICATE_PIN holds the "sha256/..."
 * pins of the cloud API's certificates; none is known, so its hosts are not pinned.
 */
object NetworkConfig {
    const val NETWORK_LOGGING = false

    val SERVER_CERTIFICATE_PIN: Array<String> = arrayOf()
}
