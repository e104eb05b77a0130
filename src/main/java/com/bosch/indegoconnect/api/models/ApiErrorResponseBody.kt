/*
 * Gson error body holding one nullable integer read from the error key.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class ApiErrorResponseBody(
    @field:SerializedName("error") var error: Int? = null
)
