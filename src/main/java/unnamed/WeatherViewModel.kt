package unnamed

import androidx.lifecycle.LiveData as l
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.WeatherResponseBody
import io.reactivex.Scheduler as TaskScheduler
import javax.inject.Inject
import javax.inject.Named

class WeatherViewModel
@Inject constructor(
    private val weatherRepository: WeatherRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: TaskScheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private val mutableWeatherData = MutableLiveValue<DisplayWeatherData>()
    val weatherData: l<DisplayWeatherData> = mutableWeatherData
    // Read when the response arrives, not when loadWeather is called.
    var pageIndex = 0


    fun loadWeather() {
        events.add(
            weatherRepository.loadWeather()
                .observeOn(mainScheduler)
                .subscribe { response ->
                    if (response.wasSuccessful()) {
                        // A null body or missing interval field throws inside this callback.
                        mutableWeatherData.setValue(createDisplayData(response.responseObject as WeatherResponseBody?, pageIndex))
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
        )
    }

    fun createDisplayData(result: WeatherResponseBody?, index: Int): DisplayWeatherData {
        val intervals = result?.locationWeather?.forecast?.intervals
        // Each page covers four consecutive intervals (morning, afternoon, evening, night), so
        // index 2 reads intervals 8 to 11.
        val indexIncrement = (index * 4)
        return DisplayWeatherData().apply {
            place = result?.locationWeather?.location?.name + ", " + result?.locationWeather?.location?.country
            // Null intervals throw NullPointerException, and fewer than indexIncrement + 4
            // intervals throw IndexOutOfBoundsException. rint rounds half to even, so 21.5 shows
            // "22.0" and 22.5 shows "22.0".
            tempMorning = Math.rint(intervals!![indexIncrement]?.tt!!.toDouble()).toFloat().toString()
            rainMorning = "${intervals[indexIncrement]?.prrr!!}%"
            weatherIconMorning = weatherRepository.getWeatherIcon(intervals[indexIncrement]?.wwsymbolMg2008!!)


            tempAfternoon = Math.rint(intervals[indexIncrement + 1]?.tt!!.toDouble()).toFloat().toString()
            rainAfternoon = "${intervals[indexIncrement + 1]?.prrr!!}%"
            weatherIconAfternoon =
                weatherRepository.getWeatherIcon(intervals[indexIncrement + 1]?.wwsymbolMg2008!!)

            tempEvening = Math.rint(intervals[indexIncrement + 2]?.tt!!.toDouble()).toFloat().toString()
            rainEvening = "${intervals[indexIncrement + 2]?.prrr!!}%"
            weatherIconEvening =
                weatherRepository.getWeatherIcon(intervals[indexIncrement + 2]?.wwsymbolMg2008!!)

            tempNight = Math.rint(intervals[indexIncrement + 3]?.tt!!.toDouble()).toFloat().toString()
            rainNight = "${intervals[indexIncrement + 3]?.prrr!!}%"
            weatherIconNight =
                weatherRepository.getWeatherIcon(intervals[indexIncrement + 3]?.wwsymbolMg2008!!)
        }
    }

    // Fields keep empty text and the generic weather icon until createDisplayData fills them.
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
