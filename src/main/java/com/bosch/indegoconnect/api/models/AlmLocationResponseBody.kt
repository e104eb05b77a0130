package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Coordinates are numbers here, while garden location uses strings.
 */
data class AlmLocationResponseBody(
    @field:cb0("latitude")
    var latitude: Double? = null,
    @field:cb0("longitude")
    var longitude: Double? = null
)
