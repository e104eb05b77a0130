package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Coordinates stay strings here, unlike the Double pair in AlmLocationResponseBody.
 */
data class AlmGardenLocationResponseBody(
    @field:cb0("country")
    var country: String? = null,
    @field:cb0("latitude")
    var latitude: String? = null,
    @field:cb0("longitude")
    var longitude: String? = null,
    @field:cb0("name")
    var name: String? = null,
    @field:cb0("timezone")
    var timezone: String? = null
)
