/*
 * Gson serializes this security update request, and with default settings it leaves out null
 * properties, so only the fields that were set are sent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmSecurityUpdateRequestBody(
    @SerializedName("autolock")
    var isAutolock: Boolean? = null,
    @SerializedName("enabled")
    var isEnabled: Boolean? = null,
    @SerializedName("new_pin")
    var newPin: String? = null,
    @SerializedName("pin")
    var pin: String? = null
)
