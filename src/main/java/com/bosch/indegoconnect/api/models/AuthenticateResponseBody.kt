/*
 * Authentication response mapping alm_sn, contextId and userId strings; any missing key leaves its
 * field null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AuthenticateResponseBody(
    @field:SerializedName("alm_sn") var almSn: String? = null,
    @field:SerializedName("contextId") var contextId: String? = null,
    @field:SerializedName("userId") var userId: String? = null
)
