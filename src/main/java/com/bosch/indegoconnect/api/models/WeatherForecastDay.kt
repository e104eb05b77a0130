/*
 * Gson forecast-day entry: date is kept as an unparsed String, and sun, tn and tx parse into
 * nullable Floats.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class WeatherForecastDay(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("sun")
    var sun: Float? = null,
    @SerializedName("tn")
    var tn: Float? = null,
    @SerializedName("tx")
    var tx: Float? = null,
)
