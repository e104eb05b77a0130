/*
 * Groups location calls: reading and updating the garden location and reading the cellular
 * location through the Indego API, reverse geocoding to a city and country, and Places
 * autocomplete and place lookup. Each API call builds its path from an ApiEndpoint and
 * getAlmSerial(), subscribes on the injected IO scheduler, and passes the endpoint key to
 * withEndpoint. The two Places calls turn the client's success and failure callbacks into a Single
 * through Single.create, so a Places failure reaches subscribers as onError.
 */
package unnamed

import com.bosch.indegoconnect.api.models.AlmGardenLocationUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmLocationResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.Scheduler
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

class PlacesAutocompleteRepository @Inject constructor(
    indegoApi: IndegoApiService,
    preferencesWrapper: PreferencesWrapper,
    private val cityCountryGeocoder: GeocodingRepository,
    private val placesClient: PlacesClient,
    @Named("IOScheduler") ioScheduler: Scheduler,
) : IndegoServiceBase(indegoApi, preferencesWrapper, ioScheduler) {

    /**
     * The endpoint is taken once in let, so the same constant supplies both the request path and
     * the key given to withEndpoint.
     */
    fun putGardenLocation(almGardenLocationUpdateRequestBody: AlmGardenLocationUpdateRequestBody) =
        ApiEndpoint.PUT_GARDEN_LOCATION.let {
            indegoApi.updateGardenLocation(almGardenLocationUpdateRequestBody, it.path(getAlmSerial()))
                .subscribeOn(ioScheduler)
                .withEndpoint(it.key())
        }

    /**
     * Errors from reverseGeocode pass through unchanged, because map only reduces a successful
     * list to one entry.
     */
    fun geocodeCityCountry(latLng: LatLng): Single<GeocodingRepository.CityCountry> =
        cityCountryGeocoder.reverseGeocode(latLng).map { cityCountries ->
            // First result that has both a city and a country, otherwise an empty one
            cityCountries.firstOrNull { it.city != null && it.country != null }
                ?: GeocodingRepository.CityCountry()
        }


    fun autocompletePlaces(
        bounds: RectangularBounds,
        query: String,
        token: AutocompleteSessionToken
    ): Single<List<AutocompletePrediction>> {
        // The bounds only bias results toward the area and do not restrict them. The types filter
        // keeps only address predictions. Passing the same token on each keystroke groups those
        // queries into one autocomplete session.
        val request = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setTypesFilter(listOf(PlaceTypes.ADDRESS))
            .setSessionToken(token)
            .setQuery(query)
            .build()

        // The Places task runs asynchronously by itself. subscribeOn only moves the call that
        // starts it onto the IO scheduler, and the listeners fire whenever the task completes.
        return Single.create<List<AutocompletePrediction>> { emitter ->
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { emitter.onSuccess(it.autocompletePredictions) }
                .addOnFailureListener { emitter.onError(it) }
        }.subscribeOn(ioScheduler)
    }

    /**
     * The return type is inferred from indegoApi.getGardenLocation after withEndpoint, unlike
     * getCellularLocation, which states its type.
     */
    fun getGardenLocation() = ApiEndpoint.GET_GARDEN_LOCATION.let {
        indegoApi.getGardenLocation(it.path(getAlmSerial()))
            .subscribeOn(ioScheduler)
            .withEndpoint(it.key())
    }


    fun getCellularLocation(): Single<ResponseWrapper<AlmLocationResponseBody>> = ApiEndpoint.GET_CELLULAR_LOCATION.let {
        indegoApi.getLocation(it.path(getAlmSerial()))
            .subscribeOn(ioScheduler)
            .withEndpoint(it.key())
    }

    fun fetchPlace(placeId: String): Single<Place> {
        // Only address components, coordinates and name are requested, so other fields of the
        // returned Place are left unset.
        val request = FetchPlaceRequest.newInstance(
            placeId,
            listOf(Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG, Place.Field.NAME)
        )
        return Single.create<Place> { emitter ->
            placesClient.fetchPlace(request).addOnSuccessListener {
                emitter.onSuccess(it.place)
            }.addOnFailureListener {
                emitter.onError(it)
            }
        }
            .subscribeOn(ioScheduler)
    }
}
