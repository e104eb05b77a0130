package unnamed

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableInt
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.ui.about.AboutActivity
import com.bosch.indegoconnect.ui.faq.FAQActivity
import com.bosch.indegoconnect.ui.features.FeaturesActivity
import com.bosch.indegoconnect.ui.login.LoginActivity
import com.bosch.indegoconnect.ui.main.MainActivity
import com.bosch.indegoconnect.ui.support.SupportActivity
import com.bosch.indegoconnect.ui.usersettings.UserSettingsActivity
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

/**
 * The main screen's view model: the drawer (its visibility and its items, log out included) and
 * the model code for the drawer's picture. The activity is held between onStart and onStop.
 */
class MainViewModel @Inject constructor(
    private val almRepository: AlmRepository,
    private val dashboardViewModel: DashboardViewModel,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * Visibility of the drawer's navigation view: shown on home and operate only.
     */
    val navigationVisibility = ObservableInt(View.VISIBLE)

    private var activity: MainActivity? = null

    fun register(activity: MainActivity) {
        this.activity = activity
    }

    fun unregister() {
        activity = null
    }

    fun getModelCode(): String = almRepository.getMowerModel()

    fun setNavigationVisibility(visibility: Int) {
        navigationVisibility.set(visibility)
    }

    fun onNavigationItemSelected(itemId: Int) {
        val activity = activity ?: return
        when (itemId) {
            R.id.nav_user_settings -> activity.startActivity(Intent(activity, UserSettingsActivity::class.java))
            R.id.nav_shop -> activity.navigateTo(MainActivity.MainDestination.SHOP)
            R.id.nav_features -> activity.startActivity(Intent(activity, FeaturesActivity::class.java))
            R.id.nav_faq -> activity.startActivity(Intent(activity, FAQActivity::class.java))
            R.id.nav_support -> activity.startActivity(Intent(activity, SupportActivity::class.java))
            R.id.nav_about -> activity.startActivity(Intent(activity, AboutActivity::class.java))
            R.id.nav_logout -> {
                // The end-session request is built at once, while the id token is still held, and
                // opens in the browser over the login screen.
                dashboardViewModel.subscribeIntents(activity::startActivity)
                dashboardViewModel.logout()
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
        }
    }
}
