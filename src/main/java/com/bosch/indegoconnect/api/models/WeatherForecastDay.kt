package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The date stays a raw string, and every numeric field here is a nullable Float.
 */
data class WeatherForecastDay(
    @JsonName("date")
    var date: String? = null,
    @JsonName("sun")
    var sun: Float? = null,
    @JsonName("tn")
    var tn: Float? = null,
    @JsonName("tx")
    var tx: Float? = null,
)
