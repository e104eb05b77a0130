/*
 * Holds a configuration reply decoded by Gson: each nullable property is filled from its
 * snake_case JSON key, and any key absent from the JSON leaves that property null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmConfigurationResponseBody(
    @SerializedName("alarm_mode")
    var isAlarmMode: Boolean? = null,
    @SerializedName("border_cut")
    var borderCut: Int? = null,
    @SerializedName("bump_sensitivity")
    var bumpSensitivity: Int? = null,
    @SerializedName("is_pin_set")
    var isPinSet: Boolean? = null,
    @SerializedName("language")
    var language: Int? = null,
    @SerializedName("region")
    var region: Int? = null,
    @SerializedName("wire_id")
    var wireId: Int? = null,
    @SerializedName("mowing_mode")
    var mowingMode: Int? = null)
