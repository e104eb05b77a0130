/*
 * Relays navigation button clicks to observers: onNavButtonClicked sets a private MutableLiveData,
 * which is exposed read-only as navigationEvents.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import javax.inject.Named

class NavigationViewModel(
    val navButton: NavButton,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private val navButtonEvents = MutableLiveData<NavButton>()
    val navigationEvents: LiveData<NavButton> = navButtonEvents

    fun onNavButtonClicked(navButton: NavButton) {
        // Setting value directly must happen on the main thread, and observers see only the latest
        // button.
        navButtonEvents.value = navButton
    }

}
