/*
 * Turns a coordinate into city and country pairs with the platform Geocoder, asking for at most 10
 * addresses. On API 33 and later the callback overload is wrapped in a Single; earlier versions
 * call the blocking overload and map a null result to an empty list. The lookup starts only when
 * the returned Single is subscribed.
 */
package unnamed

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named

class GeocodingRepository @Inject constructor(
    private val geocoder: Geocoder,
    @Named("IOScheduler")
    private val ioScheduler: Scheduler
) {

    /**
     * Either field stays null when the address has no locality or country name.
     */
    data class CityCountry(
        var city: String? = null,
        var country: String? = null
    )

    private fun Address.toCityCountry(): CityCountry {
        return CityCountry(
            city = locality,
            country = countryName
        )
    }

    @Suppress("DEPRECATION")
    fun reverseGeocode(latLng: LatLng): Single<List<CityCountry>> {
        // subscribeOn moves the lookup, including the blocking call, onto the IO scheduler instead
        // of the subscriber's thread.
        return Single.just(latLng).subscribeOn(ioScheduler).flatMap {

            if (Build.VERSION.SDK_INT >= 33) {
                // Single.create turns the listener's onGeocode or onError into the Single's one
                // success or error.
                Single.create<List<CityCountry>> { emitter ->
                    geocoder.getFromLocation(
                        it.latitude,
                        it.longitude,
                        10,
                        object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                emitter.onSuccess(addresses.map { address -> address.toCityCountry() })
                            }

                            // A failure (no network, no service) ends the Single with the
                            // IOException that the blocking overload throws.
                            override fun onError(errorMessage: String?) {
                                emitter.onError(IOException(errorMessage))
                            }
                        }
                    )
                }
            } else {
                // The call runs inside the flatMap lambda, so an IOException it throws becomes the
                // Single's error.
                Single.just(
                    geocoder.getFromLocation(
                        latLng.latitude,
                        latLng.longitude,
                        10
                    )?.map { address -> address.toCityCountry() }.orEmpty()
                )
            }
        }
    }
}
