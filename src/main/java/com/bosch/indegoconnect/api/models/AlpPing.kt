package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Keys here are camelCase, unlike the snake_case keys of most other bodies.
 */
data class AlpPing(
    @field:cb0("alpRequestInMs") var alpRequestInMs: Long? = null,
    @field:cb0("alpResponseInMs") var alpResponseInMs: Long? = null,
    @field:cb0("ip") var ip: String? = null,
    @field:cb0("totalInMs") var totalInMs: Long? = null
)
