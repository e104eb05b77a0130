/*
 * Holds security flags parsed by Gson, and each one stays null when the response omits its key.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmSecurityResponseBody(
    @SerializedName("autolock")
    var isAutolock: Boolean? = null,
    @SerializedName("enabled")
    var isEnabled: Boolean? = null
)
