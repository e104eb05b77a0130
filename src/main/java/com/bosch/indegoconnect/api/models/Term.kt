/*
 * Gson model for a term's "offset" integer and "value" string.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class Term(
    @SerializedName("offset")
    var offset: Int? = null,
    @SerializedName("value")
    var value: String? = null
)
