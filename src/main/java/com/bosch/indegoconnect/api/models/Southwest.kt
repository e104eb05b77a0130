/*
 * Coordinate pair that Gson maps to the JSON keys "lat" and "lng".
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class Southwest(
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("lng")
    var lng: Double? = null
)
