/*
 * Gson reads the JSON key bareToolnumber into a nullable string.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmInfoResponseBody(
    @field:SerializedName("bareToolnumber")
    var bareToolnumber: String? = null
)
