/*
 * Body for creating a user, with each field nullable and defaulting to null, so callers can set
 * only some values; Gson uses the snake_case keys shown.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class UserCreateRequestBody(
    @SerializedName("accept_tc_id")
    var acceptTcId: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("pswd")
    var pswd: String? = null
)
