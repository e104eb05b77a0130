package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Defaults to null, so callers must handle an absent tool number.
 */
data class AlmInfoResponseBody(
    @field:cb0("bareToolnumber")
    var bareToolnumber: String? = null
)
