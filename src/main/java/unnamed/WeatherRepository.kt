/*
 * Keeps the latest weather response in memory and decides whether to serve it or ask the API
 * again, and turns weather condition codes into drawable resource ids. loadWeather checks the
 * cached body and isStale, which compares the stored fetch time with the current clock. On a miss
 * it returns the API call, whose success handler refills both cache fields; on a hit it wraps the
 * cached body in a successful response. clear empties both fields so that the next load goes to
 * the network. getWeatherIcon does not touch the cache and only maps a code string to an icon.
 */
package unnamed

import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.WeatherResponseBody
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * With singleton scope the injector hands out one instance, so every consumer of that injector
 * shares the same cached body and fetch time. The constructor parameters are passed straight to
 * the base class, and loadWeather reads indegoApi and ioScheduler back from it.
 */
@Singleton
class WeatherRepository @Inject constructor(indegoApi: IndegoApiService,
                                            preferencesWrapper: PreferencesWrapper,
                                            @Named("IOScheduler") ioScheduler: Scheduler) : IndegoServiceBase(indegoApi, preferencesWrapper, ioScheduler) {
    /**
     * The cached body, or null when nothing is cached. It is also null after a successful response
     * that carried no body, and a null here forces loadWeather to request again whatever
     * lastFetchTime says.
     */
    private var weatherBody: WeatherResponseBody? = null
    /**
     * Wall-clock time of the last successful fetch. It is null before the first one and after
     * clear, and isStale treats that as stale.
     */
    private var lastFetchTime: Date? = null

    /**
     * Resets both cache fields together, so the next loadWeather call requests from the API even
     * if the last fetch was moments ago.
     */
    fun clear() {
        weatherBody = null
        lastFetchTime = null
    }

    /**
     * Reports whether the cached data is old enough to refetch. Apart from the null case, the
     * answer depends only on the elapsed wall-clock time, not on the body's content.
     */
    fun isStale() : Boolean {
        // No recorded fetch means there is nothing fresh to serve, so the answer is stale without
        // reading the clock.
        return if (lastFetchTime == null) {
            true
        } else {
            // Calendar.getInstance().time gives the current moment as a Date, the same clock that
            // stamps lastFetchTime after a successful fetch.
            val now = Calendar.getInstance().time
            // toMinutes truncates toward zero, so only whole minutes count. For example, 59,999 ms
            // elapsed gives 0 minutes (fresh), 60,000 ms gives 1 (stale), and 119,999 ms still
            // gives 1.
            val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(now.time - lastFetchTime!!.time)
            // The cache therefore lives for at least one full minute after a successful fetch, and
            // any later check finds it stale.
            diffMinutes >= 1
        }
    }

    /**
     * Returns either the API call or an immediate Single of the cached body. In both cases callers
     * get a ResponseWrapper, so they handle cached and fresh data the same way.
     */
    fun loadWeather(): Single<ResponseWrapper<WeatherResponseBody>> {
        // Because of the short-circuit, isStale runs only when a body is cached. The check happens
        // when loadWeather is called, not when the Single is subscribed, so two calls made before
        // the first response arrives both take the network path.
        return if (weatherBody == null || isStale()) {
            // The same endpoint value gives both the request path, built from getAlmSerial(), and
            // the key passed to withEndpoint.
            val endpoint = ApiEndpoint.GET_WEATHER
            // The API call is subscribed on ioScheduler, and the endpoint's key tags its errors.
            indegoApi.getWeather(endpoint.path(getAlmSerial()))
                    .subscribeOn(ioScheduler)
                    .withEndpoint(endpoint.key())
                    .doOnSuccess {response ->
                        if (response.wasSuccessful()) {
                            // Only a successful response replaces the cache. A failed one leaves
                            // the old body and fetch time unchanged, so a stale cache stays stale
                            // and the next call requests again. A successful one without a body
                            // empties the cache, so the next call requests again too.
                            weatherBody = response.responseObject
                            // The time is taken when the successful response is handled, not when
                            // the request was sent. The one-minute window in isStale therefore
                            // starts at the response. Because this runs in doOnSuccess, the cache
                            // changes only when someone subscribes to the returned Single and it
                            // emits a response.
                            lastFetchTime = Calendar.getInstance().time
                        }
                    }

        } else {
            // The cache hit is wrapped with ErrorCode.SUCCESS, so the status code gives callers no
            // way to tell cached data from a fresh response. This Single emits at subscription on
            // the subscriber's thread, because no subscribeOn is applied here.
            Single.just(ResponseWrapper(ErrorCode.SUCCESS.code, responseObject = weatherBody))
        }
    }

    /**
     * Maps a weather condition code to its icon; unknown codes fall back to the cloudy icon.
     */
    fun getWeatherIcon(code: String): Int {
        // Codes match only by exact string equality, so a code with extra whitespace or a
        // different length falls through to the cloudy fallback. Many codes share one icon, so
        // this mapping cannot be reversed to recover the code.
        return when (code) {
            "100000" -> R.drawable.ic_wi_day_sunny
            "110000" -> R.drawable.ic_wi_day_sunny_overcast
            "110001" -> R.drawable.ic_wi_day_lightning
            "110002" -> R.drawable.ic_wi_day_sunny_overcast
            "110010" -> R.drawable.ic_wi_day_hail
            "110011" -> R.drawable.ic_wi_day_sleet_storm
            "110012" -> R.drawable.ic_wi_day_hail
            "110030" -> R.drawable.ic_wi_day_hail
            "110031" -> R.drawable.ic_wi_day_sleet_storm
            "110032" -> R.drawable.ic_wi_day_hail
            "110100" -> R.drawable.ic_wi_rain_mix
            "110101" -> R.drawable.ic_wi_day_sleet_storm
            "110102" -> R.drawable.ic_wi_day_sleet
            "110300" -> R.drawable.ic_wi_day_snow
            "110301" -> R.drawable.ic_wi_day_snow_thunderstorm
            "110302" -> R.drawable.ic_wi_day_snow
            "111000" -> R.drawable.ic_wi_day_rain
            "111001" -> R.drawable.ic_wi_day_thunderstorm
            "111002" -> R.drawable.ic_wi_day_rain
            "111100" -> R.drawable.ic_wi_day_sleet
            "111101" -> R.drawable.ic_wi_day_sleet_storm
            "111102" -> R.drawable.ic_wi_day_sleet
            "113000" -> R.drawable.ic_wi_day_sprinkle

            "113001" -> R.drawable.ic_wi_day_storm_showers
            "113002" -> R.drawable.ic_wi_day_sprinkle
            "113300" -> R.drawable.ic_wi_day_sleet
            "113301" -> R.drawable.ic_wi_day_sleet_storm
            "113302" -> R.drawable.ic_wi_day_sleet
            "120000" -> R.drawable.ic_wi_day_cloudy
            "120001" -> R.drawable.ic_wi_day_lightning
            "120002" -> R.drawable.ic_wi_day_cloudy
            "120010" -> R.drawable.ic_wi_day_hail
            "120011" -> R.drawable.ic_wi_day_sleet_storm
            "120012" -> R.drawable.ic_wi_day_hail
            "120020" -> R.drawable.ic_wi_day_hail
            "120021" -> R.drawable.ic_wi_day_sleet_storm
            "120022" -> R.drawable.ic_wi_day_hail
            "120030" -> R.drawable.ic_wi_day_sleet
            "120031" -> R.drawable.ic_wi_day_sleet_storm
            "120032" -> R.drawable.ic_wi_day_sleet
            "120100" -> R.drawable.ic_wi_day_snow
            "120101" -> R.drawable.ic_wi_day_snow_thunderstorm
            "120102" -> R.drawable.ic_wi_day_snow
            "120200" -> R.drawable.ic_wi_day_snow
            "120201" -> R.drawable.ic_wi_day_snow_thunderstorm
            "120202" -> R.drawable.ic_wi_day_snow
            "120300" -> R.drawable.ic_wi_day_snow
            "120301" -> R.drawable.ic_wi_day_snow_thunderstorm
            "120302" -> R.drawable.ic_wi_day_snow
            "121000" -> R.drawable.ic_wi_day_showers
            "121001" -> R.drawable.ic_wi_day_storm_showers
            "121002" -> R.drawable.ic_wi_day_showers
            "121100" -> R.drawable.ic_wi_rain_mix
            "121101" -> R.drawable.ic_wi_day_sleet_storm
            "121102" -> R.drawable.ic_wi_rain_mix
            "122000" -> R.drawable.ic_wi_day_rain
            "122001" -> R.drawable.ic_wi_day_thunderstorm
            "122002" -> R.drawable.ic_wi_day_rain
            "122200" -> R.drawable.ic_wi_rain_mix
            "122201" -> R.drawable.ic_wi_day_sleet_storm
            "122202" -> R.drawable.ic_wi_rain_mix
            "123000" -> R.drawable.ic_wi_day_showers
            "123001" -> R.drawable.ic_wi_day_storm_showers
            "123002" -> R.drawable.ic_wi_day_showers
            "123300" -> R.drawable.ic_wi_day_sleet
            "123302" -> R.drawable.ic_wi_day_sleet
            "200000" -> R.drawable.ic_wi_night_clear
            "210000" -> R.drawable.ic_wi_night_alt_cloudy
            "210001" -> R.drawable.ic_wi_night_alt_lightning
            "210002" -> R.drawable.ic_wi_night_alt_cloudy
            "210010" -> R.drawable.ic_wi_night_alt_hail
            "210011" -> R.drawable.ic_wi_night_alt_sleet_storm
            "210012" -> R.drawable.ic_wi_night_alt_hail
            "210030" -> R.drawable.ic_wi_night_alt_hail
            "210031" -> R.drawable.ic_wi_night_alt_sleet_storm
            "210032" -> R.drawable.ic_wi_night_alt_hail
            "210100" -> R.drawable.ic_wi_night_alt_snow
            "210101" -> R.drawable.ic_wi_night_alt_snow_thunderstorm
            "210102" -> R.drawable.ic_wi_night_alt_snow
            "210300" -> R.drawable.ic_wi_night_alt_snow
            "210301" -> R.drawable.ic_wi_night_alt_snow_thunderstorm
            "210302" -> R.drawable.ic_wi_night_alt_snow
            "211000" -> R.drawable.ic_wi_night_alt_rain
            "211001" -> R.drawable.ic_wi_night_alt_thunderstorm
            "211002" -> R.drawable.ic_wi_night_alt_rain
            "211100" -> R.drawable.ic_wi_night_alt_sleet
            "211101" -> R.drawable.ic_wi_night_alt_sleet_storm
            "211102" -> R.drawable.ic_wi_night_alt_sleet
            "213000" -> R.drawable.ic_wi_night_alt_showers
            "213001" -> R.drawable.ic_wi_night_alt_storm_showers
            "213002" -> R.drawable.ic_wi_night_alt_showers
            "213300" -> R.drawable.ic_wi_night_alt_sleet
            "213301" -> R.drawable.ic_wi_night_alt_sleet_storm
            "213302" -> R.drawable.ic_wi_night_alt_sleet
            "220000" -> R.drawable.ic_wi_night_alt_cloudy
            "220001" -> R.drawable.ic_wi_night_alt_lightning
            "220002" -> R.drawable.ic_wi_night_alt_cloudy
            "220010" -> R.drawable.ic_wi_night_alt_hail
            "220011" -> R.drawable.ic_wi_night_alt_sleet_storm
            "220012" -> R.drawable.ic_wi_night_alt_hail
            "220020" -> R.drawable.ic_wi_night_alt_hail
            "220021" -> R.drawable.ic_wi_night_alt_sleet_storm
            "220022" -> R.drawable.ic_wi_night_alt_hail
            "220030" -> R.drawable.ic_wi_night_alt_hail
            "220031" -> R.drawable.ic_wi_night_alt_sleet_storm
            "220032" -> R.drawable.ic_wi_night_alt_hail
            "220100" -> R.drawable.ic_wi_night_alt_snow
            "220101" -> R.drawable.ic_wi_night_alt_snow_thunderstorm
            "220102" -> R.drawable.ic_wi_night_alt_snow
            "220200" -> R.drawable.ic_wi_night_alt_snow
            "220201" -> R.drawable.ic_wi_night_alt_snow_thunderstorm
            "220202" -> R.drawable.ic_wi_night_alt_snow
            "220300" -> R.drawable.ic_wi_night_alt_snow
            "220301" -> R.drawable.ic_wi_night_alt_snow_thunderstorm
            "220302" -> R.drawable.ic_wi_night_alt_snow
            "221000" -> R.drawable.ic_wi_night_alt_showers
            "221001" -> R.drawable.ic_wi_night_alt_storm_showers
            "221002" -> R.drawable.ic_wi_night_alt_showers
            "221100" -> R.drawable.ic_wi_night_alt_sleet
            "221101" -> R.drawable.ic_wi_night_alt_sleet_storm
            "221102" -> R.drawable.ic_wi_night_alt_sleet
            "222000" -> R.drawable.ic_wi_night_alt_rain
            "222001" -> R.drawable.ic_wi_night_alt_thunderstorm
            "222002" -> R.drawable.ic_wi_night_alt_rain
            "222200" -> R.drawable.ic_wi_night_alt_rain_mix
            "222201" -> R.drawable.ic_wi_night_alt_sleet_storm
            "222202" -> R.drawable.ic_wi_night_alt_rain_mix
            "223000" -> R.drawable.ic_wi_night_alt_sprinkle
            "223001" -> R.drawable.ic_wi_night_alt_storm_showers
            "223002" -> R.drawable.ic_wi_night_alt_sprinkle
            "223300" -> R.drawable.ic_wi_night_alt_sleet
            "223301" -> R.drawable.ic_wi_night_alt_sleet_storm
            "223302" -> R.drawable.ic_wi_night_alt_sleet

            "300002" -> R.drawable.ic_bosch_alert_warning
            "300004" -> R.drawable.ic_wi_strong_wind
            "300005" -> R.drawable.ic_bosch_alert_warning
            "300204" -> R.drawable.ic_wi_snow

            "320000" -> R.drawable.ic_wi_cloudy
            "320001" -> R.drawable.ic_wi_lightning
            "320002" -> R.drawable.ic_wi_cloudy
            "320010" -> R.drawable.ic_wi_hail
            "320011" -> R.drawable.ic_wi_storm_showers
            "320012" -> R.drawable.ic_wi_hail
            "320020" -> R.drawable.ic_wi_hail
            "320021" -> R.drawable.ic_wi_storm_showers
            "320022" -> R.drawable.ic_wi_hail
            "320030" -> R.drawable.ic_wi_sleet
            "320031" -> R.drawable.ic_wi_storm_showers
            "320032" -> R.drawable.ic_wi_sleet
            "320100" -> R.drawable.ic_wi_snow
            "320101" -> R.drawable.ic_wi_storm_showers
            "320102" -> R.drawable.ic_wi_snow
            "320200" -> R.drawable.ic_wi_snow
            "320201" -> R.drawable.ic_wi_storm_showers
            "320202" -> R.drawable.ic_wi_snow
            "320300" -> R.drawable.ic_wi_snow
            "320301" -> R.drawable.ic_wi_storm_showers
            "320302" -> R.drawable.ic_wi_snow
            "321000" -> R.drawable.ic_wi_rain
            "321001" -> R.drawable.ic_wi_thunderstorm
            "321002" -> R.drawable.ic_wi_rain
            "321100" -> R.drawable.ic_wi_sleet
            "321101" -> R.drawable.ic_wi_storm_showers
            "321102" -> R.drawable.ic_wi_sleet
            "322000" -> R.drawable.ic_wi_rain
            "322001" -> R.drawable.ic_wi_thunderstorm
            "322002" -> R.drawable.ic_wi_rain
            "322200" -> R.drawable.ic_wi_rain_mix
            "322201" -> R.drawable.ic_wi_storm_showers
            "322202" -> R.drawable.ic_wi_rain_mix
            "323000" -> R.drawable.ic_wi_sprinkle
            "323001" -> R.drawable.ic_wi_storm_showers
            "323002" -> R.drawable.ic_wi_sprinkle
            "323300" -> R.drawable.ic_wi_sleet
            "323301" -> R.drawable.ic_wi_storm_showers
            "323302" -> R.drawable.ic_wi_sleet

            "330000" -> R.drawable.ic_wi_cloudy
            "330001" -> R.drawable.ic_wi_lightning
            "330002" -> R.drawable.ic_wi_cloudy
            "330003" -> R.drawable.ic_wi_fog
            "330010" -> R.drawable.ic_wi_hail
            "330012" -> R.drawable.ic_wi_hail
            "330020" -> R.drawable.ic_wi_hail
            "330022" -> R.drawable.ic_wi_hail
            "330030" -> R.drawable.ic_wi_hail
            "330032" -> R.drawable.ic_wi_hail
            "330100" -> R.drawable.ic_wi_snow
            "330102" -> R.drawable.ic_wi_snow
            "330200" -> R.drawable.ic_wi_snow
            "330202" -> R.drawable.ic_wi_snow
            "330300" -> R.drawable.ic_wi_snow
            "330302" -> R.drawable.ic_wi_snow
            "331000" -> R.drawable.ic_wi_showers
            "331002" -> R.drawable.ic_wi_showers
            "331100" -> R.drawable.ic_wi_sleet
            "331102" -> R.drawable.ic_wi_sleet
            "332000" -> R.drawable.ic_wi_rain
            "332001" -> R.drawable.ic_wi_thunderstorm
            "332002" -> R.drawable.ic_wi_rain
            "332200" -> R.drawable.ic_wi_rain_mix
            "332202" -> R.drawable.ic_wi_rain_mix
            "333000" -> R.drawable.ic_wi_sprinkle
            "333002" -> R.drawable.ic_wi_sprinkle
            "333300" -> R.drawable.ic_wi_sleet
            "333302" -> R.drawable.ic_wi_sleet
            else -> R.drawable.ic_wi_cloudy
        }
    }
}
