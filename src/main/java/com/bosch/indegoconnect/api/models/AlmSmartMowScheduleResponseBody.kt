/*
 * Gson response listing scheduled and excluded calendar days, exposed through ExclusionData as
 * schedules and exclusions.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName
import unnamed.ExclusionData

data class AlmSmartMowScheduleResponseBody(
    @SerializedName("exclusion_days")
    var exclusionDays: List<RestCalendarDay>? = null,
    @SerializedName("schedule_days")
    var scheduleDays: List<RestCalendarDay>? = null
) : ExclusionData {
    /**
     * Custom getters keep no copy, so later reassignments of either list show through the
     * interface.
     */
    override val schedules get() = scheduleDays
    override val exclusions get() = exclusionDays
}
