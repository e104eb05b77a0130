/*
 * Gson fills this from JSON with a garden's country, coordinates, name and time zone.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * Missing keys leave their fields null; coordinates stay strings.
 */
data class AlmGardenLocationResponseBody(
    @field:SerializedName("country")
    var country: String? = null,
    @field:SerializedName("latitude")
    var latitude: String? = null,
    @field:SerializedName("longitude")
    var longitude: String? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("timezone")
    var timezone: String? = null
)
