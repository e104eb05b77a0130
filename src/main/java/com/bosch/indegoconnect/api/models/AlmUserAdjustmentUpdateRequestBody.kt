package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Carries only user_adjustment, typed Int like the response's user_adjustment.
 */
data class AlmUserAdjustmentUpdateRequestBody(
    @field:cb0("user_adjustment") var userAdjustment: Int? = null
)
