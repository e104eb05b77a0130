package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Both fields default to null; nothing here requires either to be set.
 */
data class AlmPairRequestBody(
    @cb0("almsn")
    var almsn: String? = null,
    @cb0("userId")
    var userId: String? = null
)
