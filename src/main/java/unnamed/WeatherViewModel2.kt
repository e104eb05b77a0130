package unnamed

import com.bosch.indegoconnect.api.models.ResponseWrapper
import javax.inject.Inject
import javax.inject.Named

class WeatherViewModel @Inject constructor(
    private val weatherRepository: WeatherRepository,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {


    // UI feedback
    // ============

    // This subroutine loads the weather and tells `noLocation` whether the response status
    // is a conflict.
    fun loadWeather(noLocation: (Boolean) -> Unit) {
        // The callback runs on mainScheduler; only a status code whose string equals the conflict
        // code passes true.
        val disposable = weatherRepository.loadWeather()
            .observeOn(mainScheduler)
            .subscribe { response: ResponseWrapper ->
                noLocation(response.statusCode.toString() == ErrorCode.CONFLICT.code())
            }
        // The subscription is kept in events rather than discarded.
        events.add(disposable)
    }

}
