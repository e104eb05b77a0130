/*
 * Checks the app's first steps through AppHost: launching shows the splash screen, which starts
 * the login screen, and signing in the seeded user reaches the main screen. The main screen fills
 * in asynchronously, so the checks wait for a non-empty button list and non-empty status text.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.login.LoginActivity
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as it starts: the launcher, the login screen, and signing in to the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * A new host per test, closed in stop().
     */
    private val host = AppHost()

    @After
    fun stop() = host.close()

    @Test
    fun startsToTheLoginScreen() {
        val splash = host.launch()
        assertTrue(splash is SplashActivity)
        val login = host.next(splash)
        assertTrue(login is LoginActivity)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.login_button).visibility)
    }

    @Test
    fun signingInReachesTheMainScreen() {
        val main = host.mainScreen()
        assertTrue(main is MainActivity)
        val buttons = main.findViewById<RecyclerView>(R.id.nav_button_list)
        // A null adapter or a zero count keeps waitFor looping. The assertion therefore only
        // checks the value waitFor returns.
        assertTrue(AppHost.waitFor { buttons.adapter?.itemCount?.takeIf { it > 0 } } > 0)
        val status = main.findViewById<TextView>(R.id.status_text)
        assertTrue(AppHost.waitFor { status.text.toString().takeIf { it.isNotEmpty() } }.isNotEmpty())
    }
}
