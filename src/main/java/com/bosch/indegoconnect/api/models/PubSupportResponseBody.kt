/*
 * Gson-mapped support contact reply holding an email and a phone string, both nullable.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class PubSupportResponseBody(

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("phone")
    var phone: String? = null
)
