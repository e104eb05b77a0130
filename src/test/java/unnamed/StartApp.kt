package unnamed

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.bosch.indegoconnect.R

/**
 * The start command (see README): runs the app in Robolectric against the stand-in server, from its
 * launcher through the sign-in of the seeded user to the main screen, and saves a screenshot of each
 * screen under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        AppHost().use { host ->
            val splash = host.launch()
            val login = host.next(splash)
            println("screen: " + host.screenshot(login, "login"))
            login.findViewById<View>(R.id.login_button).performClick()
            host.signIn(login)
            val main = host.next(login)
            println("screen: " + host.screenshot(main, "main"))
        }
    }
}
