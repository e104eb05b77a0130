// Stand-in for the client of the Places SDK (com.google.android.libraries.places.api.net
// PlacesClient and its requests and responses). Only the members the app calls are here.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}

class FindAutocompletePredictionsRequest private constructor(val query: String) {

    class Builder internal constructor() {
        private var query = ""

        /**
         * Location bias, types filter and session token are dropped, and only the query reaches
         * the client, whereas the SDK uses them to filter and rank results.
         */
        fun setLocationBias(bounds: RectangularBounds?): Builder = this

        fun setTypesFilter(types: List<String>): Builder = this

        fun setSessionToken(token: AutocompleteSessionToken?): Builder = this

        fun setQuery(query: String): Builder = apply { this.query = query }

        fun build(): FindAutocompletePredictionsRequest = FindAutocompletePredictionsRequest(query)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String) {
    companion object {
        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>): FetchPlaceRequest = FetchPlaceRequest(placeId)
    }
}

class FetchPlaceResponse(val place: Place)
