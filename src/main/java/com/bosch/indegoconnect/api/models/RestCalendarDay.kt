package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * A null slots list differs from an empty one; callers must check both.
 */
data class RestCalendarDay(
        @cb0("day") var day: Int? = null,
        @cb0("slots") var slots: MutableList<RestCalendarSlot>? = null
)
