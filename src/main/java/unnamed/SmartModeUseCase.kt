/*
 * Turns smart mode on through the smart repository. On success it stores SMART as the local ALM
 * mode, and on failure it shows a dialog built from the response. The result is handled on the
 * main scheduler, and the subscription is held in disposables.
 */
package unnamed

import com.bosch.indegoconnect.api.models.AlmResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class SmartModeUseCase @Inject constructor(
    private val smartRepository: SmartRepository,
    private val almRepository: AlmRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    fun switchToSmartMode(viewSchedule: () -> Unit) {
        disposables.add(
            smartRepository
                .putSmartEnabled(true)
                .observeOn(mainScheduler)
                .subscribe { response: ResponseWrapper<Any> ->
                    if (response.wasSuccessful()) {
                        almRepository.setAlmMode(AlmResponseBody.AlmModeEnum.SMART)
                    } else
                        showDialog(defaultErrorHandling.fromResponse(response))
                    // This runs after both branches, so the schedule is shown even when enabling
                    // failed.
                    viewSchedule()
                })
    }
}
