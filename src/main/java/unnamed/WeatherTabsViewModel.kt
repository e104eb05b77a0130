package unnamed

import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class WeatherTabsViewModel @Inject constructor(
    private val weatherRepository: WeatherRepository,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {


    // UI feedback
    // ============

    // This subroutine loads the weather and tells `noLocation` whether the response status
    // is a conflict.
    fun loadWeather(noLocation: (Boolean) -> Unit) {
        // The callback runs on mainScheduler; only the conflict status passes true.
        val disposable = weatherRepository.loadWeather()
            .observeOn(mainScheduler)
            .subscribe { response: ResponseWrapper<*> ->
                noLocation(response.statusCode == ErrorCode.CONFLICT.code)
            }
        // The subscription is kept in disposables rather than discarded.
        disposables.add(disposable)
    }

}
