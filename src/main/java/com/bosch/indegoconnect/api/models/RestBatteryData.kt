package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * All fields default to null, so an absent value stays null, not zero.
 */
data class RestBatteryData(
        @cb0("ambient_temp") var ambientTemp: Int? = null,
        @cb0("battery_temp") var batteryTemp: Int? = null,
        @cb0("cycles") var cycles: Int? = null,
        @cb0("discharge") var discharge: Double? = null,
        @cb0("percent") var percent: Int? = null,
        @cb0("voltage") var voltage: Double? = null
)
