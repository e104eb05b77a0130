/*
 * Gson response body for smart mow setup: the request's options plus garden location, garden size,
 * mowing duration and rain and temperature factors.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable with a null default, so keys missing from the JSON stay null;
 * gardenLocation is read as a nested object.
 */
data class AlmSmartMowSetupResponseBody(
    @SerializedName("avoid_rain")
    var isAvoidRain: Boolean? = null,
    @SerializedName("avoid_temperature")
    var isAvoidTemperature: Boolean? = null,
    @SerializedName("full_cuts")
    var fullCuts: Int? = null,
    @SerializedName("garden_location")
    var gardenLocation: AlmGardenLocationResponseBody? = null,
    @SerializedName("garden_size")
    var gardenSize: Int? = null,
    @SerializedName("mowing_duration")
    var mowingDuration: Int? = null,
    @SerializedName("no_mow_calendar_days")
    var noMowCalendarDays: List<RestCalendarDay>? = null,
    @SerializedName("rain_factor")
    var rainFactor: Float? = null,
    @SerializedName("temperature_factor")
    var temperatureFactor: Float? = null,
    @SerializedName("use_grass_growth")
    var isUseGrassGrowth: Boolean? = null
)
