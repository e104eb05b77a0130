/*
 * Autocomplete response holding a status string and a list of Prediction entries, both nullable.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AutocompleteResponseBody(
    @field:SerializedName("status") var status: String? = null,
    @field:SerializedName("predictions") var predictions: List<Prediction>? = null
)
