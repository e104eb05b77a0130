package com.bosch.indegoconnect.api.models

import java.time.ZonedDateTime as RestTimestamp
import com.google.gson.annotations.SerializedName as cb0

/**
 * The wire key is snake_case last_mowed, unlike the camelCase keys elsewhere.
 */
data class AlmLastCutResponseBody(
    @field:cb0("last_mowed")
    var lastMowed: RestTimestamp? = null
)
