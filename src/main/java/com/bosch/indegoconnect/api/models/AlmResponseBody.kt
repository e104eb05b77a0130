/*
 * Holds the mower status that Gson parses from JSON, mapping each snake_case key onto a nullable
 * property that stays null when the response omits the key.
 */
package com.bosch.indegoconnect.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

data class AlmResponseBody(
    @SerializedName("alm_firmware_version")
    var almFirmwareVersion: String? = null,
    @SerializedName("alm_mode")
    var almMode: AlmModeEnum? = null,
    @SerializedName("alm_name")
    var almName: String? = null,
    @SerializedName("alm_sn")
    var almSn: String? = null,
    @SerializedName("bareToolnumber")
    var bareToolnumber: String? = null,
    @SerializedName("needs_service")
    var isNeedsService: Boolean? = null,
    @SerializedName("service_counter")
    var serviceCounter: Int? = null
) {

    /**
     * Values: smart,calendar,manual
     */
    @Keep
    enum class AlmModeEnum(val value: String) {
        /**
         * Gson matches the incoming mode string against these SerializedName values, and a string
         * that matches none of them leaves almMode null.
         */
        @SerializedName("smart")
        SMART("smart"),
        @SerializedName("calendar")
        CALENDAR("calendar"),
        @SerializedName("manual")
        MANUAL("manual");
    }
}
