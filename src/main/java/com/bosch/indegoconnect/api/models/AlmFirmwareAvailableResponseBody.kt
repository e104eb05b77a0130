/*
 * Decoded reply saying whether a firmware update is available, with its update id as text.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmFirmwareAvailableResponseBody(
    @SerializedName("available")
    var isAvailable: Boolean? = null,
    @SerializedName("sw_update_id")
    var swUpdateId: String? = null
)
