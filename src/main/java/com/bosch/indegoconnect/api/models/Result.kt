package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * The place in a PlaceDetailsResponseBody.
 */
data class Result(
    @SerializedName("address_components") var addressComponents: List<AddressComponent>? = null,
    @SerializedName("geometry") var geometry: Geometry? = null
)
