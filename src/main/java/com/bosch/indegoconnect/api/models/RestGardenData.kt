package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Every field is nullable and defaults to null, so a no-argument instance is valid and callers
 * must null-check each value.
 */
data class RestGardenData ( 

    @cb0("bumps")
    var bumps: Int? = null,

    @cb0("charge")
    var charge: Int? = null,

    @cb0("cuts")
    var cuts: Int? = null,

    @cb0("id")
    var id: Int? = null,

    @cb0("inner_bounds")
    var innerBounds: Int? = null,

    @cb0("last_mow")
    var lastMow: Int? = null,

    @cb0("map_cell_size")
    var mapCellSize: Int? = null,

    @cb0("name")
    var name: Int? = null,

    @cb0("runtime")
    var runtime: Int? = null,

    @cb0("signal_id")
    var signalId: Int? = null,

    @cb0("size")
    var size: Int? = null,

    @cb0("stops")
    var stops: Int? = null

)
