/*
 * Gson model of a calendar whose days list serves as its CalendarData day schedules.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName
import unnamed.CalendarData

data class RestCalendarEntry(
        @SerializedName("cal") var cal: Int? = null,
        @SerializedName("days") var days: MutableList<RestCalendarDay>? = null
) : CalendarData {
    /**
     * Returns days itself, so null when days is null.
     */
    override val daySchedules get() = days
}
