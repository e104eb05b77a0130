/*
 * Checks how ErrorHandling turns a ResponseWrapper's status and combined key into the text shown
 * to the user. It runs under Robolectric, so the real string resources and a shadowed
 * ConnectivityManager are available. Most texts are found by the full key, and keys with no text
 * fall back to a generic text that names the key. Some statuses choose their text before any key
 * lookup. A status of 0 is split by whether the device reports an active network.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.ResponseWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ErrorHandlingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    /**
     * Built from the default connectivity shadow. The offline case builds its own instance after
     * changing the shadow instead of reusing this one.
     */
    private val errorHandling = ErrorHandling(context, NetworkConnectivity(connectivityManager))

    /**
     * Only the resulting text is compared. The status and key go in as the wrapper's constructor
     * arguments.
     */
    private fun message(status: Int, key: String) = errorHandling.fromResponse(ResponseWrapper<Any>(status, key)).message

    @Test
    fun keysOfEndpointStatusAndMowerErrorPickTheirText() {
        assertEquals(context.getString(R.string.E_150_DOCK_ALREADY_DOCKED),
            message(500, ApiEndpoint.PUT_STATE.key() + ErrorCode.INTERNAL_SERVER_ERROR.key() + MowerErrorCode.DOCK_ALREADY_DOCKED.key()))
        assertEquals(context.getString(R.string.E_404_SN_CHECK), message(404, ApiEndpoint.POST_PAIR.key() + ErrorCode.NOT_FOUND.key()))
        // Some texts take the session id as a format argument, so the expected string is formatted
        // with the same value.
        assertEquals(context.getString(R.string.E_202_ALM_ALREADY_ASSIGNED, AppInfo.sessionId()),
            message(409, ApiEndpoint.PUT_SMART_ENABLED.key() + ErrorCode.CONFLICT.key()))
        assertEquals(context.getString(R.string.E_170_401_login_password),
            message(401, ApiEndpoint.DEL_USERS_USERID.key() + ErrorCode.UNAUTHORIZED.key()))
        // GET_WEATHER with CONFLICT has no text of its own, so the unsupported-error text is used,
        // with the whole key filled in as its argument.
        val unknown = ApiEndpoint.GET_WEATHER.key() + ErrorCode.CONFLICT.key()
        assertEquals(context.getString(R.string.E_UNSUPPORTED_ERROR_CODE, unknown), message(409, unknown))
    }

    @Test
    fun statusesDecideBeforeTheKey() {
        // The status decides here: PUT_STATE with 504 gets the support text, not a text looked up
        // for the endpoint.
        assertEquals(context.getString(R.string.E_504_SUPPORT_DISABLED, AppInfo.sessionId()),
            message(504, ApiEndpoint.PUT_STATE.key() + ErrorCode.GATEWAY_TIMEOUT.key()))
        // keyOf builds the status part from the bare number 429. The request-limit text wins over
        // anything tied to DEL_USERS_USERID.
        assertEquals(context.getString(R.string.E_429_REQUEST_LIMIT_REACHED),
            message(429, ApiEndpoint.DEL_USERS_USERID.key() + ErrorCode.keyOf(429)))
    }

    @Test
    fun signInErrorTextDecodesItsUnicodeEscapes() {
        // Each %u followed by four hex digits becomes that UTF-16 character, so %u00e9 becomes é
        // and %u4e2d becomes 中. The text around them is kept unchanged.
        assertEquals("Sign-in failed: \u00e9\u4e2d", "Sign-in failed: %u00e9%u4e2d".decodeUnicodeEscapes())
    }

    @Test
    fun noAnswerTellsWhetherTheDeviceHasANetwork() {
        assertEquals(context.getString(R.string.E_0_502_SDK_SPECIFIED), message(0, ApiEndpoint.GET_TERMS.key()))

        // Replaces the active network with a disconnected Wi-Fi one. After this, the same status 0
        // and key give the network-problems text instead of the one expected above.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        val offline = ErrorHandling(context, NetworkConnectivity(connectivityManager))
        assertEquals(context.getString(R.string.E_0_500_NETWORK_PROBLEMS),
            offline.fromResponse(ResponseWrapper<Any>(0, ApiEndpoint.GET_TERMS.key())).message)
    }
}
