/*
 * Gson request body for smart mow setup, carrying a subset of the options returned in the setup
 * response.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an instance can be built with only some options set.
 */
data class AlmSmartMowSetupRequestBody(
    @SerializedName("avoid_rain")
    var isAvoidRain: Boolean? = null,
    @SerializedName("avoid_temperature")
    var isAvoidTemperature: Boolean? = null,
    @SerializedName("full_cuts")
    var fullCuts: Int? = null,
    @SerializedName("no_mow_calendar_days")
    var noMowCalendarDays: List<RestCalendarDay>? = null,
    @SerializedName("use_grass_growth")
    var isUseGrassGrowth: Boolean? = null
)
