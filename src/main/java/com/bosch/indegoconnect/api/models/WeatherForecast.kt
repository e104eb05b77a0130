package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as JsonName

/**
 * A null list and an empty list are different states, and callers must handle both.
 */
data class WeatherForecast(
    @JsonName("days")
    var days: List<WeatherForecastDay>? = null,
    @JsonName("intervals")
    var intervals: List<WeatherForecastInterval>? = null,
)
