package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0
import unnamed.TimeSlot

/**
 * Annotation keys here are capitalized, unlike sibling models; keep their exact casing.
 */
data class RestCalendarSlot(
        @cb0("Attr") var attr: String? = null,
        @cb0("En") var isEn: Boolean? = null,
        @cb0("EnHr") var enHr: Int? = null,
        @cb0("EnMin") var enMin: Int? = null,
        @cb0("StHr") var stHr: Int? = null,
        @cb0("StMin") var stMin: Int? = null
) : TimeSlot {
    override val startHour get() = stHr
    override val startMinute get() = stMin
    override val endHour get() = enHr
    override val endMinute get() = enMin
    override val isActive get() = isEn
}
