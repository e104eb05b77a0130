/*
 * Gson user model of four nullable strings; only the JSON key display_name differs from its
 * property name, displayName.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class UserResponseBody(
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("language")
    var language: String? = null,
)
