package com.bosch.indegoconnect.api.models

import java.time.ZonedDateTime as RestTimestamp
import com.google.gson.annotations.SerializedName as cb0

/**
 * mowNext is annotated "mow_next", unlike the other fields, whose annotation strings match their
 * names.
 */
data class AlmNextCutResponseBody(
    @cb0("cannotMowReason")
    var cannotMowReason: String? = null,
    @cb0("cannotScheduleReason")
    var cannotScheduleReason: String? = null,
    @cb0("lastMowCode")
    var lastMowCode: Int? = null,
    @cb0("lastMowError")
    var lastMowError: Int? = null,
    @cb0("lastMowSent")
    var lastMowSent: RestTimestamp? = null,
    @cb0("mow_next")
    var mowNext: RestTimestamp? = null
)
