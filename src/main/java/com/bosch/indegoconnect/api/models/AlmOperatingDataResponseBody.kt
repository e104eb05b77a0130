package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Each member defaults to null, so nested blocks may be absent independently.
 */
data class AlmOperatingDataResponseBody(
    @cb0("battery")
    var battery: RestBatteryData? = null,
    @cb0("garden")
    var garden: RestGardenData? = null,
    @cb0("hmiKeys")
    var hmiKeys: Int? = null,
    @cb0("runtime")
    var runtime: RestAlmRuntime? = null
)
