/*
 * Holds the last mowing time read from the JSON key last_mowed.
 */
package com.bosch.indegoconnect.api.models

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

data class AlmLastCutResponseBody(
    @field:SerializedName("last_mowed")
    var lastMowed: ZonedDateTime? = null
)
