/*
 * Serial number and integer status, with no defaults, so callers must pass both arguments.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class UserAlms(
    @SerializedName("alm_sn")
    var almSn: String?,
    @SerializedName("alm_status")
    var status: Int?
)
