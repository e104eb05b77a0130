/*
 * Drives the account screens end to end through AppHost. Each test signs the seeded user in,
 * reaches a screen from the main screen's drawer or buttons, acts on its views and preferences,
 * and then checks both the UI and the records StubServer keeps. The private helpers do three
 * things: they reach the settings fragment's preferences by key, open the delete-account page, and
 * collect the address each legal document page has loaded. Every wait goes through waitFor, which
 * idles the main looper until a value appears, so the checks run after the app's asynchronous
 * answers have arrived.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.viewpager2.widget.ViewPager2
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.login.LoginActivity
import com.bosch.indegoconnect.ui.privacypolicy.PrivacyPolicyActivity
import com.bosch.indegoconnect.ui.privacypolicy.PrivacyPolicyInfoFragment
import com.bosch.indegoconnect.ui.usersettings.UserSettingsActivity
import com.bosch.indegoconnect.ui.usersettings.UserSettingsFragment
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppHost.Companion.waitFor

/** The account: its settings screen, the legal documents from the settings and the main screen, logging out. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, seeded user and
     * mower.
     */
    private val host = AppHost()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Destroys the screens this test started, stops the server and clears the system properties,
     * so nothing carries into the next test.
     */
    @After
    fun stop() = host.close()

    @Test
    fun showsAndChangesTheAccount() {
        val settings = settings()
        val name = settings.preference<EditTextPreference>(R.string.settings_name)
        val language = settings.preference<ListPreference>(R.string.settings_app_language)
        // waitFor returns once the name summary is non-null. The email and language reads below
        // take their values directly and rely on the account having loaded by then.
        assertEquals("Ann", waitFor { name.summary })
        assertEquals(host.user.email, settings.preference<Preference>(R.string.settings_email).summary)
        assertEquals(context.getString(R.string.country_gb), language.summary)

        // the name dialog hands its text to the listener: 1 to 20 letters
        assertFalse(name.callChangeListener(""))
        assertTrue(name.callChangeListener("Bob"))
        // Without takeIf, waitFor would return the old name at once. The check holds it until the
        // summary has actually changed.
        assertEquals("Bob", waitFor { name.summary.takeIf { it == "Bob" } })
        // The new name has to reach the server's user record as well as the preference summary.
        assertEquals("Bob", host.user.displayName)

        // The listener is given the displayed country name. The server's user record then holds
        // the matching code.
        assertTrue(language.callChangeListener(context.getString(R.string.country_de)))
        // The loop waits until the summary is no longer the initial country name.
        assertEquals(context.getString(R.string.country_de), waitFor { language.summary.takeIf { it != context.getString(R.string.country_gb) } })
        assertEquals("DE", host.user.country)
    }

    @Test
    fun emailPasswordAndTheSnackbarOpenTheAccountPagesAndTheEmailApp() {
        val settings = settings()
        // Both rows open the same profile page. browsed() takes the next started intent each time,
        // so the second check reads the intent from the second click.
        settings.preference<Preference>(R.string.settings_email).performClick()
        assertEquals(LegalUrls.myProfileUrl(), browsed(settings))
        settings.preference<Preference>(R.string.settings_update_password).performClick()
        assertEquals(LegalUrls.myProfileUrl(), browsed(settings))

        // The snackbar shows up some time after the screen opens, so its text view is waited for.
        val message = waitFor { settings.findViewById<TextView>(R.id.snackbar_text) }
        assertEquals(context.getString(R.string.menu_pro_account_title), message.text.toString())
        // readable on the background the screen gives it
        assertNotEquals(context.getColor(R.color.background) and 0xFFFFFF, message.currentTextColor and 0xFFFFFF)
        settings.findViewById<View>(R.id.snackbar_action).performClick()
        // The email category is checked on the intent's selector, not on the intent's own
        // categories.
        val email = shadowOf(settings).nextStartedActivity
        assertTrue(email.selector!!.hasCategory(Intent.CATEGORY_APP_EMAIL))
    }

    @Test
    fun emailCannotBeChangedForAnAccountOfAnotherProvider() {
        // The idp is set before the screen opens, so the email row is built already disabled.
        host.user.idp = "facebook.com"
        assertFalse(settings().preference<Preference>(R.string.settings_email).isEnabled)
    }

    @Test
    fun deletesTheAccountAndItsStoredSession() {
        val settings = settings()
        deleteButton(settings).performClick()
        assertTrue(host.next(settings) is LoginActivity)
        // Deletion also removes the user from the server's user map.
        assertFalse(host.user.id in host.server.api.users)
        // the next launch goes straight to the login screen, with no failed sign-in on the way
        waitFor { storedSession().takeIf { it.accessToken == null } }
        assertTrue(host.next(host.launch()) is LoginActivity)
        // A null latest dialog means no error dialog appeared during the relaunch.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aDeletionThatFailsKeepsTheStoredSession() {
        val settings = settings()
        val delete = deleteButton(settings)
        // The token is read before the server stops, so the check below compares against the
        // session as it stood before the failed delete.
        val token = storedSession().accessToken
        // With the server closed, the delete request fails.
        host.server.close()
        delete.performClick()
        // The failure is shown in a dialog. The button stays enabled, and the stored token is
        // unchanged.
        assertTrue(waitFor { ShadowDialog.getLatestDialog() }.isShowing)
        assertTrue(delete.isEnabled)
        assertEquals(token, storedSession().accessToken)
    }

    @Test
    fun legalMenuOfTheSettingsOpensTheTerms() {
        val settings = settings()
        // The toolbar is captured first because its menu is checked on both pages.
        val toolbar = settings.findViewById<Toolbar>(R.id.toolbar)
        // the item goes with the settings page's view: not on the delete page, back with the settings page
        deleteButton(settings)
        assertNull(toolbar.menu.findItem(R.id.action_legal_link))
        settings.onBackPressed()
        // Idling lets the menu be rebuilt before the item is triggered.
        AppHost.idle()
        toolbar.menu.performIdentifierAction(R.id.action_legal_link, 0)
        val legal = host.next(settings)
        assertTrue(legal is PrivacyPolicyActivity)
        // The takeIf holds waitFor until the pager reaches page 2, the page that shows the terms.
        assertEquals(2, waitFor { legal.findViewById<ViewPager2>(R.id.view_pager).currentItem.takeIf { it == 2 } })
        // The seeded user's language is en, so page 2 loads the English EULA address.
        assertEquals(LegalUrls.eulaUrl("en"), shownPages(legal)[2])
    }

    @Test
    fun privacyButtonOfTheMainScreenOpensTheLegalDocuments() {
        val main = host.mainScreen()
        main.findViewById<View>(R.id.privacy_button).performClick()
        // The privacy button opens a dialog. Its policy button is what starts the legal screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.privacy_policy_button).performClick()
        val legal = host.next(main)
        assertTrue(legal is PrivacyPolicyActivity)
        // Opened this way, the legal screen starts at page 0, the imprint.
        assertEquals(0, legal.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(LegalUrls.imprintUrl("en"), shownPages(legal)[0])
        legal.onBackPressed()
        assertTrue(legal.isFinishing)
    }

    @Test
    fun logOutEndsTheSessionInTheBrowserAndAtTheSignInService() {
        val main = host.mainScreen()
        // Signing in leaves exactly one server session, and it belongs to the seeded user.
        assertEquals(listOf(host.user.id), host.server.sessions.values.toList())
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_logout, 0)
        assertTrue(main.isFinishing)
        // the end-session request, with the id token hint, opens in the browser over the login screen
        val endSession = host.browse(waitFor { shadowOf(main).nextStartedActivity })
        // browse follows the end-session address and starts the activity the redirect leads to.
        // Its OK result, together with the empty session map, shows the session ended on both
        // sides.
        assertEquals(Activity.RESULT_OK, shadowOf(endSession).resultCode)
        assertEquals(emptyMap<String, String>(), host.server.sessions)
        assertTrue(host.next(main) is LoginActivity)
        // the stored session loses its tokens, so the next launch asks to sign in
        waitFor { storedSession().takeIf { it.accessToken == null } }
        assertTrue(host.next(host.launch()) is LoginActivity)
    }

    /**
     * Signs in and taps the user-settings drawer item. The cast fails the test if any other screen
     * opens.
     */
    private fun settings() = host.fromDrawer(R.id.nav_user_settings) as UserSettingsActivity

    private fun deleteButton(settings: UserSettingsActivity): View {
        settings.preference<Preference>(R.string.settings_delete_account).performClick()
        // The delete page appears asynchronously, so the button is waited for.
        return waitFor { settings.findViewById<View>(R.id.delete_button) }
    }

    /**
     * Reads the settings fragment through the framework fragment manager. The !! fails the test if
     * no preference has the key's string.
     */
    private fun <T : Preference> UserSettingsActivity.preference(key: Int): T =
        (fragmentManager.findFragmentById(R.id.user_settings_frame) as UserSettingsFragment).findPreference(getString(key))!!

    /** The addresses the legal documents screen has loaded, by page. */
    private fun shownPages(legal: Activity): Map<Int, String> = waitFor {
        // The map is keyed by each page's privacy_index argument. waitFor keeps looping until all
        // four pages exist and have loaded an address.
        legal.supportFragments().filterIsInstance<PrivacyPolicyInfoFragment>()
            .associate { it.requireArguments().getInt("privacy_index") to shadowOf(it.binding.webView).lastLoadedUrl }
            .takeIf { it.size == 4 }
    }

    /**
     * Adds each top-level fragment's children, so fragments one level down are found too. Deeper
     * levels are not searched.
     */
    private fun Activity.supportFragments() = (this as FragmentActivity).supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }
}
