package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Request fields plus garden, duration and factor fields; all default to null, so unset stays
 * distinct from zero or false.
 */
data class AlmSmartMowSetupResponseBody(
    @cb0("avoid_rain")
    var isAvoidRain: Boolean? = null,
    @cb0("avoid_temperature")
    var isAvoidTemperature: Boolean? = null,
    @cb0("full_cuts")
    var fullCuts: Int? = null,
    @cb0("garden_location")
    var gardenLocation: AlmGardenLocationResponseBody? = null,
    @cb0("garden_size")
    var gardenSize: Int? = null,
    @cb0("mowing_duration")
    var mowingDuration: Int? = null,
    @cb0("no_mow_calendar_days")
    var noMowCalendarDays: List<RestCalendarDay>? = null,
    @cb0("rain_factor")
    var rainFactor: Float? = null,
    @cb0("temperature_factor")
    var temperatureFactor: Float? = null,
    @cb0("use_grass_growth")
    var isUseGrassGrowth: Boolean? = null
)
