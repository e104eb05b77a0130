// Stand-in for the model classes of the Places SDK (com.google.android.libraries.places.api.model).
// Only the members the app calls are here.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class Place(val latLng: LatLng?, val addressComponents: AddressComponents?) {
    enum class Field { ADDRESS_COMPONENTS, LAT_LNG, NAME }
}

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class AddressComponent(val name: String, val shortName: String?, val types: List<String>)

class AutocompletePrediction(val placeId: String, private val fullText: String) {
    /**
     * matchStyle is ignored and the whole text comes back unstyled, whereas the SDK applies it to
     * the parts that match the query.
     */
    fun getFullText(matchStyle: CharacterStyle?): SpannableString = SpannableString(fullText)
}

class AutocompleteSessionToken private constructor() {
    companion object {
        @JvmStatic
        fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken()
    }
}

class RectangularBounds private constructor(val bounds: LatLngBounds) {
    companion object {
        @JvmStatic
        fun newInstance(bounds: LatLngBounds): RectangularBounds = RectangularBounds(bounds)
    }
}

object PlaceTypes {
    const val ADDRESS = "address"
}
