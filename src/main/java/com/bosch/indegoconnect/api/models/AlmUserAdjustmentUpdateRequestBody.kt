/*
 * Gson request body sending one integer user adjustment as user_adjustment.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmUserAdjustmentUpdateRequestBody(
    @field:SerializedName("user_adjustment") var userAdjustment: Int? = null
)
