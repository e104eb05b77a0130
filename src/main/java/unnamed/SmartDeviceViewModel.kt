/*
 * Backs a smart-setup screen. loadSmartData fetches the setup through SmartRepository and reacts
 * only to failure, while the other methods pass flags and queries straight to the repository.
 */
package unnamed

import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class SmartDeviceViewModel @Inject constructor(
    private val almRepository: AlmRepository,
    private val smartRepository: SmartRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * A successful fetch is not handled here. Only a failed response shows an error dialog, on
     * mainScheduler.
     */
    fun loadSmartData() {
        disposables.add(smartRepository.fetchSmartSetup()
                .observeOn(mainScheduler)
                .subscribe {
                    if (!it.wasSuccessful()) {
                        showDialog(defaultErrorHandling.fromResponse(it))
                    }
                })
    }

    fun needsGardenLocation(): Boolean {
        // A location is needed exactly when the setup asks for one that it does not have yet.
        return !smartRepository.hasRequiredLocation()
    }

    fun markAwaitingSetup() {
        smartRepository.markAwaitingSetup()
    }

    /**
     * Each flag is stored by its own repository call, rain first and then temperature.
     */
    fun applySmartSettings(avoidRain: Boolean, avoidTemperature: Boolean) {
        smartRepository.setAvoidRain(avoidRain)
        smartRepository.setAvoidTemperature(avoidTemperature)
    }
}
