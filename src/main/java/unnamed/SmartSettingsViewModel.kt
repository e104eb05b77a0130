/*
 * Forwards the rain-avoidance and temperature-avoidance toggles straight to SmartRepository and
 * keeps no state of its own. The scheduler and analytics wrapper are only passed on to
 * BaseViewModel.
 */
package unnamed

import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class SmartSettingsViewModel @Inject constructor(
    private val smartRepository: SmartRepository,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {
    fun setAvoidRain(enabled: Boolean) {
        smartRepository.setAvoidRain(enabled)
    }

    fun setAvoidTemperature(enabled: Boolean) {
        smartRepository.setAvoidTemperature(enabled)
    }
}
