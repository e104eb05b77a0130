/*
 * Gson model of one calendar day, whose day and slots fields implement DaySchedule.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName
import unnamed.DaySchedule

data class RestCalendarDay(
        @SerializedName("day") override var day: Int? = null,
        @SerializedName("slots") override var slots: MutableList<RestCalendarSlot>? = null
) : DaySchedule
