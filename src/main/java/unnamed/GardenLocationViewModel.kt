/*
 * Holds the state of a garden location picker: the chosen coordinates, city, country and timezone,
 * plus LiveData telling the screen where to center the map and whether saving is allowed. A
 * location arrives by one of three paths: a map tap, which is reverse geocoded; an autocomplete
 * prediction, which is fetched for its coordinates and address parts; or the stored garden
 * location loaded at start. The last two go through applyPlace. saveGardenLocation sends the
 * current point with its names and timezone, then clears the weather repository and finishes. Each
 * Rx subscription is kept in disposables and observed on mainScheduler before it touches LiveData
 * or fields.
 */
package unnamed

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.api.models.AlmGardenLocationResponseBody
import com.bosch.indegoconnect.api.models.AlmGardenLocationUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmLocationResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Named

class GardenLocationViewModel @Inject constructor(
    private val locationRepository: PlacesAutocompleteRepository,
    private val weatherRepository: WeatherRepository,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * Empty until filled by geocoding, a chosen place or a loaded garden; canSubmit stays false
     * while city or country is empty.
     */
    private var city = ""
    private var country = ""
    /**
     * Set only from a loaded garden; saveGardenLocation falls back to the device's default zone id
     * when it is still empty.
     */
    private var timezone = ""
    private val _canSubmit: MutableLiveData<Boolean> = MutableLiveData(false)
    val canSubmit: LiveData<Boolean> = _canSubmit
    private val _latLng: MutableLiveData<LatLng> = MutableLiveData()
    val latLng: LiveData<LatLng> = _latLng
    /**
     * One session token is reused for every autocomplete request this view model makes.
     */
    private val defaultToken = AutocompleteSessionToken.newInstance()
    var predictions: List<AutocompletePrediction> = ArrayList() // used to get the placeId to fetch coordinates

    /**
     * Display text for each prediction, in the same order as predictions, so a list position can
     * be passed straight to selectPrediction.
     */
    var predictionNames: List<String> = ArrayList()

    /**
     * The point that saveGardenLocation submits; while it is null, saving does nothing.
     */
    private var currentLocation: Coordinates? = null
    private var previousLocation: Coordinates? = null

    /**
     * Unlike the other paths, this does not update latLng, so the map is not recentered; only the
     * city and country names are derived again.
     */
    fun onMapLocationPicked(latLng: LatLng) {
        previousLocation = currentLocation
        currentLocation = Coordinates(latLng.latitude, latLng.longitude)
        reverseGeocode(latLng)
    }

    fun searchPlaces(value: String, latLngBounds: LatLngBounds, successCallback: () -> Unit) {
        val rectangularBounds = RectangularBounds.newInstance(latLngBounds)
        // The callback runs on mainScheduler after both lists have been replaced, so the caller
        // can read predictionNames inside it.
        disposables.add(
            locationRepository.autocompletePlaces(rectangularBounds, value, defaultToken)
                .observeOn(mainScheduler)
                .subscribe { predictions: List<AutocompletePrediction> ->
                    // An empty result keeps the last predictions and skips the callback.
                    if (predictions.isNotEmpty()) {
                        this.predictions = predictions
                        // getFullText(null) returns the prediction's full text without any style
                        // spans.
                        predictionNames = this.predictions.map { p -> p.getFullText(null).toString() }
                        successCallback()
                    }
                }
        )
    }

    /**
     * predictionId is an index into predictions, not a Places id; an index outside the list throws
     * before any request is made.
     */
    fun selectPrediction(predictionId: Int) {
        val placeId = predictions[predictionId].placeId
        disposables.add(
            locationRepository.fetchPlace(placeId)
                .observeOn(mainScheduler)
                .subscribe { place ->
                    place.latLng?.let { location ->
                        val addressComponents = place.addressComponents?.asList()
                        // City is the short name of the first 'locality' component, else of the
                        // first 'postal_town', else empty; country takes the full name. An empty
                        // name makes applyPlace fall back to reverse geocoding.
                        val cityName = addressComponents?.firstOrNull { component -> component.types.contains("locality") }?.shortName
                            ?: addressComponents?.firstOrNull { component -> component.types.contains("postal_town") }?.shortName
                            ?: ""
                        val countryName = addressComponents?.firstOrNull { component -> component.types.contains("country") }?.name ?: ""
                        applyPlace(location.latitude, location.longitude, cityName, countryName)
                    }
                }
        )
    }

    private fun reverseGeocode(latLng: LatLng) {
        // The names of the previous point no longer hold, so submitting waits for the new ones.
        _canSubmit.value = false
        disposables.add(
            locationRepository.geocodeCityCountry(latLng)
                .observeOn(mainScheduler)
                .subscribe({ cityCountry ->
                    city = cityCountry.city ?: ""
                    country = cityCountry.country ?: ""
                    // Submitting is allowed only when geocoding gave both a city and a country; on
                    // failure an error dialog is shown and canSubmit stays false.
                    _canSubmit.value = city.isNotEmpty() && country.isNotEmpty()
                }, { showDialog(defaultErrorHandling.buildResult(it.message)) })
        )
    }

    /**
     * On success the weather repository is cleared and then finishActivity is called; on failure
     * an error dialog is shown and the screen stays open.
     */
    fun saveGardenLocation(finishActivity: () -> Unit) {
        currentLocation?.let {
            // A timezone loaded from the server is kept; otherwise the device zone id, such as
            // "Europe/Berlin", is stored and reused on later saves.
            if (timezone.isEmpty())
                timezone = TimeZone.getDefault().id

            val body = AlmGardenLocationUpdateRequestBody(country, it.formattedLatitude(), it.formattedLongitude(), city, timezone)

            disposables.add(locationRepository.putGardenLocation(body)
                .observeOn(mainScheduler)
                .subscribe { response ->
                    if (response.wasSuccessful()) {
                        weatherRepository.clear()
                        finishActivity()
                    } else {
                        showDialog(defaultErrorHandling.fromResponse(response))
                    }
                }
            )
        }
    }

    /**
     * cellularLocation is used only when the stored garden has no latitude; GardenLocationMapper
     * decides which source is used.
     */
    fun loadGardenLocation(cellularLocation: Location?) {
        disposables.add(fetchGardenLocation(cellularLocation)
            .observeOn(mainScheduler)
            .subscribe { response ->
                if (response.wasSuccessful()) {
                    response.getResponseObject<AlmGardenLocationResponseBody>()?.let {
                        it.latitude = it.latitude?.replace(",", ".")
                        it.longitude = it.longitude?.replace(",", ".")
                    }

                    val latitude = response.getResponseObject<AlmGardenLocationResponseBody>()?.latitude!!.toDouble()
                    val longitude = response.getResponseObject<AlmGardenLocationResponseBody>()?.longitude!!.toDouble()

                    currentLocation = Coordinates(latitude, longitude)
                    val name = response.getResponseObject<AlmGardenLocationResponseBody>()?.name ?: ""
                    val countryName = response.getResponseObject<AlmGardenLocationResponseBody>()?.country ?: ""
                    timezone = response.getResponseObject<AlmGardenLocationResponseBody>()?.timezone ?: ""
                    // canSubmit reflects the loaded names. applyPlace then either keeps them or,
                    // if either name is empty, sets canSubmit back to false and reverse geocodes.
                    _canSubmit.value = name.isNotEmpty() && countryName.isNotEmpty()
                    applyPlace(currentLocation!!.latitude, currentLocation!!.longitude, name, countryName)
                } else {
                    showDialog(defaultErrorHandling.fromResponse(response))
                }
            }
        )
    }

    /**
     * Centers the map through latLng and makes this point current. Callers pass non-null names.
     * When both names are non-empty they are used as they are and submitting is enabled; otherwise
     * the names come from reverse geocoding.
     */
    fun applyPlace(lat: Double, lng: Double, cityName: String?, countryName: String?) {
        _latLng.value = LatLng(lat, lng)
        currentLocation = Coordinates(lat, lng)

        if (cityName!!.isEmpty() || countryName!!.isEmpty()) {
            reverseGeocode(LatLng(lat, lng))
        } else {
            city = cityName
            country = countryName
            _canSubmit.value = true
        }
    }

    /**
     * Requests the stored garden location; GardenLocationMapper may replace it with another
     * location when it has no latitude.
     */
    private fun fetchGardenLocation(cellularLocation: Location?): Single<ResponseWrapper<*>> {
        return locationRepository.getGardenLocation()
            .flatMap(GardenLocationMapper(cellularLocation, this))
    }

    /**
     * Keeps a garden location response that has a latitude. Otherwise builds one from the
     * given device location or, when there is none, from the repository's cellular location.
     */
    private class GardenLocationMapper(
        private val location: Location?,
        private val viewModel: GardenLocationViewModel
    ) : Function<ResponseWrapper<*>, Single<ResponseWrapper<*>>> {

        override fun apply(gardenResponse: ResponseWrapper<*>): Single<ResponseWrapper<*>> {
            val gardenResponseObject = gardenResponse
                .getResponseObject<AlmGardenLocationResponseBody>()

            // Only a missing latitude triggers the fallback; a stored longitude is not checked.
            return if (gardenResponseObject?.latitude == null) {
                when (location != null) {
                    true -> {
                        val statusCode = ErrorCode.SUCCESS.code
                        // FORMAT_DEGREES gives decimal degrees as text, and in some locales this
                        // text has a comma as the decimal separator, which loadGardenLocation
                        // turns back into a dot.
                        val latString = Location.convert(location.latitude, Location.FORMAT_DEGREES)
                        val lngString = Location.convert(location.longitude, Location.FORMAT_DEGREES)
                        val timezone = TimeZone.getDefault().id

                        val garden = AlmGardenLocationResponseBody(
                            country = "",
                            latitude = latString,
                            longitude = lngString,
                            name = "",
                            timezone = timezone
                        )

                        // Wrapped as a successful response with empty names, so loading this point
                        // leads to reverse geocoding.
                        Single.just(ResponseWrapper(statusCode, responseObject = garden))
                    }
                    false -> {
                        // Without a device location, the repository's cellular location is
                        // requested and turned into a garden body.
                        viewModel.locationRepository.getCellularLocation().map(DefaultCoordinatesMapper)
                    }
                }
            } else {
                // A stored garden location passes through unchanged.
                Single.just(gardenResponse)
            }
        }

        // Uses fixed coordinates where the location response has none.
        private object DefaultCoordinatesMapper : Function<ResponseWrapper<*>, ResponseWrapper<*>> {

            /**
             * Keeps the status code of the cellular response, so loadGardenLocation judges success
             * by that request.
             */
            override fun apply(mowerResponse: ResponseWrapper<*>): ResponseWrapper<*> {
                val currentLocationResponseObject = mowerResponse
                    .getResponseObject<AlmLocationResponseBody>()

                // Each coordinate falls back separately, so a body missing only one value mixes a
                // fixed value with a reported one; Double.toString always writes a dot.
                val lat = currentLocationResponseObject?.latitude ?: 49.845331203516686
                val lng = currentLocationResponseObject?.longitude ?: 9.905945335506248

                val garden = AlmGardenLocationResponseBody(
                    country = "",
                    latitude = lat.toString(),
                    longitude = lng.toString(),
                    name = "",
                    timezone = TimeZone.getDefault().id
                )

                return ResponseWrapper(
                    mowerResponse.statusCode,
                    responseObject = garden
                )
            }
        }
    }
}

/** The body of a response read as the type the caller expects. */
@Suppress("UNCHECKED_CAST")
private fun <T> ResponseWrapper<*>.getResponseObject(): T? = responseObject as T?
