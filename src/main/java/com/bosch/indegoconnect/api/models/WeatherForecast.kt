/*
 * Gson forecast holding two nullable lists: WeatherForecastDay entries under days and
 * WeatherForecastInterval entries under intervals.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class WeatherForecast(
    @SerializedName("days")
    var days: List<WeatherForecastDay>? = null,
    @SerializedName("intervals")
    var intervals: List<WeatherForecastInterval>? = null,
)
