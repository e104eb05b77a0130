package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Each part is a separate nullable Int; nothing here checks ranges.
 */
data class AlmDateAndTimeUpdateRequestBody(
    @cb0("day")
    var day: Int? = null,
    @cb0("hour")
    var hour: Int? = null,
    @cb0("minute")
    var minute: Int? = null,
    @cb0("month")
    var month: Int? = null,
    @cb0("second")
    var second: Int? = null,
    @cb0("year")
    var year: Int? = null
)
