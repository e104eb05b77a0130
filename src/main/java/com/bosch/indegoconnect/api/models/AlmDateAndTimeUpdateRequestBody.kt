/*
 * Splits a date and time into six nullable Int fields for a Gson request body. Nothing here checks
 * their ranges, so callers must supply valid values.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmDateAndTimeUpdateRequestBody(
    @SerializedName("day")
    var day: Int? = null,
    @SerializedName("hour")
    var hour: Int? = null,
    @SerializedName("minute")
    var minute: Int? = null,
    @SerializedName("month")
    var month: Int? = null,
    @SerializedName("second")
    var second: Int? = null,
    @SerializedName("year")
    var year: Int? = null
)
