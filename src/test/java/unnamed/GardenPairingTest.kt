package unnamed

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Setting up a mower for a user who has none: the setup screen, pairing by serial or QR code, done. */
@RunWith(RobolectricTestRunner::class)
class GardenPairingTest {
    private val host = AppHost()

    init {
        // a user without a mower, and a mower without an owner
        host.mower.owner = null
    }

    @After
    fun stop() = host.close()

    /** From the home grid's configuration button through the setup screen to the pairing screen. */
    private fun pairingScreen(): Activity {
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_bosch_configuration)
        assertTrue(main.shown() is SetupFragment)
        main.findViewById<View>(R.id.pair_button).performClick()
        AppHost.idle()
        assertTrue(main.shown() is PairingFragment)
        return main
    }

    /** The done step pairs the mower to the user and enables finish, which starts the main screen again. */
    private fun finishPairing(main: Activity) {
        AppHost.waitFor { main.shown() as? PairingDoneFragment }
        val finish = main.findViewById<View>(R.id.finish_button)
        AppHost.waitFor { finish.isEnabled.takeIf { it } }
        assertEquals(host.user.id, host.mower.owner)
        assertNotNull(host.mower.clock)
        assertEquals(host.user.email, AppHost.waitFor { main.findViewById<TextView>(R.id.email_text).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(host.mower.serial, main.findViewById<TextView>(R.id.serial_text).text.toString())
        // no error on the way
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text)
        finish.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun pairsByTheSerialNumber() {
        val main = pairingScreen()
        main.findViewById<TextView>(R.id.serial_input_field).text = host.mower.serial
        main.findViewById<View>(R.id.pair_button).performClick()
        finishPairing(main)
    }

    @Test
    fun pairsByTheScannedQrCode() {
        val main = pairingScreen()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.scan_button).performClick()
        AppHost.idle()
        // the camera hands the read code to the reader
        (main.shown() as QrCodeReaderFragment).onQrCodeRead("F600123456|" + host.mower.serial + "|0123456789abcdefghij")
        finishPairing(main)
    }
}
