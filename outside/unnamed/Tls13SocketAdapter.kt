/*
 * Configures TLS sockets through Android's SSLSockets API on Android 10 (Q) and later. The Factory
 * builds an adapter only when that platform check passes. configureTls turns on session tickets
 * and installs the ALPN protocol names in the socket parameters. getSelectedProtocol reads back
 * the negotiated application protocol.
 */
package unnamed

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * Socket adapter backed by [SSLSockets], available on Android 10 (API 29) and later.
 */
class Tls13SocketAdapter : SocketAdapter {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun isAvailable(): Boolean {
        return isAndroidVersionSupported()
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            // An empty string, which the socket API returns when no protocol was negotiated,
            // becomes null. A socket that throws UnsupportedOperationException also yields null.
            sslSocket.applicationProtocol?.takeIf { it != "" }
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)

            // The parameters are read, given the ALPN names and assigned back to the socket.
            val parameters = sslSocket.sslParameters
            val applicationProtocols = Platform.alpnProtocolNames(protocols)
                .toTypedArray()
            parameters.applicationProtocols = applicationProtocols
            sslSocket.sslParameters = parameters
        } catch (iae: IllegalArgumentException) {
            // An IllegalArgumentException from any step above reaches callers as an IOException.
            throw IOException("Android internal error", iae)
        }
    }

    companion object Factory {
        fun buildIfSupported(): SocketAdapter? {
            return if (isAndroidVersionSupported()) Tls13SocketAdapter() else null
        }

        fun isAndroidVersionSupported(): Boolean {
            return Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }
    }
}
