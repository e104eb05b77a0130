package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Counts are Int but timestamp is Long; every field may be null.
 */
data class AlmMapResponseBody(
    @field:cb0("mapData")
    var mapData: RestAlmMap? = null,
    @field:cb0("mowed")
    var mowed: Int? = null,
    @field:cb0("session")
    var session: RestRuntimeData? = null,
    @field:cb0("size")
    var size: Int? = null,
    @field:cb0("svg")
    var svg: String? = null,
    @field:cb0("timestamp")
    var timestamp: Long? = null
)
