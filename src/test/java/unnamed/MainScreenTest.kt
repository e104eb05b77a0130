/*
 * Robolectric tests of the main screen: the status panel, the refresh menu item after a failed
 * read, the status button, the end of a session and the Operate commands. Tests change the host's
 * server maps and mower fields, then read the screen again through its grid or the toolbar. The
 * companion holds view helpers that the other test classes reuse. They walk the view tree
 * depth-first over visible views only, tap the clickable ancestor of a labelled text and idle the
 * looper after every tap. Tests usually call status first, because grid taps and assertions assume
 * that the first state read has finished.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmCalendarUpdateRequestBody
import com.bosch.indegoconnect.api.models.RestCalendarDay
import com.bosch.indegoconnect.api.models.RestCalendarEntry
import com.bosch.indegoconnect.api.models.RestCalendarSlot
import com.bosch.indegoconnect.ui.login.LoginActivity
import com.bosch.indegoconnect.ui.main.MainActivity
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppHost.Companion.waitFor

/** The main screen: the status panel, its refresh item, the end of a session, operating the mower. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own host.
     */
    private val host = AppHost()

    /**
     * Runs after every test, whether it passes or fails, so the host is always closed.
     */
    @After
    fun stop() = host.close()

    @Test
    fun homeShowsTheMowersStatusAndTheGrid() {
        // The mower's fields are set before the screen opens, so the first read already returns
        // them.
        host.mower.state = DeviceStatus.IN_LAWN_MOWING
        host.mower.battery = 35
        host.mower.lastMowed = ZonedDateTime.now().minusDays(3)
        // A 04:30 to 05:00 enabled slot on every day 0..6 of calendar 1, which is also the
        // selected calendar. Whatever today is, the secondary line is therefore expected to read
        // "04:30".
        val slot = RestCalendarSlot(isEn = true, stHr = 4, stMin = 30, enHr = 5, enMin = 0)
        host.mower.calendar = AlmCalendarUpdateRequestBody(
            listOf(RestCalendarEntry(1, (0..6).map { RestCalendarDay(it, mutableListOf(slot)) }.toMutableList())), 1)
        val main = host.mainScreen()
        assertEquals("Garden is mowing", status(main))
        // The info lines are filled after the status appears, so each one is awaited until it is
        // non-empty.
        assertEquals(host.mower.lastMowed!!.formatTime(), waitFor { text(main, R.id.primary_info_text).takeIf { it.isNotEmpty() } })
        assertEquals("04:30", waitFor { text(main, R.id.secondary_info_text).takeIf { it.isNotEmpty() } })
        assertNotNull(main.findViewById<ImageView>(R.id.grass_image).drawable)
        assertNotNull(main.findViewById<ImageView>(R.id.progress_indicator).drawable)
        val grid = texts(main.findViewById(R.id.nav_button_list))
        // The grid's labels in layout order; hidden views contribute nothing.
        assertEquals(listOf("Operate", "Schedule", "Alerts", "My lawn", "Weather", "Settings"), grid)
    }

    @Test
    fun theGridsButtonsAreResumedAsSoonAsTheyShow() {
        // an offline mower: the grid gets one button list only, the one shown while the state is asked
        host.mower.state = DeviceStatus.OFFLINE
        val main = host.mainScreen()
        assertEquals("Garden is offline", status(main))
        AppHost.idle()
        val list = main.findViewById<RecyclerView>(R.id.nav_button_list)
        // Reads the lifecycle state of each attached grid view holder.
        val states = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as NavButtonAdapter.NavButtonViewHolder).lifecycle.currentState }
        // Six attached holders are expected, each of them RESUMED.
        assertEquals(List(6) { Lifecycle.State.RESUMED }, states)
    }

    @Test
    fun refreshFromTheToolbarAfterAFailedRead() {
        val main = host.mainScreen()
        // A lambda, so the menu item is looked up again on every check instead of being kept.
        val refresh = { toolbar(main).menu.findItem(R.id.action_refresh) }
        assertEquals("Garden is in the dock", status(main))
        assertFalse(refresh().isVisible)
        // Removing the mower from the server makes later reads of it fail.
        host.server.api.mowers.remove(host.mower.serial)
        click(main, "Alerts")
        assertFalse("no refresh while the reads succeed", refresh().isVisible)
        // Going back home reads the status again. That read fails, so the screen shows offline and
        // the refresh item appears.
        main.onBackPressed()
        waitFor { refresh().takeIf { it.isVisible } }
        assertEquals("Garden is offline", text(main, R.id.status_text))
        // The mower is restored before refreshing, so the refresh read succeeds.
        host.server.api.add(host.mower)
        toolbar(main).menu.performIdentifierAction(R.id.action_refresh, 0)
        // Waits until the text no longer ends with "offline", then expects the docked status.
        assertEquals("Garden is in the dock", waitFor { text(main, R.id.status_text).takeIf { !it.endsWith("offline") } })
        assertFalse(refresh().isVisible)
    }

    @Test
    fun statusButtonOfHomeReadsTheStatusAgainAndLeavesWithHome() {
        // Cast so that the view binding can be reached.
        val main = host.mainScreen() as MainActivity
        assertEquals("Garden is in the dock", status(main))
        val button = main.binding.statusButton
        assertEquals(View.VISIBLE, button.visibility)
        val notYet = main.getString(R.string.status_no_last_cut)
        // With no last mowing known, the primary line shows the status_no_last_cut string.
        assertEquals(notYet, waitFor { text(main, R.id.primary_info_text).takeIf { it.isNotEmpty() } })
        // the last mowing read is kept for minutes; the button reads it again
        host.mower.lastMowed = ZonedDateTime.now().minusHours(5)
        button.performClick()
        assertEquals(host.mower.lastMowed!!.formatTime(), waitFor { text(main, R.id.primary_info_text).takeIf { it != notYet } })
        click(main, "Alerts")
        // The status button is gone while Alerts is shown, and going back brings it back.
        assertEquals(View.GONE, button.visibility)
        main.onBackPressed()
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun anEndedSessionLeadsToTheLoginScreen() {
        val main = host.mainScreen()
        status(main)
        // Removing the user from the server ends the session for the reads that follow.
        host.server.api.users.remove(host.user.id)
        click(main, "Weather")
        main.onBackPressed()
        // The end of the session is expected to start the login screen and finish the main screen.
        assertEquals(LoginActivity::class.java.name, started(main))
        assertTrue(main.isFinishing)
    }

    @Test
    fun operateSendsCommandsAndShowsTheMowersRefusal() {
        val main = host.mainScreen()
        status(main)
        click(main, "Operate")
        assertEquals("Operate", toolbar(main).title)
        click(main, "Mow")
        // Each command is checked on the mower's state itself, which is polled until it matches.
        waitFor { host.mower.state.takeIf { it == DeviceStatus.IN_LAWN_MOWING } }
        assertEquals("Garden is mowing", waitFor { text(main, R.id.status_text).takeIf { it.endsWith("mowing") } })
        click(main, "Pause")
        waitFor { host.mower.state.takeIf { it == DeviceStatus.IN_LAWN_PAUSED } }
        click(main, "Return to dock")
        waitFor { host.mower.state.takeIf { it == DeviceStatus.RET_DOCK_APP } }
        // Sets the docked state directly, so the next "Return to dock" is refused.
        host.mower.state = DeviceStatus.IN_DOCK_DOCKED
        click(main, "Return to dock")
        // The refusal arrives as a dialog showing the already-docked error string.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(texts(dialog.window!!.decorView).contains(main.getString(R.string.E_150_DOCK_ALREADY_DOCKED)))
    }

    companion object {
        fun toolbar(activity: Activity): Toolbar = activity.findViewById(R.id.toolbar)

        fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

        /** The status panel's text once the first state has been read. */
        fun status(activity: Activity): String =
            waitFor { text(activity, R.id.status_text).takeUnless { it.isEmpty() || it.startsWith("Asking") } }

        /** The texts of the shown views under [view], in layout order. */
        fun texts(view: View): List<String> = when {
            // A view that is not VISIBLE hides its whole subtree.
            view.visibility != View.VISIBLE -> emptyList()
            // Buttons are TextViews too, so their labels count, and so do empty texts as "".
            view is TextView -> listOf(view.text.toString())
            // Recurses through the children in index order, giving a depth-first layout order.
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * Returns the first visible TextView whose text equals the label exactly, searching
         * depth-first and skipping hidden subtrees.
         */
        private fun find(view: View, label: String): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == label -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), label) }
            else -> null
        }

        /** Taps the shown view labelled [label] as a finger would: its clickable view takes the tap. */
        fun click(activity: Activity, label: String) {
            // Retries until the label is shown, so a click can target views that appear after an
            // async load.
            var view: View = waitFor { find(activity.window.decorView, label) }
            // Climbs to the nearest clickable ancestor. The label must sit under one inside the
            // view tree, because the cast fails above the root view.
            while (!view.isClickable) view = view.parent as View
            view.performClick()
            // Runs the work that the tap posted before the caller asserts anything.
            AppHost.idle()
        }

        /** The toolbar's navigation button (drawer or up arrow). */
        fun up(activity: Activity) {
            val toolbar = toolbar(activity)
            (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
            AppHost.idle()
        }

        /** The class of the activity that [activity] has asked to start. */
        fun started(activity: Activity): String = waitFor { shadowOf(activity).nextStartedActivity }.component!!.className
    }
}
