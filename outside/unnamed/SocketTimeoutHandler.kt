/*
 * Ties an AsyncTimeout to one socket: when the timeout expires the socket is closed, which
 * unblocks any pending I/O on it, and timeout failures are reported as a SocketTimeoutException
 * that keeps any original cause.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/** Closes the socket when its timeout fires. */
internal class SocketTimeoutHandler(
    private val socket: Socket
) : AsyncTimeout() {

    override fun timedOut() {

        try {
            socket.close()
        } catch (e: Exception) {
            Platform.get().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only the AssertionError flagged by isAndroidGetsocknameError is logged and
            // swallowed; any other assertion failure propagates.
            if (!e.isAndroidGetsocknameError) throw e
            Platform.get().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }

    override fun newTimeoutException(cause: IOException?): IOException {
        val e = SocketTimeoutException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }
}
