/*
 * Holds garden statistics that Gson reads from JSON, with each property bound to a snake_case key
 * through @SerializedName so the Kotlin names can differ from the names on the wire.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable Int that defaults to null, so a key missing from the JSON reads as
 * null rather than zero.
 */
data class RestGardenData ( 

    @SerializedName("bumps")
    var bumps: Int? = null,

    @SerializedName("charge")
    var charge: Int? = null,

    @SerializedName("cuts")
    var cuts: Int? = null,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("inner_bounds")
    var innerBounds: Int? = null,

    @SerializedName("last_mow")
    var lastMow: Int? = null,

    @SerializedName("map_cell_size")
    var mapCellSize: Int? = null,

    @SerializedName("name")
    var name: Int? = null,

    @SerializedName("runtime")
    var runtime: Int? = null,

    @SerializedName("signal_id")
    var signalId: Int? = null,

    @SerializedName("size")
    var size: Int? = null,

    @SerializedName("stops")
    var stops: Int? = null

)
