/*
 * Drives the app through AppHost against a stub server. Each test sets the server's users and
 * document versions, launches or resumes screens, and checks which activity follows and what it
 * shows. host.next is given the current activity and returns the one the app moves to. waitFor
 * wraps checks whose view or dialog may not exist yet.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.login.LoginActivity
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.splash.SplashActivity
import com.pushwoosh.PushService
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import unnamed.AppHost.Companion.waitFor

/** The way in: the auto-login at launch, the sign-in, the legal documents and their acceptance, a push opening the app. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppHost, which stop
     * closes.
     */
    private val host = AppHost()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = host.close()

    @Test
    fun signInWithAPushRegistersTheDeviceAndOpensTheAlerts() {
        // Language and country start unlike the device's, so the final asserts show the sign-in
        // replaced them.
        host.user.language = "de"
        host.user.country = null
        val login = host.next(push())
        login.findViewById<View>(R.id.login_button).performClick()
        host.signIn(login)
        val main = host.next(login)
        assertTrue(main is MainActivity)
        assertEquals(context.getString(R.string.alerts), main.findViewById<Toolbar>(R.id.toolbar).title)
        val device = host.user.device!!
        // The registered device must carry exactly these values, even though a push, not a launch,
        // started this sign-in.
        assertEquals(listOf("3", "2", "Android"), listOf(device.acceptTcId, device.acceptDpnId, device.osType))
        assertFalse(device.device.isNullOrEmpty())
        // the account takes the device's language and country
        assertEquals(Locale.getDefault().language, host.user.language)
        assertEquals(Locale.getDefault().country, host.user.country)
    }

    @Test
    fun autoLoginRefreshesTheTokenAndAPushOpensTheAlerts() {
        host.mainScreen()
        // The token read before the push is compared at the end: auto-login must have replaced it.
        // The device cleared below must be registered again.
        val token = storedSession().accessToken
        host.user.device = null
        val main = host.next(push())
        assertTrue(main is MainActivity)
        assertEquals(context.getString(R.string.alerts), main.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(host.user.device != null)
        assertNotEquals(token, storedSession().accessToken)
    }

    @Test
    fun autoLoginAsksForTheChangedDataPolicyOnly() {
        host.mainScreen()
        // Only the data policy version moves, so the login screen must hide the terms part and
        // show just the data consent.
        host.server.api.dpnVersion = "3"
        val login = host.next(host.launch())
        assertTrue(login is LoginActivity)
        assertEquals(View.GONE, login.findViewById<View>(R.id.legal_acceptance_terms_conditions_layout).visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.legal_acceptance_data_consent_layout).visibility)
    }

    @Test
    fun autoLoginOfADeletedAccountShowsTheErrorAndTheLoginScreen() {
        host.mainScreen()
        // With every server user removed, auto-login must end on the login screen with an error
        // dialog showing.
        host.server.api.users.clear()
        val login = host.next(host.launch())
        assertTrue(login is LoginActivity)
        assertTrue(waitFor { ShadowDialog.getLatestDialog() }.isShowing)
    }

    @Test
    fun mainScreenSendsAnEndedSessionToTheLogin() {
        host.mainScreen()
        host.server.api.users.clear()
        // the main screen opened again, as a push does while the app is in the foreground: its status read is refused
        val main = host.build(MainActivity::class.java, Intent(context, MainActivity::class.java))
        // the first main screen's own state read may be refused too and start the login first
        waitFor { main.isFinishing.takeIf { it } }
        // The waitFor above ends only once isFinishing is true, because takeIf gives null for
        // false. The next started activity must then be the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun signInWorksWhenTheSignInServiceWasUnreachableAtLaunch() {
        // The port is kept so that a listener, and later a new stub server, can take the closed
        // server's place at the same address.
        val port = URI(host.server.baseUrl).port
        host.server.close()
        // at launch the service's address drops the connection, so the sign-in configuration cannot be read
        val splash = ServerSocket(port, 0, InetAddress.getByName("127.0.0.1")).use { down ->
            down.soTimeout = 60_000
            // accept waits for the app's first connection and closes it at once. soTimeout makes
            // accept throw after 60 seconds if the app never connects, and use closes the listener
            // afterwards.
            host.launch().also { down.accept().close() }
        }
        // The new server shares host.server.api, so users and versions stay as set. leave runs
        // inside use, before this server closes.
        StubServer(host.server.api, port).use {
            val login = host.next(splash)
            login.findViewById<View>(R.id.login_button).performClick()
            host.signIn(login)
            assertTrue(host.next(login) is MainActivity)
            host.leave()
        }
    }

    @Test
    fun refusedSignInShowsTheErrorAndLetsTheUserTryAgain() {
        host.server.api.users.clear()
        val login = host.next(host.launch())
        val button = login.findViewById<View>(R.id.login_button)
        button.performClick()
        // The button must be disabled while sign-in runs and enabled again after the refusal, so
        // the user can retry.
        assertFalse(button.isEnabled)
        host.signIn(login)
        assertTrue(waitFor { ShadowDialog.getLatestDialog() }.isShowing)
        assertTrue(button.isEnabled)
    }

    @Test
    fun newTermsAreReadAndAcceptedBeforeTheMainScreen() {
        // Both versions are raised, so acceptance must cover the terms and the data policy.
        host.server.api.termsVersion = "4"
        host.server.api.dpnVersion = "3"
        val login = host.next(host.launch())
        login.findViewById<View>(R.id.login_button).performClick()
        host.signIn(login)
        val accept = waitFor { login.findViewById<View>(R.id.accept_button) }
        // accept stays disabled until both boxes are ticked; ticking the terms box alone is
        // checked to leave it disabled.
        assertFalse(accept.isEnabled)
        login.findViewById<View>(R.id.terms_text).performClick()
        assertEquals(LegalUrls.eulaUrl("en"), browsed(login))
        login.findViewById<View>(R.id.data_policy_button).performClick()
        assertEquals(LegalUrls.privacyUrl("en"), browsed(login))
        login.findViewById<View>(R.id.terms_check_box).performClick()
        assertFalse(accept.isEnabled)
        login.findViewById<View>(R.id.dpn_check_box).performClick()
        assertTrue(accept.isEnabled)
        accept.performClick()
        assertTrue(host.next(login) is MainActivity)
        assertEquals(listOf("4", "3"), listOf(host.user.acceptedTerms, host.user.acceptedDpn))
    }

    @Test
    fun legalLinksOfTheLoginScreenOpenTheWebPages() {
        val login = host.next(host.launch())
        login.findViewById<View>(R.id.privacy_link).performClick()
        assertEquals(LegalUrls.privacyUrl("en"), browsed(login))
        login.findViewById<View>(R.id.terms_link).performClick()
        assertEquals(LegalUrls.eulaUrl("en"), browsed(login))
        login.findViewById<View>(R.id.imprint_link).performClick()
        assertEquals(LegalUrls.imprintUrl("en"), browsed(login))
    }

    @Test
    fun legalLinksOfTheLoginScreenOpenTheBundledPagesOffline() {
        // A null active network makes the app treat itself as offline, so the terms link must load
        // the bundled English page in a web view.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val login = host.next(host.launch())
        login.findViewById<View>(R.id.terms_link).performClick()
        val page = waitFor { login.findViewById<WebView>(R.id.web_view) }
        assertEquals("file:///android_asset/html/terms_conditions/eula_en.html", shadowOf(page).lastLoadedUrl)
    }

    /** A push while the app is in the background: its notification, and the tap on it, which starts the splash. */
    private fun push(): Activity {
        // leave comes first so the push is handled in the background. The notification must exist
        // before PushService.open taps it.
        host.leave()
        assertNotNull(host.push("Mowing done"))
        PushService.open(context, "Mowing done")
        return host.next().also { assertTrue(it is SplashActivity) }
    }
}
