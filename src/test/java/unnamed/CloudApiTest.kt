/*
 * Exercises the app's network classes directly, with no screens. Before each test it points the
 * app at StubServer, signs in through LoginManager by exchanging the code from the redirect for
 * tokens, and then assembles the OkHttp client and Retrofit API from NetworkModule and
 * InterceptorModule. The tests send withEndpoint-tagged calls and check the responses, data
 * written and then read back, and the composite error codes that ErrorHandling turns into
 * messages. call() runs each request on the IO scheduler, and await() drives the main looper until
 * a result or an error arrives. After each test the server is closed and the properties are
 * cleared.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import com.auth0.android.jwt.JWT
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmCalendarUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmMapResponseBody
import com.bosch.indegoconnect.api.models.AlmStateRequestBody
import com.bosch.indegoconnect.api.models.AlmStateRequestBody.StateEnum
import com.bosch.indegoconnect.api.models.DeviceDetails
import com.bosch.indegoconnect.api.models.RestCalendarDay
import com.bosch.indegoconnect.api.models.RestCalendarEntry
import com.bosch.indegoconnect.api.models.RestCalendarSlot
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Mower
import stubs.StubServer
import stubs.User

/**
 * The app's network layer (LoginManager, the OkHttp client and Retrofit service NetworkModule
 * builds, withEndpoint, ErrorHandling) against the stand-in server for the cloud API and the
 * sign-in service.
 */
@RunWith(RobolectricTestRunner::class)
class CloudApiTest {
    private val server = StubServer()
    /**
     * The idp is set here because the first test compares it with the token's idp claim.
     */
    private val user = server.api.add(User("user-1", "ann@example.org").apply { idp = "idp.example" })
    /**
     * The seeded battery level of 87 is what readsTheMowerStatus expects as the charge.
     */
    private val mower = server.api.add(Mower("123456789", user.id).apply { battery = 87 })
    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesWrapper(context)
    private lateinit var loginManager: LoginManager
    private lateinit var api: IndegoApiService

    @Before
    fun signIn() {
        // These properties point the app at this server's base URL and issuer.
        System.setProperty("api.baseUrl", server.baseUrl)
        System.setProperty("auth.issuer", server.issuer)
        // AppAuth needs an installed browser before it can build a sign-in intent.
        AppHost.installBrowser()
        val network = NetworkModule()
        loginManager = LoginManager(preferences, network.provideAuthorizationService(context))
        // Takes the first intent the flow emits. It carries the serialized request and the browser
        // intent as extras.
        val signInIntent = await(loginManager.getSignInIntentFlow().firstOrError())
        val request = AuthorizationRequest.jsonDeserialize(signInIntent.getStringExtra("authRequest")!!)
        // The browser's part: open the authorize URL and hand the redirect back.
        val browser = URL(signInIntent.getParcelableExtra<Intent>("authIntent")!!.data.toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header holds the redirect URI itself,
        // carrying the authorization code.
        browser.instanceFollowRedirects = false
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(browser.getHeaderField("Location"))).build()
        // The response's status code from the token exchange has to be 200.
        assertEquals(200, await(loginManager.createTokenExchangeSingle(response)).statusCode)

        val interceptors = InterceptorModule()
        // Network interceptors that add the user agent and the bearer token taken from
        // loginManager.
        val networkInterceptors = interceptors.provideInterceptors(interceptors.provideUserAgentInterceptor(),
            interceptors.provideBearerTokenInterceptor(loginManager))
        // The empty list is the other interceptor list. The authenticator runs on the IO
        // scheduler.
        val client = network.provideOkHttpClient(context, emptyList(), networkInterceptors,
            network.provideAuthenticator(loginManager, Schedulers.io()))
        // Retrofit is built with Gson and a converter that yields null for empty bodies.
        api = network.provideIndegoApi(network.provideStandardRetrofit(client, network.provideGson(),
            network.provideNullOnEmptyConverterFactory()))
    }

    @After
    fun stop() {
        server.close()
        System.clearProperty("api.baseUrl")
        System.clearProperty("auth.issuer")
    }

    @Test
    fun signInExchangesTheCodeAndTheBearerReachesTheApi() {
        assertTrue(loginManager.isAuthorized())
        // the access token is a JWT with the claim the app reads
        assertEquals(user.idp, JWT(loginManager.getAccessToken()!!).getClaim("idp").asString())

        // The call sends the accepted terms and DPN ids. map { it!! } turns the nullable body type
        // into a non-null one for call().
        val answer = call(api.authenticate(DeviceDetails(acceptTcId = "tc-3", acceptDpnId = "dpn-2"),
            ApiEndpoint.PUT_ACTIVE_DEVICE.path()).map { it!! })
        assertEquals(200, answer.code())
        assertEquals(user.id, answer.body()!!.userId)
        assertEquals(mower.serial, answer.body()!!.almSn)
    }

    @Test
    fun readsTheMowerStatus() {
        val status = call(api.getStatus(ApiEndpoint.GET_STATE.path(mower.serial), true, null, 30, null)
            .withEndpoint(ApiEndpoint.GET_STATE.key()))
        // A seeded mower with no command given reports the docked state code.
        assertEquals(DeviceStatus.IN_DOCK_DOCKED.code, status.responseObject!!.state)
        assertEquals(87, status.responseObject!!.charge)
    }

    @Test
    fun writesThenReadsWhatWasWritten() {
        mower.map = AlmMapResponseBody(svg = "<svg/>")
        mower.pin = "1234"
        // One enabled slot from 9:30 to 12:00, placed in day 2 of calendar 1, which is also the
        // selected calendar.
        val slot = RestCalendarSlot(isEn = true, stHr = 9, stMin = 30, enHr = 12, enMin = 0)
        val calendar = AlmCalendarUpdateRequestBody(listOf(RestCalendarEntry(1, mutableListOf(RestCalendarDay(2, mutableListOf(slot))))), 1)
        assertTrue(call(api.updateCalendar(calendar, ApiEndpoint.PUT_CALENDAR.path(mower.serial))
            .withEndpoint(ApiEndpoint.PUT_CALENDAR.key())).wasSuccessful())
        val stored = call(api.getCalendar(ApiEndpoint.GET_CALENDAR.path(mower.serial))
            .withEndpoint(ApiEndpoint.GET_CALENDAR.key())).responseObject!!
        assertEquals(1, stored.selCal)
        // The slot read back has to equal the one written, field by field.
        assertEquals(slot, stored.cals!![0]!!.days!![0].slots!![0])

        assertTrue(call(api.updateState(AlmStateRequestBody(StateEnum.MOW), ApiEndpoint.PUT_STATE.path(mower.serial))
            .withEndpoint(ApiEndpoint.PUT_STATE.key())).wasSuccessful())
        // After the MOW command, the status read reports the mowing code.
        assertEquals(DeviceStatus.IN_LAWN_MOWING.code, call(api.getStatus(ApiEndpoint.GET_STATE.path(mower.serial), null, null, null, null)
            .withEndpoint(ApiEndpoint.GET_STATE.key())).responseObject!!.state)
    }

    @Test
    fun errorsEndInTheKeysErrorHandlingReads() {
        val weather = call(api.getWeather(ApiEndpoint.GET_WEATHER.path(mower.serial))
            .withEndpoint(ApiEndpoint.GET_WEATHER.key()))
        // The error code is the endpoint key followed by the error key. For the weather call that
        // is GET_WEATHER's key followed by CONFLICT's.
        assertEquals(ApiEndpoint.GET_WEATHER.key() + ErrorCode.CONFLICT.key(), weather.errorCode)
        val nextCut = call(api.getNextCut(ApiEndpoint.GET_NEXT_CUTTING.path(mower.serial), false)
            .withEndpoint(ApiEndpoint.GET_NEXT_CUTTING.key()))
        assertEquals(ApiEndpoint.GET_NEXT_CUTTING.key() + ErrorCode.NO_CONTENT.key(), nextCut.errorCode)

        val dock = call(api.updateState(AlmStateRequestBody(StateEnum.RETURNTODOCK), ApiEndpoint.PUT_STATE.path(mower.serial))
            .withEndpoint(ApiEndpoint.PUT_STATE.key()))
        // A dock command to a mower that is already docked gives three keys: the endpoint, the
        // HTTP error and the mower error.
        assertEquals(ApiEndpoint.PUT_STATE.key() + ErrorCode.INTERNAL_SERVER_ERROR.key() + MowerErrorCode.DOCK_ALREADY_DOCKED.key(),
            dock.errorCode)
        val errorHandling = ErrorHandling(context, NetworkConnectivity(context.getSystemService(ConnectivityManager::class.java)))
        // ErrorHandling maps that composite code to its string resource.
        assertEquals(context.getString(R.string.E_150_DOCK_ALREADY_DOCKED), errorHandling.fromResponse(dock).message)
    }

    /** A call of the app's network layer off the main thread, as the app makes it. */
    private fun <T : Any> call(single: Single<T>): T = await(single.subscribeOn(Schedulers.io()))

    /** AppAuth answers on the main looper: run it until the answer is in. */
    private fun <T : Any> await(single: Single<T>): T {
        var result: T? = null
        var error: Throwable? = null
        // Whichever callback fires stores its value. Only one of the two is ever set.
        single.subscribe({ result = it }, { error = it })
        // An error is thrown inside waitFor, so the test fails with it. A null result keeps the
        // loop waiting, for up to waitFor's 60 seconds.
        return AppHost.waitFor { error?.let { throw it }; result }
    }
}
