package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.main.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Setting up a mower for a user who has none: the setup screen and its video, pairing by serial or QR code, done. */
@RunWith(RobolectricTestRunner::class)
class GardenPairingTest {
    private val host = AppHost()

    init {
        // a user without a mower, and a mower without an owner
        host.mower.owner = null
        // the setup video while the mower is not known, in two languages
        host.server.api.videos["" to "en"] = "https://videos.example/setup-en.mp4"
        host.server.api.videos["" to "de"] = "https://videos.example/setup-de.mp4"
    }

    @After
    fun stop() {
        host.close()
        System.clearProperty("camera.picture")
    }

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
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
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
    fun pairingDoneCheckCallsBackOnceForBothAnswers() {
        val main = pairingScreen()
        main.findViewById<TextView>(R.id.serial_input_field).text = host.mower.serial
        main.findViewById<View>(R.id.pair_button).performClick()
        val done = AppHost.waitFor { main.shown() as? PairingDoneFragment }
        // the done step's check reads the serial and the state; the pairing that follows it runs once
        var pairings = 0
        done.pairingViewModel.checkPairingState { pairings++ }
        AppHost.waitFor { pairings.takeIf { it > 0 } }
        repeat(100) { AppHost.idle(); Thread.sleep(10) }
        assertEquals(1, pairings)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun setupScreenHandsOnTheVideoInThePhonesLanguage() {
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_bosch_configuration)
        val video = main.findViewById<View>(R.id.video_view)
        AppHost.waitFor { video.hasOnClickListeners().takeIf { it } }
        video.performClick()
        assertEquals("https://videos.example/setup-de.mp4", browsed(main))
    }

    @Test
    fun setupScreenWithoutAVideoForTheLanguageShowsTheError() {
        host.server.api.videos.remove("" to "en")
        val main = host.mainScreen()
        main.clickGridButton(R.drawable.ic_bosch_configuration)
        val dialog = AppHost.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(main.getString(R.string.E_UNSUPPORTED_ERROR_CODE, "151_404"),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun pairsByTheQrCodeHeldBeforeTheCameraOnceTheCameraIsAllowed() {
        val main = pairingScreen()
        // first a code that is not the mower's: the reader shows how to scan
        holdBeforeTheCamera("https://example.org/mower")
        main.findViewById<View>(R.id.scan_button).performClick()
        answerTheCameraRequest(main, PackageManager.PERMISSION_GRANTED)
        assertTrue(main.shown() is QrCodeReaderFragment)
        val help = AppHost.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(main.getString(R.string.alm_serial_scanning_information),
            help.findViewById<TextView>(android.R.id.message).text.toString())
        help.dismiss()
        holdBeforeTheCamera("F600123456|" + host.mower.serial + "|0123456789abcdefghij")
        finishPairing(main)
    }

    @Test
    fun aDeniedCameraShowsTheMowerIdAndStaysOnPairing() {
        val main = pairingScreen()
        main.findViewById<View>(R.id.scan_button).performClick()
        answerTheCameraRequest(main, PackageManager.PERMISSION_DENIED)
        val dialog = AppHost.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(main.getString(R.string.pairing_mower_id_info, AppInfo.appName()),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(main.shown() is PairingFragment)
    }

    @Test
    fun aQrCodeWhosePairingFailedIsSubmittedAgainWhenTheReaderOpensAgain() {
        val main = pairingScreen()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // the server does not know the mower yet
        host.server.api.mowers.remove(host.mower.serial)
        holdBeforeTheCamera("F600123456|" + host.mower.serial + "|0123456789abcdefghij")
        main.findViewById<View>(R.id.scan_button).performClick()
        AppHost.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.dismiss()
        host.server.api.add(host.mower)
        main.onBackPressed()
        AppHost.idle()
        assertTrue(main.shown() is PairingFragment)
        main.findViewById<View>(R.id.scan_button).performClick()
        finishPairing(main)
    }

    /** Answers the camera permission request of the scan button as the system does, with [result]. */
    private fun answerTheCameraRequest(main: Activity, result: Int) {
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        AppHost.idle()
    }

    /** Puts a QR code with [text] before the camera: the camera stand-in films the picture its setting names. */
    private fun holdBeforeTheCamera(text: String) {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val picture = BufferedImage(code.width, code.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until code.width) for (y in 0 until code.height) picture.setRGB(x, y, if (code[x, y]) 0 else 0xffffff)
        val file = File.createTempFile("qrcode", ".png", File("target"))
        ImageIO.write(picture, "png", file)
        System.setProperty("camera.picture", file.path)
    }
}
