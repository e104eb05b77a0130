package com.bosch.indegoconnect.api.models

import java.time.ZonedDateTime as RestDateTime
import com.google.gson.annotations.SerializedName as cb0

/**
 * Every field is nullable and defaults to null, so a response that omits any key still constructs,
 * leaving that field null.
 */
data class AlmNetworkStatusResponseBody(
    @cb0("configMode")
    var configMode: String? = null,
    @cb0("currMode")
    var currMode: String? = null,
    @cb0("date")
    var date: RestDateTime? = null,
    @cb0("mcc")
    var mcc: Int? = null,
    @cb0("mccMncDisplay")
    var mccMncDisplay: String? = null,
    @cb0("mnc")
    var mnc: Int? = null,
    @cb0("networkCount")
    var networkCount: Int? = null,
    @cb0("networks")
    var networks: List<Int>? = null,
    @cb0("networksDisplay")
    var networksDisplay: List<String>? = null,
    @cb0("rssi")
    var rssi: Int? = null,
    @cb0("steeredRssi")
    var steeredRssi: Int? = null
)
