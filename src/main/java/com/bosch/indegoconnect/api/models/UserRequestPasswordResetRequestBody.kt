/*
 * Gson body with one nullable email field, serialized as "email".
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class UserRequestPasswordResetRequestBody(
    @SerializedName("email")
    var email: String? = null,
)
