/*
 * Exercises the alerts screen under Robolectric, using AppHost's mower and the navigation helpers
 * from MainScreenTest's companion. The first test lists three alerts from the mower, selects them
 * all, unselects one, deletes the rest, and dismisses the last. Each step is checked both in the
 * list and in the mower's own alerts. The second test changes an alert while the shop screen
 * covers the list and checks that the list shows the change after going back up.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.RestAlert
import com.google.android.material.navigation.NavigationView
import java.time.ZonedDateTime
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppHost.Companion.waitFor
import unnamed.MainScreenTest.Companion.click
import unnamed.MainScreenTest.Companion.status
import unnamed.MainScreenTest.Companion.texts
import unnamed.MainScreenTest.Companion.toolbar
import unnamed.MainScreenTest.Companion.up

/** The alerts screen: the list from the cloud, select all, delete the selected ones, dismiss one. */
@RunWith(RobolectricTestRunner::class)
class MainAlertsTest {
    private val host = AppHost()

    @After
    fun stop() = host.close()

    @Test
    fun alertsAreListedSelectedDeletedAndDismissed() {
        (1..3).forEach {
            // Alert n is n hours old, so a1 is the newest. The tests below expect the list in the
            // order a1, a2, a3.
            host.mower.alerts += RestAlert(alertId = "a$it", date = ZonedDateTime.now().minusHours(it.toLong()), headline = "Alert $it")
        }
        val main = host.mainScreen()
        status(main)
        click(main, "Alerts")
        val list = main.findViewById<RecyclerView>(R.id.alerts_list)
        waitFor { list.adapter?.itemCount?.takeIf { it == 3 } }
        // Waits for the row at that position to be bound before looking inside it, because rows
        // are laid out after the adapter count changes.
        val card = { position: Int, id: Int -> waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(id) }
        val menu = toolbar(main).menu
        // Select all stays hidden until at least one alert is selected.
        assertTrue(!menu.findItem(R.id.action_select_all).isVisible)
        card(0, R.id.alert_select).performClick()
        menu.performIdentifierAction(R.id.action_select_all, 0)
        AppHost.idle()
        assertEquals(List(3) { true }, (0..2).map { (card(it, R.id.alert_select) as CheckBox).isChecked })
        // Unchecking the third row leaves a1 and a2 selected. Deleting them keeps a3, which the
        // mower's list confirms.
        card(2, R.id.alert_select).performClick()
        menu.performIdentifierAction(R.id.action_delete, 0)
        waitFor { list.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(listOf("a3"), host.mower.alerts.map { it.alertId })
        // Dismissing the remaining row removes it from the mower's alerts as well.
        card(0, R.id.alert_dismiss).performClick()
        waitFor { list.adapter?.itemCount?.takeIf { it == 0 } }
        assertEquals(emptyList<RestAlert>(), host.mower.alerts)
        // The empty-list text is searched anywhere under the navigation frame.
        assertTrue(texts(main.findViewById(R.id.main_navigation_frame)).contains(main.getString(R.string.alerts_empty)))
    }

    @Test
    fun anAlertChangedWhileAnotherScreenShowedIsShownAnew() {
        host.mower.alerts += RestAlert(alertId = "a1", date = ZonedDateTime.now(), headline = "Blade blocked")
        val main = host.mainScreen()
        status(main)
        click(main, "Alerts")
        val headline = { waitFor { main.findViewById<RecyclerView>(R.id.alerts_list).findViewHolderForAdapterPosition(0) }
            .itemView.findViewById<TextView>(R.id.alert_headline).text.toString() }
        assertEquals("Blade blocked", headline())
        // the accessories screen takes the alerts' place; the same alert has a new headline when the user comes back
        host.server.api.accessories[Locale.getDefault().country] = emptyList()
        host.server.api.purchaseLinks[Locale.getDefault().country] = emptyList()
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_shop, 0)
        AppHost.idle()
        // The change is made while the alerts are hidden, so it can only appear through a reload
        // when the user returns.
        host.mower.alerts.single().headline = "Blade free"
        up(main)
        val list = main.findViewById<RecyclerView>(R.id.alerts_list)
        // Waits for the adapter's list first, then idles so the row rebinds before its text is
        // read.
        waitFor { (list.adapter as AlertsAdapter).currentList.singleOrNull()?.takeIf { it.headline == "Blade free" } }
        AppHost.idle()
        assertEquals("Blade free", headline())
    }
}
