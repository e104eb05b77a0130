package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * A null slots list differs from an empty one; callers must check both.
 */
data class RestCalendarDay(
        @SerializedName("day") var day: Int? = null,
        @SerializedName("slots") var slots: MutableList<RestCalendarSlot>? = null
)
