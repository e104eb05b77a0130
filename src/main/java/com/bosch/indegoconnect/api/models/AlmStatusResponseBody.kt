package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Every field defaults to null, so an absent value reads as null, not zero or false. Check for
 * null before use. Some property names differ from their annotation strings, such as
 * isConfigChange and "config_change".
 */
data class AlmStatusResponseBody(

    @cb0("charge")
    var charge: Int? = null,

    @cb0("config_change")
    var isConfigChange: Boolean? = null,

    @cb0("error")
    var error: Int? = null,

    @cb0("map_update_available")
    var isMapUpdateAvailable: Boolean? = null,

    @cb0("mow_trig")
    var isMowTrig: Boolean? = null,

    @cb0("mowed")
    var mowed: Int? = null,

    @cb0("mowmode")
    var mowmode: Int? = null,

    @cb0("operate")
    var operate: Int? = null,

    @cb0("runtime")
    var runtime: RestAlmRuntime? = null,

    @cb0("state")
    var state: Int? = null,

    @cb0("svg_xPos")
    var svgXPos: Int? = null,

    @cb0("svg_yPos")
    var svgYPos: Int? = null,

    @cb0("xPos")
    var xPos: Int? = null,

    @cb0("yPos")
    var yPos: Int? = null,

    @cb0("enabled")
    var enabled: Boolean? = null
)
