/*
 * Holds battery readings that Gson fills from the JSON keys given in each SerializedName; every
 * field defaults to null, so a missing key stays null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class RestBatteryData(
        @SerializedName("ambient_temp") var ambientTemp: Int? = null,
        @SerializedName("battery_temp") var batteryTemp: Int? = null,
        @SerializedName("cycles") var cycles: Int? = null,
        @SerializedName("discharge") var discharge: Double? = null,
        @SerializedName("percent") var percent: Int? = null,
        @SerializedName("voltage") var voltage: Double? = null
)
