/*
 * Gson-mapped response body with a grass growth value plus proposed and set user adjustments, each
 * nullable.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmUserAdjustmentResponseBody(
    @field:SerializedName("grass_growth") var grassGrowth: Float? = null,
    @field:SerializedName("proposed_user_adjustment") var proposedUserAdjustment: Int? = null,
    @field:SerializedName("user_adjustment") var userAdjustment: Int? = null
)
