/*
 * Holds a latitude and longitude that Gson reads from JSON as nullable doubles.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmLocationResponseBody(
    @field:SerializedName("latitude")
    var latitude: Double? = null,
    @field:SerializedName("longitude")
    var longitude: Double? = null
)
