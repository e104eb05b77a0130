/*
 * Gson response body for status; every field is nullable, so a key missing from the JSON stays
 * null instead of failing.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmStatusResponseBody(

    @SerializedName("charge")
    var charge: Int? = null,

    @SerializedName("config_change")
    var isConfigChange: Boolean? = null,

    @SerializedName("error")
    var error: Int? = null,

    @SerializedName("map_update_available")
    var isMapUpdateAvailable: Boolean? = null,

    @SerializedName("mow_trig")
    var isMowTrig: Boolean? = null,

    @SerializedName("mowed")
    var mowed: Int? = null,

    @SerializedName("mowmode")
    var mowmode: Int? = null,

    @SerializedName("operate")
    var operate: Int? = null,

    @SerializedName("runtime")
    var runtime: RestAlmRuntime? = null,

    @SerializedName("state")
    var state: Int? = null,

    @SerializedName("svg_xPos")
    var svgXPos: Int? = null,

    @SerializedName("svg_yPos")
    var svgYPos: Int? = null,

    @SerializedName("xPos")
    var xPos: Int? = null,

    @SerializedName("yPos")
    var yPos: Int? = null,

    @SerializedName("enabled")
    var enabled: Boolean? = null
)
