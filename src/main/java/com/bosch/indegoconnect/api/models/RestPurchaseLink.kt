/*
 * Holds purchase link fields that Gson parses; every property is nullable with a null default, so
 * absent keys stay null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * readOnly is a Boolean?, so a missing flag stays distinct from false.
 */
data class RestPurchaseLink ( 

    @SerializedName("deeplink")
    var deeplink: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("readOnly")
    var readOnly: Boolean? = null,

    @SerializedName("url")
    var url: String? = null

)
