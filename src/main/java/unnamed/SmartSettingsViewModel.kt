package unnamed

import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class SmartSettingsViewModel @Inject constructor(
    private val smartRepository: SmartRepository,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {
    /**
     * Despite the name, this switches the avoid-rain setting.
     */
    fun setSmartEnabled(enabled: Boolean) {
        smartRepository.setAvoidRain(enabled)
    }

    /**
     * Despite the name, this switches the avoid-temperature setting.
     */
    fun setSmartAlertsEnabled(enabled: Boolean) {
        smartRepository.setAvoidTemperature(enabled)
    }
}
