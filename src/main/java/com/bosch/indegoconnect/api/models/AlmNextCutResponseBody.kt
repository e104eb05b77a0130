/*
 * Holds a reply about upcoming mowing: reasons it cannot run or be scheduled, results of the last
 * mow, and the next mow time.
 */
package com.bosch.indegoconnect.api.models

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

/**
 * Only the SerializedName maps the snake-case key mow_next onto the camel-case property mowNext.
 */
data class AlmNextCutResponseBody(
    @SerializedName("cannotMowReason")
    var cannotMowReason: String? = null,
    @SerializedName("cannotScheduleReason")
    var cannotScheduleReason: String? = null,
    @SerializedName("lastMowCode")
    var lastMowCode: Int? = null,
    @SerializedName("lastMowError")
    var lastMowError: Int? = null,
    @SerializedName("lastMowSent")
    var lastMowSent: ZonedDateTime? = null,
    @SerializedName("mow_next")
    var mowNext: ZonedDateTime? = null
)
