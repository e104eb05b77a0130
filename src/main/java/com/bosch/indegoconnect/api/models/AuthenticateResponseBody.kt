package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Mixes snake_case alm_sn with camelCase contextId and userId; keys must match exactly.
 */
data class AuthenticateResponseBody(
    @field:cb0("alm_sn") var almSn: String? = null,
    @field:cb0("contextId") var contextId: String? = null,
    @field:cb0("userId") var userId: String? = null
)
