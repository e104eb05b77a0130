package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Holds only an Int error code, which stays null unless set.
 */
data class ApiErrorResponseBody(
    @field:cb0("error") var error: Int? = null
)
