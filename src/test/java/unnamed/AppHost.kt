package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.android.material.navigation.NavigationView
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.api.models.AlmMapResponseBody
import com.bosch.indegoconnect.api.models.AlmResponseBody
import com.pushwoosh.PushService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextWrapper
import stubs.Mower
import stubs.StubServer
import stubs.User

/**
 * What hosts the app in a run here: the stand-in server with a seeded user and mower, the host
 * settings that point the app at it, a browser for the sign-in and end-session (which follows the
 * address and hands the redirect back to AppAuth's redirect activity), the push server's part, and
 * screenshots of the screens.
 */
class AppHost : AutoCloseable {
    val server = StubServer()
    val user: User = server.api.add(User("user-1", "ann@example.org").apply {
        displayName = "Ann"
        country = "GB"
        language = "en"
        acceptedTerms = "3"
        acceptedDpn = "2"
    })
    val mower: Mower = server.api.add(Mower("123456789", user.id).apply {
        info = AlmResponseBody(almSn = serial, almName = "Garden", bareToolnumber = "M", almFirmwareVersion = "08201")
        battery = 87
        pin = "1234"
        map = AlmMapResponseBody(svg = "<svg/>")
    })

    /** The screens started here; close() destroys them, as leaving the app does, so that nothing of theirs outlives the test. */
    private val started = mutableListOf<ActivityController<out Activity>>()

    init {
        // the system's part of the app's start: the manifest's startup provider, which sets up the process
        // lifecycle; that lives in a static of its library, so it is set up again for this run's application
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        ProcessLifecycleInitializer().create(RuntimeEnvironment.getApplication())
        server.api.termsVersion = "3"
        server.api.dpnVersion = "2"
        System.setProperty("api.baseUrl", server.baseUrl)
        System.setProperty("auth.issuer", server.issuer)
        installBrowser()
    }

    override fun close() {
        leave()
        server.close()
        System.clearProperty("api.baseUrl")
        System.clearProperty("auth.issuer")
    }

    /** Starts the launcher activity that the manifest declares. */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    /** The user leaves the app: its screens close and the process goes to the background. */
    fun leave() {
        started.forEach { it.close() }
        started.clear()
        // what their views post as they go (such as a snackbar leaving the shared snackbar queue), and
        // the process lifecycle's stop, which follows the last screen's after a delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The push server hands [text] to the device, which counts the app in the foreground while it shows a screen. */
    fun push(text: String): Notification? {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply {
                pid = Process.myPid()
                importance = if (started.isEmpty()) IMPORTANCE_CACHED else IMPORTANCE_FOREGROUND
            }))
        return PushService.deliver(RuntimeEnvironment.getApplication(), text)
    }

    /** Starts the activity that [from] (a screen or the app) asked for, once it has asked. */
    fun next(from: ContextWrapper = RuntimeEnvironment.getApplication()): Activity =
        start(waitFor { Shadow.extract<ShadowContextWrapper>(from).nextStartedActivity })

    /** The browser's part of the sign-in that [login] has just started. */
    fun signIn(login: Activity) {
        val request = waitFor { shadowOf(login).nextStartedActivity }
        val management = browse(request)
        shadowOf(login).receiveResult(request, shadowOf(management).resultCode, shadowOf(management).resultIntent)
    }

    /** The browser's part of AppAuth's sign-in or end-session [request]: it follows the address and hands the redirect back. */
    fun browse(request: Intent): Activity {
        closeFinished()
        val management = build(AuthorizationManagementActivity::class.java, request)
        val tab = shadowOf(management).nextStartedActivity
        val browser = URL(tab.data.toString()).openConnection() as HttpURLConnection
        browser.instanceFollowRedirects = false
        val redirect = Uri.parse(browser.getHeaderField("Location"))
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java,
            Intent(Intent.ACTION_VIEW, redirect)).create().get()
        return next(receiver)
    }

    /** Launches the app, signs the seeded user in and gives the main screen it reaches. */
    fun mainScreen(): Activity {
        val login = next(launch())
        login.findViewById<View>(R.id.login_button).performClick()
        signIn(login)
        return next(login)
    }

    /** Signs in and taps the drawer item [item] of the main screen. */
    fun fromDrawer(item: Int): Activity {
        val main = mainScreen()
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        return next(main)
    }

    /** Draws the activity's window into target/screens/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Creates, starts and resumes the activity [type] for [intent]. */
    fun <T : Activity> build(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()

    private fun start(intent: Intent): Activity {
        // the screen on top takes an intent for itself that is marked single-top, as the system hands it on
        @Suppress("UNCHECKED_CAST")
        val activity = started.lastOrNull()
            ?.takeIf { intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && it.get().javaClass.name == intent.component!!.className }
            ?.run { pause().newIntent(intent).resume().get() }
            ?: build(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        idle()
        closeFinished()
        return activity
    }

    /** The system destroys the screens that have finished once the next one (or the browser) shows. */
    private fun closeFinished() = started.removeAll { it.get().isFinishing.also { finishing -> if (finishing) it.close() } }

    companion object {
        /** AppAuth registers its sign-in for an installed browser. */
        fun installBrowser() {
            val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
            val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            packageManager.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
            packageManager.addActivityIfNotPresent(browser)
            packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
        }

        /** Runs the main looper, where the app's answers arrive, until [value] has one. */
        fun <T : Any> waitFor(value: () -> T?): T {
            val end = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < end) {
                idle()
                value()?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("nothing came")
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Clicks the home grid's button with [icon] once the grid lets it react, as the user does. */
internal fun Activity.clickGridButton(icon: Int) {
    val list = findViewById<RecyclerView>(R.id.nav_button_list)
    val adapter = AppHost.waitFor {
        (list.adapter as NavButtonAdapter?)?.takeIf { it.currentList.any { item -> item.navButton.iconRes == icon && item.navButton.enabled } }
    }
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1000, 1000)
    list.findViewHolderForAdapterPosition(adapter.currentList.indexOfFirst { it.navButton.iconRes == icon })!!.itemView.performClick()
    AppHost.idle()
}

/** The screen MainActivity shows below the status panel. */
internal fun Activity.shown() = (this as MainActivity).fragmentManager.findFragmentById(R.id.main_navigation_frame)

/** The sign-in session the app has stored. */
internal fun storedSession(): AuthState = AuthState.jsonDeserialize(
    RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("authState", "")!!)

/** The address the activity has just opened in a browser tab. */
internal fun browsed(activity: Activity): String {
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    return intent.data.toString()
}
