/*
 * Carries a garden's country, coordinates, name and time zone for Gson to write as JSON.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * Mirrors the garden location response's keys and string types.
 */
data class AlmGardenLocationUpdateRequestBody(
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
