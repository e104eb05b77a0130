/*
 * Gson-mapped span of matched text, given by offset and length, both nullable.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class MatchedSubstring(

    @SerializedName("length")
    var length: Int? = null,

    @SerializedName("offset")
    var offset: Int? = null
)
