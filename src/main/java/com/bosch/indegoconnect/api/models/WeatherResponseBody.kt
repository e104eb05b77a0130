package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * locationWeather stays null unless a value is supplied.
 */
data class WeatherResponseBody(

    @cb0("LocationWeather")
    var locationWeather: Weather? = null
)
