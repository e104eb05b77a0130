/*
 * Covers the lawn map, first mapping and remapping under Robolectric, using AppHost's mower. The
 * map tests read the SVG page the map fragment loads into its WebView. They check that the mower's
 * position is added as a circle before the closing tag, and that it is removed while the mower
 * relocalises. One test drives RxJava's computation scheduler by hand so that two minutes of
 * position updates pass at once. The last two tests start mapping from the home grid or from the
 * mower settings.
 */
package unnamed

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.preference.Preference
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmMapResponseBody
import com.bosch.indegoconnect.api.models.AlmSecurityResponseBody
import com.bosch.indegoconnect.api.models.AlmStatusResponseBody
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.settings.MowerSettingsActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lawn map, the first mapping of the garden and remapping it. */
@RunWith(RobolectricTestRunner::class)
class GardenMapTest {
    private val host = AppHost()

    @After
    fun stop() = host.close()

    @Test
    fun lawnMapShowsTheMapWithTheMowersPosition() {
        // Each map test sets this tool number on the mower info before opening the lawn map.
        host.mower.info = host.mower.info.copy(bareToolnumber = "R")
        // A newline sits before the closing tag. Because the marker is inserted before </svg>, the
        // map up to that newline remains a prefix of the page.
        host.mower.map = AlmMapResponseBody(svg = "<svg width=\"300\" height=\"200\"><path d=\"M0 0 L300 200\"/>\n</svg>", size = 420)
        host.mower.status = AlmStatusResponseBody(svgXPos = 120, svgYPos = 45)
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_lawn_map)

        assertTrue(main.shown() is MapFragment)
        val web = shadowOf(main.findViewById<WebView>(R.id.map_web_view))
        // the map as the mower has it, with the position read from the state put in as a circle
        val svg = AppHost.waitFor { web.lastLoadDataWithBaseURL?.data?.takeIf { "cx=" in it } }
        assertTrue(svg.startsWith("<svg width=\"300\" height=\"200\"><path d=\"M0 0 L300 200\"/>"))
        assertTrue("cx=\"120\" cy=\"45\"" in svg)
        // The map size from the mower's answer appears as plain text, so 420 is shown as 420.
        assertEquals("420", main.findViewById<TextView>(R.id.map_area_text).text.toString())
        // while the position is followed, the text that it is not followed is gone
        assertEquals(View.GONE, main.findViewById<View>(R.id.map_state_text).visibility)
    }

    @Test
    fun markerGoesBeforeTheClosingTagAndOnlyItLeavesWhileRelocalising() {
        host.mower.info = host.mower.info.copy(bareToolnumber = "R")
        // The map already has a circle of its own, so the marker is recognised by cx="120" and not
        // by cx= alone.
        val map = "<svg width=\"300\" height=\"200\"><circle cx=\"10.5\" cy=\"20.5\" r=\"3\"/><g><path d=\"M0 0 L300 200\"/></g></svg>"
        host.mower.map = AlmMapResponseBody(svg = map)
        host.mower.status = AlmStatusResponseBody(svgXPos = 120, svgYPos = 45)
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_lawn_map)
        val web = shadowOf(main.findViewById<WebView>(R.id.map_web_view))
        val svg = AppHost.waitFor { web.lastLoadDataWithBaseURL?.data?.takeIf { "cx=\"120\"" in it } }
        // The marker follows the closing group, sits right before </svg>, and has fixed colours
        // and radius 15.
        assertTrue(svg.endsWith("</g><circle stroke=\"#888888\" stroke-width=\"0.5\" fill=\"#FFF601\" cx=\"120\" cy=\"45\" r=\"15\"/></svg>"))

        // the next position read finds the mower relocalising: the marker goes, the map's own circle stays
        host.mower.state = DeviceStatus.IN_LAWN_RELOCALISING
        AppHost.waitFor { web.lastLoadDataWithBaseURL?.data?.takeIf { "cx=\"120\"" !in it } }
        // Comparing with the untouched map shows the marker was the only addition.
        assertEquals(map, web.lastLoadDataWithBaseURL.data)
    }

    @Test
    fun statusButtonOfTheMapStartsThePositionUpdatesAgainOnceTheyEnded() {
        host.mower.info = host.mower.info.copy(bareToolnumber = "R")
        host.mower.map = AlmMapResponseBody(svg = "<svg>\n</svg>")
        host.mower.status = AlmStatusResponseBody(svgXPos = 120, svgYPos = 45)
        val main = host.mainScreen() as MainActivity
        // the map's own clock, so that its two minutes of position updates can pass at once
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            main.clickGridButton(R.drawable.ic_lawn_map)
            // The status button is visible as soon as the map is shown.
            assertEquals(View.VISIBLE, main.binding.statusButton.visibility)
            val web = shadowOf(main.findViewById<WebView>(R.id.map_web_view))
            AppHost.waitFor { clock.triggerActions(); web.lastLoadDataWithBaseURL?.data?.takeIf { "cx=\"120\"" in it } }
            // Jumping two minutes ends the position updates, after which the text saying the
            // position is not followed becomes visible.
            clock.advanceTimeBy(2, TimeUnit.MINUTES)
            val updatesOff = main.findViewById<View>(R.id.map_state_text)
            AppHost.waitFor { updatesOff.takeIf { it.visibility == View.VISIBLE } }

            // A new position, so the page from the restarted updates can be told apart from the
            // earlier one.
            host.mower.status = AlmStatusResponseBody(svgXPos = 200, svgYPos = 150)
            main.binding.statusButton.performClick()
            AppHost.waitFor { updatesOff.takeIf { it.visibility == View.GONE } }
            AppHost.waitFor { clock.triggerActions(); web.lastLoadDataWithBaseURL?.data?.takeIf { "cx=\"200\" cy=\"150\"" in it } }
        } finally {
            // Resetting in finally keeps the scheduler handler from staying installed after this
            // test.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun unmappedMowerIsMappedFromTheHomeGrid() {
        // With no map, the configuration button leads to mapping instead of setup.
        host.mower.map = null
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_bosch_configuration)

        assertTrue(main.shown() is MappingFragment)
        val mapNow = main.findViewById<TextView>(R.id.map_now_button)
        assertEquals(main.getString(R.string.button_map_now), mapNow.text.toString())
        mapNow.performClick()
        // The click reaches the mower in AppHost, whose state switches to mapping.
        AppHost.waitFor { host.mower.state.takeIf { it == DeviceStatus.IN_LAWN_MAPPING } }
        val title = main.findViewById<TextView>(R.id.mapping_process_textview)
        // the answer to the start shows the map being processed; the status panel's next poll of the state, the mapping itself
        val started = setOf(main.getString(R.string.mow_state_processing_map), main.getString(R.string.mapping_moving_message))
        // Either text is accepted, since the status poll may arrive before or after the answer to
        // the start.
        AppHost.waitFor { title.text.toString().takeIf { it in started } }
    }

    @Test
    fun remappingFromMowerSettingsDeletesTheMapAndOpensMapping() {
        // The settings screen is given a security answer before it loads. The remap preference is
        // then awaited until it is enabled.
        host.mower.security = AlmSecurityResponseBody(isAutolock = false, isEnabled = true)
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_bosch_setting_selector)
        val settings = host.next(main) as MowerSettingsActivity
        val remap = settings.settingsFragment.findPreference<Preference>(settings.getString(R.string.pref_remap_key))!!
        AppHost.waitFor { remap.isEnabled.takeIf { it } }
        remap.performClick()
        // Lets the screen opened by remap settle before its button is pressed.
        AppHost.idle()
        settings.findViewById<View>(R.id.button).performClick()

        // The activity started from settings shows mapping, the mower's map is gone, and the
        // settings screen finishes.
        val again = host.next(settings)
        assertNull(host.mower.map)
        assertTrue(settings.isFinishing)
        assertTrue(again.shown() is MappingFragment)
    }
}
