package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Either contact field may be null; nothing here requires at least one.
 */
data class PubSupportResponseBody(

    @cb0("email")
    var email: String? = null,

    @cb0("phone")
    var phone: String? = null
)
