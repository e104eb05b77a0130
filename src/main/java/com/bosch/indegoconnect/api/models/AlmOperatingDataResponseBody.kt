/*
 * Groups operating data as battery, garden and runtime sections in nested models, plus an integer
 * hmiKeys value.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * Any section missing from the JSON stays null.
 */
data class AlmOperatingDataResponseBody(
    @SerializedName("battery")
    var battery: RestBatteryData? = null,
    @SerializedName("garden")
    var garden: RestGardenData? = null,
    @SerializedName("hmiKeys")
    var hmiKeys: Int? = null,
    @SerializedName("runtime")
    var runtime: RestAlmRuntime? = null
)
