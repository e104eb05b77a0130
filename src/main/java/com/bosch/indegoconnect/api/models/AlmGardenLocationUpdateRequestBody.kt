package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Same field names and types as AlmGardenLocationResponseBody; keep both in step.
 */
data class AlmGardenLocationUpdateRequestBody(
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
