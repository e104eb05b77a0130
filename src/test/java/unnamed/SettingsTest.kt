/*
 * Robolectric tests of the mower settings screen, reached through settingsScreen, which signs in,
 * taps the home grid's settings button and takes the activity that opens. The host's mower is
 * seeded with security, auto-update and configuration values. Most tests first wait in loaded
 * until the mower's answers reach the rows, act on a row as a user would, then wait until the
 * host's mower holds the written value. stop requires that no RxJava error was collected.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmAutomaticUpdateResponseBody
import com.bosch.indegoconnect.api.models.AlmConfigurationResponseBody
import com.bosch.indegoconnect.api.models.AlmFirmwareAvailableResponseBody
import com.bosch.indegoconnect.api.models.AlmSecurityResponseBody
import com.bosch.indegoconnect.ui.location.LocationActivity
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.privacypolicy.PrivacyPolicyActivity
import com.bosch.indegoconnect.ui.settings.MowerSettingsActivity
import com.bosch.indegoconnect.ui.settings.MowerSettingsFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppHost.Companion.idle
import unnamed.AppHost.Companion.waitFor

/** Signs in, taps the settings button of the home grid and gives the mower settings screen. */
fun AppHost.settingsScreen(): MowerSettingsActivity {
    val main = mainScreen()
    // The button is found by its icon drawable; next returns the activity that the tap started,
    // and the cast fails if that is not the settings screen.
    main.clickGridButton(R.drawable.ic_bosch_setting_selector)
    return next(main) as MowerSettingsActivity
}

/**
 * The mower settings screen (MowerSettingsActivity, MowerSettingsFragment, AlmSettingsViewModel
 * and the pages it opens) against the stand-in cloud API.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The seeded values differ between rows: autolock and enabled on, auto-update on, bump
     * sensitivity 0, wire id 1, border cut 0.
     */
    private val host = AppHost().apply {
        mower.security = AlmSecurityResponseBody(isAutolock = true, isEnabled = true)
        mower.autoUpdate = AlmAutomaticUpdateResponseBody(true)
        mower.config = AlmConfigurationResponseBody(bumpSensitivity = 0, wireId = 1, borderCut = 0)
    }

    /** What the app's streams failed to deliver; on a phone each one ends the app. */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun catchCrashes() = RxJavaPlugins.setErrorHandler { crashes.add(it) }

    @After
    fun stop() {
        try {
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            RxJavaPlugins.reset()
            host.close()
        }
    }

    /**
     * single throws if the fragment manager holds no settings fragment or more than one, for
     * example while another page is in its place.
     */
    private fun MowerSettingsActivity.rows() = supportFragmentManager.fragments.filterIsInstance<MowerSettingsFragment>().single()

    /**
     * The key is a string resource, resolved first; !! fails at once on an unknown key, and T
     * comes from the caller, so a wrong row type fails at its first use.
     */
    private fun <T : Preference> MowerSettingsActivity.row(key: Int): T = rows().findPreference(getString(key))!!

    /** The settings as shown once the mower's answers have arrived. */
    private fun loaded(): MowerSettingsActivity {
        val settings = host.settingsScreen()
        // The wire-id row's visibility serves as the signal that the mower's answers have been
        // applied.
        waitFor { settings.row<ListPreference>(R.string.pref_wire_id_key).takeIf { it.isVisible } }
        return settings
    }

    /** What the list's dialog does when an entry is picked. */
    private fun ListPreference.pick(value: String) {
        // A change listener that returns false leaves the row's value unchanged, as a rejected
        // pick in the dialog would.
        if (callChangeListener(value)) this.value = value
    }

    @Test
    fun opensFromTheGridWithTheMowersSettings() {
        val settings = loaded()
        assertTrue(settings.row<SwitchPreference>(R.string.pref_lock_key).isChecked)
        // Lock-all is off while the seeded isEnabled is true, so this switch shows the opposite of
        // that flag; switchesWriteToTheMower turns it on and sees isEnabled become false.
        assertFalse(settings.row<SwitchPreference>(R.string.pref_lock_all_key).isChecked)
        assertTrue(settings.row<SwitchPreference>(R.string.pref_notify_updates_key).isChecked)
        assertEquals(settings.getString(R.string.pref_wire_id_default), settings.row<ListPreference>(R.string.pref_wire_id_key).summary)
        assertEquals(settings.getString(R.string.pref_bump_sensitivity_normal), settings.row<ListPreference>(R.string.pref_sensor_key).summary)
        // The firmware of the seeded mower (model M) is new enough for the border cut.
        val borderCut = settings.row<ListPreference>(R.string.pref_border_cut_key)
        assertTrue(borderCut.isVisible)
        assertEquals(settings.getString(R.string.border_cut_one_side_plus), borderCut.summary)
        assertEquals(settings.getString(R.string.pref_unpair, AppInfo.appName()), settings.row<Preference>(R.string.pref_unpair_key).title)
        assertTrue(settings.row<Preference>(R.string.pref_change_pin_key).isEnabled)
    }

    @Test
    fun switchesWriteToTheMower() {
        val settings = loaded()
        settings.row<SwitchPreference>(R.string.pref_lock_key).performClick()
        // takeIf on the negated flag gives null while autolock is still true, so the wait ends
        // only once the write has reached the mower.
        waitFor { host.mower.security.isAutolock?.takeIf { !it } }
        settings.row<SwitchPreference>(R.string.pref_notify_updates_key).performClick()
        waitFor { host.mower.autoUpdate.isAllowAutomaticUpdate?.takeIf { !it } }
        // Switching the mower off: the mower keeps "enabled", and the rows that need it go grey.
        settings.row<SwitchPreference>(R.string.pref_lock_all_key).performClick()
        waitFor { host.mower.security.isEnabled?.takeIf { !it } }
        // The answer comes after the state has been read again.
        repeat(100) { if (crashes.isEmpty()) { idle(); Thread.sleep(10) } }
        assertTrue(settings.row<SwitchPreference>(R.string.pref_lock_all_key).isChecked)
        assertFalse(settings.row<Preference>(R.string.pref_change_pin_key).isEnabled)
    }

    @Test
    fun listsWriteToTheMower() {
        val settings = loaded()
        // Wire id and border cut pass through as written ("3" becomes 3, "2" becomes 2), unlike
        // the sensor list below.
        settings.row<ListPreference>(R.string.pref_wire_id_key).pick("3")
        waitFor { host.mower.config.wireId?.takeIf { it == 3 } }
        // The list's first entry (high) is the mower's sensitivity 2.
        settings.row<ListPreference>(R.string.pref_sensor_key).pick("0")
        waitFor { host.mower.config.bumpSensitivity?.takeIf { it == 2 } }
        settings.row<ListPreference>(R.string.pref_border_cut_key).pick("2")
        waitFor { host.mower.config.borderCut?.takeIf { it == 2 } }
    }

    @Test
    fun changesThePin() {
        val settings = loaded()
        settings.row<Preference>(R.string.pref_change_pin_key).performClick()
        idle()
        settings.findViewById<EditText>(R.id.pin_number).setText("4321")
        settings.findViewById<Button>(R.id.done_button).performClick()
        waitFor { host.mower.pin?.takeIf { it == "4321" } }
        // An empty back stack shows that the PIN page closed itself after the mower took the new
        // PIN.
        waitFor { settings.supportFragmentManager.backStackEntryCount.takeIf { it == 0 } }
    }

    @Test
    fun unpairsTheMower() {
        val settings = loaded()
        settings.row<Preference>(R.string.pref_unpair_key).performClick()
        idle()
        settings.findViewById<Button>(R.id.unpair_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.next(settings) is MainActivity)
        assertEquals(null, host.mower.owner)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun startsTheSoftwareUpdate() {
        // Set before loading, so the mower already reports an update when the screen first reads
        // it.
        host.mower.firmware = AlmFirmwareAvailableResponseBody(true, "update-7")
        val settings = loaded()
        settings.row<Preference>(R.string.pref_update_software_key).performClick()
        idle()
        val update = settings.getString(R.string.software_update_mower_update_available)
        // The safe calls allow for the update page not being inflated yet when the wait starts.
        waitFor { settings.findViewById<TextView>(R.id.message_text)?.text?.takeIf { it == update } }
        settings.findViewById<View>(R.id.update_button).performClick()
        // The update button must put the mower into SW_UPDATE_MODE; only then is the page expected
        // to leave the back stack.
        waitFor { host.mower.state.takeIf { it == DeviceStatus.SW_UPDATE_MODE } }
        waitFor { settings.supportFragmentManager.backStackEntryCount.takeIf { it == 0 } }
    }

    @Test
    fun newSoftwareStartShowsTheUpdatePageOnceAcrossReturns() {
        host.mainScreen()
        val intent = Intent(RuntimeEnvironment.getApplication(), MowerSettingsActivity::class.java).putExtra("SOFTWATRE_KEY", "NewSoftware")
        // setup takes the activity through create, start and resume, so the extra is handled
        // before the lifecycle round trip below.
        val screen = Robolectric.buildActivity(MowerSettingsActivity::class.java, intent).setup()
        try {
            // the user leaves the app and comes back to it
            screen.pause().stop().restart().resume()
            idle()
            // A single back stack entry after the return means the update page was added on the
            // first start only, not again on restart or resume.
            assertEquals(1, screen.get().supportFragmentManager.backStackEntryCount)
        } finally {
            screen.close()
        }
    }

    @Test
    fun opensItsPagesAndGoesBack() {
        val settings = loaded()
        val title = settings.title
        settings.row<Preference>(R.string.pref_remap_key).performClick()
        idle()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.user_settings_frame) is RemapFragment)
        assertEquals(settings.getString(R.string.remap_garden), settings.title)
        settings.onSupportNavigateUp()
        idle()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.user_settings_frame) is MowerSettingsFragment)
        assertEquals(title, settings.title)

        settings.row<Preference>(R.string.pref_location_key).performClick()
        // Each nextStartedActivity call takes the next intent in the queue, so the location and
        // legal intents are checked in the order they were started.
        val location = shadowOf(settings).nextStartedActivity
        assertEquals(LocationActivity::class.java.name, location.component!!.className)
        assertTrue(location.getBooleanExtra("MowerLocationPage", false))

        shadowOf(settings).clickMenuItem(R.id.action_legal_link)
        val legal = shadowOf(settings).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, legal.component!!.className)
        assertEquals("termsandconditions", legal.getStringExtra("targetdocument"))

        settings.onBackPressed()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun pinSetupWaitsForThePinSetOnTheMower() {
        host.mower.pin = null
        val main = host.mainScreen()
        val grid = main.findViewById<RecyclerView>(R.id.nav_button_list)
        // Without a PIN the grid offers only the configuration button.
        waitFor { grid.adapter?.itemCount?.takeIf { it == 1 } }
        val pages = mutableListOf<String?>()
        val fragments = (main as MainActivity).supportFragmentManager
        // On each back stack change, records the name of the bottom entry, or null once the stack
        // is empty.
        fragments.addOnBackStackChangedListener { pages += fragments.run { if (backStackEntryCount > 0) getBackStackEntryAt(0).name else null } }
        host.mower.pin = "1234"
        waitFor { grid.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // Exactly PIN_SETUP then null: the setup page opened once and closed, with no second push.
        waitFor { pages.takeIf { it == listOf("PIN_SETUP", null) } }
    }

    @Test
    fun pinSetupAsksTheMowerAgainUntilThePinIsSet() {
        host.mower.pin = null
        val main = host.mainScreen()
        val grid = main.findViewById<RecyclerView>(R.id.nav_button_list)
        waitFor { grid.adapter?.itemCount?.takeIf { it == 1 } }
        waitFor { grid.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val fragments = (main as MainActivity).supportFragmentManager
        waitFor { fragments.backStackEntryCount.takeIf { it == 1 } }
        // the first answer says no PIN yet; then the user sets it on the mower
        repeat(200) { idle(); Thread.sleep(10) }
        host.mower.pin = "1234"
        // The page closing only after the PIN appears shows that it keeps asking the mower.
        waitFor { fragments.backStackEntryCount.takeIf { it == 0 } }
    }
}
