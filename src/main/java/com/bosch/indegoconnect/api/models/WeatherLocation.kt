package com.bosch.indegoconnect.api.models

import unnamed.cb0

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
