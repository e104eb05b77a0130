/*
 * Loads a weather forecast through the repository and turns one page of it into display text and
 * icons published as LiveData. loadWeather switches the response to the main scheduler, then
 * either publishes the page built by createDisplayData or passes the failed response through the
 * error handling to a dialog. pageIndex is read inside the subscriber, so the page shown is the
 * one selected when the response arrives, not when loading started.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.WeatherResponseBody
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class WeatherViewModel
@Inject constructor(
    private val weatherRepository: WeatherRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    // Only this class writes the value, and observers see it through the read-only weatherData.
    private val mutableWeatherData = MutableLiveData<DisplayWeatherData>()
    val weatherData: LiveData<DisplayWeatherData> = mutableWeatherData
    // Zero-based page of the forecast, and each page covers four consecutive intervals.
    var pageIndex = 0


    fun loadWeather() {
        // The subscription goes into the inherited disposables collection, so its lifetime follows
        // that collection.
        disposables.add(
            weatherRepository.loadWeather()
                .observeOn(mainScheduler)
                .subscribe { response ->
                    if (response.wasSuccessful()) {
                        // A null body or missing intervals leave the page's fields empty.
                        mutableWeatherData.setValue(createDisplayData(response.responseObject, pageIndex))
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }

    // Each call returns a new DisplayWeatherData, so an earlier page's object is never changed,
    // and fields without data keep their defaults.
    fun createDisplayData(result: WeatherResponseBody?, index: Int): DisplayWeatherData {
        val intervals = result?.locationWeather?.forecast?.intervals
        // Page n starts at interval 4n, so index 1 reads intervals 4 to 7 as morning, afternoon,
        // evening and night, and a negative index makes getOrNull return null for all four.
        val indexIncrement = (index * 4)
        val morning = intervals?.getOrNull(indexIncrement)
        val afternoon = intervals?.getOrNull(indexIncrement + 1)
        val evening = intervals?.getOrNull(indexIncrement + 2)
        val night = intervals?.getOrNull(indexIncrement + 3)
        return DisplayWeatherData().apply {
            place = result?.locationWeather?.location?.name + ", " + result?.locationWeather?.location?.country
            // A missing interval or field leaves its text empty and its icon the generic one, so
            // a forecast shorter than the page, e.g. 8 intervals for index 2, shows an empty page.
            // rint rounds half to even, so 21.5 shows "22.0" and 22.5 shows "22.0".
            tempMorning = morning?.tt?.let { Math.rint(it.toDouble()).toFloat().toString() } ?: ""
            // The rain value is shown as it is with a percent sign, so 30 becomes "30%".
            rainMorning = morning?.prrr?.let { "$it%" } ?: ""
            // The icon is replaced only when a symbol code is present, and otherwise the generic
            // icon from the defaults stays.
            morning?.wwsymbolMg2008?.let { weatherIconMorning = weatherRepository.getWeatherIcon(it) }

            tempAfternoon = afternoon?.tt?.let { Math.rint(it.toDouble()).toFloat().toString() } ?: ""
            rainAfternoon = afternoon?.prrr?.let { "$it%" } ?: ""
            afternoon?.wwsymbolMg2008?.let { weatherIconAfternoon = weatherRepository.getWeatherIcon(it) }

            tempEvening = evening?.tt?.let { Math.rint(it.toDouble()).toFloat().toString() } ?: ""
            rainEvening = evening?.prrr?.let { "$it%" } ?: ""
            evening?.wwsymbolMg2008?.let { weatherIconEvening = weatherRepository.getWeatherIcon(it) }

            tempNight = night?.tt?.let { Math.rint(it.toDouble()).toFloat().toString() } ?: ""
            rainNight = night?.prrr?.let { "$it%" } ?: ""
            night?.wwsymbolMg2008?.let { weatherIconNight = weatherRepository.getWeatherIcon(it) }
        }
    }

    // The fields are mutable so that createDisplayData can fill them inside apply, and every field
    // starts as empty text or the generic icon.
    data class DisplayWeatherData(
        var place: String = "",
        var tempMorning: String = "",
        var tempAfternoon: String = "",
        var tempEvening: String = "",
        var tempNight: String = "",
        var rainMorning: String = "",
        var rainAfternoon: String = "",
        var rainEvening: String = "",
        var rainNight: String = "",
        var weatherIconMorning: Int = R.drawable.ic_bosch_indego_weather,
        var weatherIconAfternoon: Int = R.drawable.ic_bosch_indego_weather,
        var weatherIconEvening: Int = R.drawable.ic_bosch_indego_weather,
        var weatherIconNight: Int = R.drawable.ic_bosch_indego_weather,
    )
}
