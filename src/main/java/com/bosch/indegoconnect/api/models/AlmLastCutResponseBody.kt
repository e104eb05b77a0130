package com.bosch.indegoconnect.api.models

import unnamed.RestTimestamp
import unnamed.cb0

/**
 * The wire key is snake_case last_mowed, unlike the camelCase keys elsewhere.
 */
data class AlmLastCutResponseBody(
    @field:cb0("last_mowed")
    var lastMowed: RestTimestamp? = null
)
