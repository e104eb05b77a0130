/*
 * Gson model of eight nullable strings, each bound by @SerializedName to a snake_case JSON key, so
 * renaming a Kotlin property leaves the JSON key unchanged; any field left unset stays null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class DeviceDetails(
    @SerializedName("accept_tc_id")
    var acceptTcId: String? = null,
    @SerializedName("accept_dpn_id")
    var acceptDpnId: String? = null,
    @SerializedName("app_version")
    var appVersion: String? = null,
    @SerializedName("device")
    var device: String? = null,
    @SerializedName("dvc_manuf")
    var dvcManuf: String? = null,
    @SerializedName("dvc_type")
    var dvcType: String? = null,
    @SerializedName("os_type")
    var osType: String? = null,
    @SerializedName("os_version")
    var osVersion: String? = null
)
