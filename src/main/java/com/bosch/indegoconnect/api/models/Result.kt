package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * One place in the results of LocationGeoPoint and PlaceDetailsResponseBody.
 */
data class Result(
    @SerializedName("address_components") var addressComponents: List<AddressComponent>? = null,
    @SerializedName("geometry") var geometry: Geometry? = null
)
