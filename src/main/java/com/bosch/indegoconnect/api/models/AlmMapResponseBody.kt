/*
 * Gson fills this from JSON, nesting RestAlmMap and RestRuntimeData objects beside the mowed,
 * size, svg and timestamp values.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave their fields null.
 */
data class AlmMapResponseBody(
    @field:SerializedName("mapData")
    var mapData: RestAlmMap? = null,
    @field:SerializedName("mowed")
    var mowed: Int? = null,
    @field:SerializedName("session")
    var session: RestRuntimeData? = null,
    @field:SerializedName("size")
    var size: Int? = null,
    @field:SerializedName("svg")
    var svg: String? = null,
    @field:SerializedName("timestamp")
    var timestamp: Long? = null
)
