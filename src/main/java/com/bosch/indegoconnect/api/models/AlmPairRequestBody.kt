/*
 * Request body that sends an almsn together with a userId.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null fields out of the JSON unless serializeNulls is enabled.
 */
data class AlmPairRequestBody(
    @SerializedName("almsn")
    var almsn: String? = null,
    @SerializedName("userId")
    var userId: String? = null
)
