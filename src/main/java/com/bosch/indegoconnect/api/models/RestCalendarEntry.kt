package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0
import unnamed.CalendarData

/**
 * All defaults give a no-argument constructor; days may still be null.
 */
data class RestCalendarEntry(
        @cb0("cal") var cal: Int? = null,
        @cb0("days") var days: MutableList<RestCalendarDay>? = null
) : CalendarData {
    override val daySchedules get() = days
}
