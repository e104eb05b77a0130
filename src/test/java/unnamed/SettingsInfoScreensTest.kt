/*
 * Robolectric tests that open each of the main screen's drawer entries through AppHost, wait for
 * what the screen loads in the background, check the views against the seeded server and mower
 * data, and leave with the back key. JUnit builds a new instance per test, so each test gets its
 * own host and crash list. catchCrashes routes RxJava errors into that list before the test, and
 * stop requires it empty afterwards.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.PubSupportResponseBody
import com.bosch.indegoconnect.api.models.RestAlmRuntime
import com.bosch.indegoconnect.api.models.RestRuntimeData
import com.bosch.indegoconnect.ui.about.AboutActivity
import com.bosch.indegoconnect.ui.faq.FAQActivity
import com.bosch.indegoconnect.ui.features.FeaturesActivity
import com.bosch.indegoconnect.ui.support.SupportActivity
import com.google.android.material.navigation.NavigationView
import io.reactivex.plugins.RxJavaPlugins
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppHost.Companion.idle
import unnamed.AppHost.Companion.waitFor

/** The screens of the main screen's drawer: support, about, FAQ and the features showcase. */
@RunWith(RobolectricTestRunner::class)
class SettingsInfoScreensTest {
    private val host = AppHost()
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun catchCrashes() = RxJavaPlugins.setErrorHandler { crashes.add(it) }

    @After
    fun stop() {
        try {
            // Comparing with an empty list makes a failure print every collected error, not just a
            // count.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // In finally, so RxJava's global error handler is restored and the host released even
            // when the check above fails.
            RxJavaPlugins.reset()
            host.close()
        }
    }

    /**
     * The view is looked up again on each call, so the text returned is its current content.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun supportShowsTheContactsAndTheDetails() {
        // The device's country, as the user's country is stored only when the app corrects it.
        host.server.api.support["us"] = PubSupportResponseBody("help@example.org", "+1 555 0100")
        // copy keeps every other field of the seeded status and replaces only the runtime; the
        // expected 10:05 below equals 605 minutes, which is operate 1000 less charge 395.
        host.mower.status = host.mower.status.copy(runtime = RestAlmRuntime(total = RestRuntimeData(charge = 395, operate = 1000)))
        val support = host.fromDrawer(R.id.nav_support)
        assertTrue(support is SupportActivity)
        // The block yields null until the mail text is filled, so the checks after it run only
        // once the contacts have been read.
        waitFor { support.text(R.id.mail_text).takeIf { it.isNotEmpty() } }
        assertEquals("+1 555 0100", support.text(R.id.phone_text))
        assertEquals(View.VISIBLE, support.findViewById<View>(R.id.mail_text).visibility)
        waitFor { support.text(R.id.user_name_text).takeIf { it == "Ann" } }
        waitFor { support.text(R.id.status_text).takeIf { it == support.getString(R.string.strength_good) } }
        assertEquals(AppInfo.versionName(), support.text(R.id.app_version_text))
        assertEquals(host.mower.serial, support.text(R.id.serial_text))
        assertTrue(support.text(R.id.mower_title_text).endsWith("Garden"))
        assertEquals("10:05", support.text(R.id.runtime_text))
        support.onBackPressed()
        assertTrue(support.isFinishing)
    }

    @Test
    fun supportOfACountryWhoseReadFailedIsReadAgain() {
        host.server.api.support["us"] = PubSupportResponseBody("help@example.org", "+1 555 0100")
        val main = host.mainScreen()
        // Reopens support from the same main screen's drawer on each call and returns the activity
        // that the drawer action starts.
        val support = {
            main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_support, 0)
            host.next(main)
        }
        val first = support()
        waitFor { first.text(R.id.mail_text).takeIf { it.isNotEmpty() } }
        // This first opening, under the default locale, must succeed before the locale is
        // switched, so the failures that follow come from the country and not from the setup.
        first.onBackPressed()
        // a device language without a region: the stand-in has no contacts for it, each read fails
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.ENGLISH)
        try {
            // Two rounds show that the failed read is not kept: each opening must read again and
            // fail again, raising a new dialog.
            repeat(2) {
                val screen = support()
                // Ends on either a showing dialog or a filled mail text; the next assert rules out
                // the second, so only the error dialog passes.
                waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: screen.text(R.id.mail_text).ifEmpty { null } }
                assertEquals("", screen.text(R.id.mail_text))
                // Without the dismiss, the first round's dialog would still be showing and would
                // end the second round's wait at once.
                ShadowDialog.getLatestDialog().dismiss()
                screen.onBackPressed()
            }
        } finally {
            // Locale's default is process-wide, so it is restored in finally to keep it out of
            // later tests.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aboutShowsTheVersionAndTheLicenses() {
        val about = host.fromDrawer(R.id.nav_about) as AboutActivity
        assertTrue(about.text(R.id.version_text).contains(AppInfo.versionName()))
        about.findViewById<View>(R.id.licenses_button).performClick()
        idle()
        assertEquals(about.getString(R.string.about_licenses_header), about.title)
        assertTrue(about.supportFragmentManager.findFragmentById(R.id.about_frame) is LicensesFragment)
        about.onSupportNavigateUp()
        idle()
        assertEquals(about.getString(R.string.about_activity_title), about.title)
        assertTrue(about.supportFragmentManager.findFragmentById(R.id.about_frame) is AboutFragment)
        // the back key does the same, then closes the screen
        about.findViewById<View>(R.id.licenses_button).performClick()
        idle()
        // The first back press pops only the licenses page; the second, on the about page,
        // finishes the activity.
        about.onBackPressed()
        idle()
        assertEquals(about.getString(R.string.about_activity_title), about.title)
        assertTrue(about.supportFragmentManager.findFragmentById(R.id.about_frame) is AboutFragment)
        about.onBackPressed()
        assertTrue(about.isFinishing)
    }

    @Test
    fun faqShowsThePageInTheDevicesLanguage() {
        val faq = host.fromDrawer(R.id.nav_faq)
        assertTrue(faq is FAQActivity)
        val page = shadowOf(faq.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The URL is the assertion message, so a mismatch shows which page was loaded.
        assertTrue(page, page.startsWith("https://www.diy-tools.example/gb/en/"))
        faq.onBackPressed()
        assertTrue(faq.isFinishing)
    }

    @Test
    fun featuresShowEachFeatureAndItsLink() {
        val features = host.fromDrawer(R.id.nav_features)
        assertTrue(features is FeaturesActivity)
        val list = features.findViewById<RecyclerView>(R.id.features_list)
        // The first feature has no link.
        assertEquals(View.INVISIBLE, features.findViewById<View>(R.id.learn_more_button).visibility)
        assertEquals(9, list.adapter!!.itemCount)
        // The view holder is null until the list has laid out position 2, hence the wait before
        // the click.
        waitFor { list.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        assertEquals(features.getString(R.string.feature_smartmowing_title, AppInfo.sessionId()), features.text(R.id.feature_title))
        features.findViewById<View>(R.id.learn_more_button).performClick()
        val link = shadowOf(features).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("press.example", link.data!!.host)
        features.onBackPressed()
        assertTrue(features.isFinishing)
    }
}
