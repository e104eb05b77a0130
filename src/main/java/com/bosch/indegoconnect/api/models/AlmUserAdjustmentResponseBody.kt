package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Every field defaults to null, so callers must handle any being absent.
 */
data class AlmUserAdjustmentResponseBody(
    @field:cb0("grass_growth") var grassGrowth: Float? = null,
    @field:cb0("proposed_user_adjustment") var proposedUserAdjustment: Int? = null,
    @field:cb0("user_adjustment") var userAdjustment: Int? = null
)
