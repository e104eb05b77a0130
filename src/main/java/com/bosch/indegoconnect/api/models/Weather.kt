/*
 * Gson model joining nullable WeatherForecast and WeatherLocation objects under keys forecast and
 * location.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class Weather(
    @SerializedName("forecast")
    var forecast: WeatherForecast? = null,
    @SerializedName("location")
    var location: WeatherLocation? = null,
)
