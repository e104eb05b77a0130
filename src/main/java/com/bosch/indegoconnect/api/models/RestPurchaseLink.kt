package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * All fields default to null; readOnly is Boolean? so an absent value is distinct from false.
 */
data class RestPurchaseLink ( 

    @cb0("deeplink")
    var deeplink: String? = null,

    @cb0("description")
    var description: String? = null,

    @cb0("logo")
    var logo: String? = null,

    @cb0("name")
    var name: String? = null,

    @cb0("readOnly")
    var readOnly: Boolean? = null,

    @cb0("url")
    var url: String? = null

)
