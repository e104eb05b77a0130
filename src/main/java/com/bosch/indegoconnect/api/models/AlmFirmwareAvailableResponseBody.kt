package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Both fields may be null; a missing flag is distinct from false.
 */
data class AlmFirmwareAvailableResponseBody(
    @cb0("available")
    var isAvailable: Boolean? = null,
    @cb0("sw_update_id")
    var swUpdateId: String? = null
)
