/*
 * Gson model holding a status, an error message and a Result list; the JSON key "results" maps to
 * the property named location.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class LocationGeoPoint (
    @SerializedName("error_message")
    var errorMessage: String? = null,


    @SerializedName("status")
    var status: String? = null,


    @SerializedName("results")
    var location: List<Result>? = null
)
