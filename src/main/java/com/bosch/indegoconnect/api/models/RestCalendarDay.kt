package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0
import unnamed.DaySchedule

/**
 * A null slots list differs from an empty one; callers must check both.
 */
data class RestCalendarDay(
        @cb0("day") override var day: Int? = null,
        @cb0("slots") override var slots: MutableList<RestCalendarSlot>? = null
) : DaySchedule
