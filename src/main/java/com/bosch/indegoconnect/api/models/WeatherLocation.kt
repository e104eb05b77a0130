package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Each field defaults to null, so any value not supplied stays null.
 */
data class WeatherLocation(

    @cb0("country")
    var country: String? = null,
    @cb0("dtz")
    var dtz: String? = null,
    @cb0("name")
    var name: String? = null
)
