/*
 * Holds a network status reply that Gson fills from JSON by the SerializedName keys, including
 * mode strings, a timestamp, numeric codes, network lists and signal values.
 */
package com.bosch.indegoconnect.api.models

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON leave their nullable property null, and networkCount is never checked
 * against the size of networks.
 */
data class AlmNetworkStatusResponseBody(
    @SerializedName("configMode")
    var configMode: String? = null,
    @SerializedName("currMode")
    var currMode: String? = null,
    @SerializedName("date")
    var date: ZonedDateTime? = null,
    @SerializedName("mcc")
    var mcc: Int? = null,
    @SerializedName("mccMncDisplay")
    var mccMncDisplay: String? = null,
    @SerializedName("mnc")
    var mnc: Int? = null,
    @SerializedName("networkCount")
    var networkCount: Int? = null,
    @SerializedName("networks")
    var networks: List<Int>? = null,
    @SerializedName("networksDisplay")
    var networksDisplay: List<String>? = null,
    @SerializedName("rssi")
    var rssi: Int? = null,
    @SerializedName("steeredRssi")
    var steeredRssi: Int? = null
)
