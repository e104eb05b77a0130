/*
 * Gson-mapped response body that holds a Weather read from the "LocationWeather" key.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class WeatherResponseBody(

    @SerializedName("LocationWeather")
    var locationWeather: Weather? = null
)
