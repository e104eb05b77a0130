// Stand-in for the entry point of the Places SDK (com.google.android.libraries.places.api.Places),
// which cannot run here. Its client answers place searches from the platform's Geocoder instead of
// the place service. Only the members the app calls are here.
package com.google.android.libraries.places.api

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    /**
     * The key is ignored and nothing is set up, so createClient works without this call, whereas
     * the SDK's createClient throws until initialize has run.
     */
    @JvmStatic
    fun initialize(context: Context, apiKey: String) {}

    @JvmStatic
    fun createClient(context: Context): PlacesClient = GeocoderPlacesClient(Geocoder(context))
}

/**
 * A prediction's place id is its index in the last search's addresses.
 */
private class GeocoderPlacesClient(private val geocoder: Geocoder) : PlacesClient {

    private var addresses: List<Address> = emptyList()

    @Suppress("DEPRECATION")
    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val result = TaskCompletionSource<FindAutocompletePredictionsResponse>()
        val answer = { found: List<Address> ->
            addresses = found
            result.setResult(FindAutocompletePredictionsResponse(found.mapIndexed { index, address ->
                AutocompletePrediction(index.toString(), address.getAddressLine(0) ?: address.featureName ?: "")
            }))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(request.query, 5) { answer(it) }
        } else {
            answer(geocoder.getFromLocationName(request.query, 5).orEmpty())
        }
        return result.task
    }

    /**
     * Place ids are indexes into the latest search's results, so an id from an older search names
     * another address or fails. The requested fields are ignored, and only position, locality and
     * country are filled.
     */
    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val address = addresses.getOrNull(request.placeId.toIntOrNull() ?: -1)
            ?: return Tasks.forException(IllegalArgumentException("Unknown place " + request.placeId))
        val components = listOfNotNull(
            address.locality?.let { AddressComponent(it, it, listOf("locality")) },
            address.countryName?.let { AddressComponent(it, address.countryCode ?: it, listOf("country")) }
        )
        return Tasks.forResult(FetchPlaceResponse(Place(LatLng(address.latitude, address.longitude), AddressComponents(components))))
    }
}
