/*
 * Gson-mapped weather location whose country, dtz and name stay null when absent from the JSON.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class WeatherLocation(

    @SerializedName("country")
    var country: String? = null,
    @SerializedName("dtz")
    var dtz: String? = null,
    @SerializedName("name")
    var name: String? = null
)
