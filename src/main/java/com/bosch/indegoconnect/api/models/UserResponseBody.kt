package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The wire key display_name differs from its property name, and all four fields may be null.
 */
data class UserResponseBody(
    @JsonName("country")
    var country: String? = null,
    @JsonName("display_name")
    var displayName: String? = null,
    @JsonName("email")
    var email: String? = null,
    @JsonName("language")
    var language: String? = null,
)
