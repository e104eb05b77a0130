/*
 * Models one alert for Gson, mapping snake_case JSON keys such as alert_id and read_status onto
 * camelCase properties.
 */
package com.bosch.indegoconnect.api.models

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so Kotlin emits a no-argument constructor, and any key missing
 * from the JSON stays null.
 */
data class RestAlert(
    @SerializedName("alert_id")
    var alertId: String? = null,
    @SerializedName("alm_sn")
    var almSn: String? = null,
    @SerializedName("data")
    var data: Data? = null,
    @SerializedName("date")
    var date: ZonedDateTime? = null,
    @SerializedName("error_code")
    var errorCode: String? = null,
    @SerializedName("flag")
    var flag: String? = null,
    @SerializedName("headline")
    var headline: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("push")
    var isPush: Boolean? = null,
    @SerializedName("read_status")
    var readStatus: String? = null
)
