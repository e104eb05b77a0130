package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * status is a plain String, not an enum; predictions may be null, not empty.
 */
data class AutocompleteResponseBody(
    @field:cb0("status") var status: String? = null,
    @field:cb0("predictions") var predictions: List<Prediction>? = null
)
