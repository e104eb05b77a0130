package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Every field defaults to null, so an absent setting reads null, not false or zero.
 */
data class AlmConfigurationResponseBody(
    @cb0("alarm_mode")
    var isAlarmMode: Boolean? = null,
    @cb0("border_cut")
    var borderCut: Int? = null,
    @cb0("bump_sensitivity")
    var bumpSensitivity: Int? = null,
    @cb0("is_pin_set")
    var isPinSet: Boolean? = null,
    @cb0("language")
    var language: Int? = null,
    @cb0("region")
    var region: Int? = null,
    @cb0("wire_id")
    var wireId: Int? = null,
    @cb0("mowing_mode")
    var mowingMode: Int? = null)
