package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Forecast and location are independent, and either may be absent, so check each one.
 */
data class Weather(
    @JsonName("forecast")
    var forecast: WeatherForecast? = null,
    @JsonName("location")
    var location: WeatherLocation? = null,
)
