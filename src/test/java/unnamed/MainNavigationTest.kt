/*
 * Robolectric tests that drive the main screen around its navigation: the drawer's items, the
 * accessories screen reached from the drawer, the privacy sheet reached from the PIN setup
 * toolbar, foreground pushes and an intent extra that picks the first fragment. Each test sets up
 * data on the host's server or mower before the screen opens, then acts through the drawer menu,
 * the grid and the toolbar. It checks results through Robolectric shadows, toolbar titles and view
 * texts. The helpers imported from MainScreenTest find views by label, wait for the first status
 * read and read the next started activity; AppHost.waitFor retries its block until it yields a
 * non-null value.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.RestAccessory
import com.bosch.indegoconnect.api.models.RestPurchaseLink
import com.bosch.indegoconnect.ui.about.AboutActivity
import com.bosch.indegoconnect.ui.faq.FAQActivity
import com.bosch.indegoconnect.ui.features.FeaturesActivity
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.privacypolicy.PrivacyPolicyActivity
import com.bosch.indegoconnect.ui.support.SupportActivity
import com.bosch.indegoconnect.ui.usersettings.UserSettingsActivity
import com.google.android.material.navigation.NavigationView
import com.pushwoosh.PushService
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppHost.Companion.waitFor
import unnamed.MainScreenTest.Companion.click
import unnamed.MainScreenTest.Companion.started
import unnamed.MainScreenTest.Companion.status
import unnamed.MainScreenTest.Companion.texts
import unnamed.MainScreenTest.Companion.toolbar
import unnamed.MainScreenTest.Companion.up

/** Around the main screen: the drawer and its accessories screen, the toolbar's privacy button, pushes, back and up. */
@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own host and no
     * server or mower state carries over.
     */
    private val host = AppHost()

    /**
     * Runs after every test, whether it passes or fails, so the host is always closed.
     */
    @After
    fun stop() = host.close()

    @Test
    fun drawerItemsOpenTheirScreensAndUpGoesBack() {
        val main = host.mainScreen()
        val drawer = main.findViewById<NavigationView>(R.id.navigation_view)
        val picture = drawer.getHeaderView(0).findViewById<ImageView>(R.id.menu_mower_image)
        // The header image is identified by the drawable resource it was created from, which
        // Robolectric's drawable shadow records.
        assertEquals(R.drawable.indego_m, shadowOf(picture.drawable).createdFromResId)
        // Maps each drawer item id to the activity it must start. Every item is fired through the
        // menu, and the class name of the next started activity is compared.
        val activities = mapOf(R.id.nav_user_settings to UserSettingsActivity::class, R.id.nav_features to FeaturesActivity::class,
            R.id.nav_faq to FAQActivity::class, R.id.nav_support to SupportActivity::class, R.id.nav_about to AboutActivity::class)
        activities.forEach { (item, screen) ->
            drawer.menu.performIdentifierAction(item, 0)
            assertEquals(screen.java.name, started(main))
        }
        // Waits for the first state read so that "Alerts" is tapped on the grid shown after that
        // read.
        status(main)
        click(main, "Alerts")
        // The shop is opened on top of Alerts, so the two up presses below walk back through
        // Accessories, then Alerts, then home.
        drawer.menu.performIdentifierAction(R.id.nav_shop, 0)
        AppHost.idle()
        assertEquals("Accessories", toolbar(main).title)
        // the stand-in sells nothing in the user's country: the failed read shows the error
        val error = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // contains compares whole view texts, so one view must show exactly the unsupported-error
        // string formatted with "152_404".
        assertTrue(texts(error.window!!.decorView).contains(main.getString(R.string.E_UNSUPPORTED_ERROR_CODE, "152_404")))
        error.dismiss()
        up(main)
        assertEquals("Alerts", toolbar(main).title)
        up(main)
        assertEquals(main.getString(R.string.indego), toolbar(main).title)
        // Back on home, the status panel is visible again and the grid is back, as the "Weather"
        // label shows.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.status_frame).visibility)
        assertTrue(texts(main.findViewById(R.id.nav_button_list)).contains("Weather"))
    }

    @Test
    fun accessoriesForTheUsersCountryAndTheShopsThatSellThem() {
        // the user's country is the device's while the app has stored none
        val country = Locale.getDefault().country
        // Accessories are keyed by country code. Another country's list is also stored, and the
        // assertions expect only the user's country list on screen.
        host.server.api.accessories[country] = listOf(RestAccessory(name = "Blades", description = "Nine spare blades"),
            RestAccessory(name = "Garage", description = "Keeps the mower dry"))
        host.server.api.accessories["DE"] = listOf(RestAccessory(name = "Messer"))
        // The first link has no description. texts keeps empty TextView texts, so it shows up as
        // "" in the expected list below.
        host.server.api.purchaseLinks[country] = listOf(RestPurchaseLink(name = "Garden shop", url = "https://garden.example/mower"),
            RestPurchaseLink(name = "Dealer", description = "Near you", url = "https://dealer.example/"))
        val shop = host.mainScreen()
        shop.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_shop, 0)
        // Waits until both purchase link rows are attached before reading any texts.
        val links = waitFor { shop.findViewById<ViewGroup>(R.id.purchase_link_list).takeIf { it.childCount == 2 } }
        assertEquals(listOf("Blades", "Nine spare blades", "Garage", "Keeps the mower dry"), texts(shop.findViewById(R.id.accessory_list)))
        assertEquals(listOf("Garden shop", "", "Dealer", "Near you"), texts(links))
        // Child 1 is the second row, "Dealer"; tapping it is expected to browse to that link's
        // url.
        links.getChildAt(1).performClick()
        assertEquals("https://dealer.example/", browsed(shop))
    }

    @Test
    fun privacyPolicyFromTheToolbar() {
        // With no PIN on the mower, the home grid is expected to offer "Set up", which leads to
        // the PIN setup screen.
        host.mower.pin = null
        val main = host.mainScreen()
        status(main)
        click(main, "Set up")
        assertEquals("PIN setup", toolbar(main).title)
        click(main, "Privacy")
        // The privacy sheet is taken to be the latest dialog, once it is showing.
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        sheet.findViewById<View>(R.id.privacy_policy_button).performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, started(main))
    }

    @Test
    fun foregroundPushFlagsAndOpensTheAlertsAndExtrasOpenTheGivenScreen() {
        // Cast to MainActivity so the alerts and weather fragments can be read directly.
        val main = host.mainScreen() as MainActivity
        status(main)
        // no notification in the foreground: the alerts button gets a flag instead
        assertNull(host.push("Blade blocked"))
        val list = main.findViewById<RecyclerView>(R.id.nav_button_list)
        // single throws unless exactly one grid entry has the notification icon. The block waits
        // until that entry's flag turns true.
        waitFor { (list.adapter as NavButtonAdapter).currentList.single { it.navButton.iconRes == R.drawable.ic_bosch_notification }.navButton.flag.takeIf { it } }
        // the tap hands the push to the main screen on top
        PushService.open(main, "Blade blocked")
        // assertSame shows that opening the push reused the existing main screen instead of
        // building another.
        assertSame(main, host.next())
        assertEquals("Alerts", toolbar(main).title)
        assertTrue(main.alertsFragment.isVisible)
        // The destination travels under the key held by the specific_fragment string resource.
        val weather = Intent(main, MainActivity::class.java)
            .putExtra(main.getString(R.string.specific_fragment), MainActivity.MainDestination.WEATHER)
        // A second MainActivity is built from that intent. Idling lets its start-up work run
        // before the title is read.
        val given = host.build(MainActivity::class.java, weather)
        AppHost.idle()
        assertEquals("Weather", toolbar(given).title)
        assertTrue(given.weatherFragment.isVisible)
    }
}
