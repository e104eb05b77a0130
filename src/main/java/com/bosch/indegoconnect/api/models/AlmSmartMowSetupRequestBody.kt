package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Same five fields as the setup response; every field defaults to null, so a no-argument instance
 * is valid.
 */
data class AlmSmartMowSetupRequestBody(
    @cb0("avoid_rain")
    var isAvoidRain: Boolean? = null,
    @cb0("avoid_temperature")
    var isAvoidTemperature: Boolean? = null,
    @cb0("full_cuts")
    var fullCuts: Int? = null,
    @cb0("no_mow_calendar_days")
    var noMowCalendarDays: List<RestCalendarDay>? = null,
    @cb0("use_grass_growth")
    var isUseGrassGrowth: Boolean? = null
)
