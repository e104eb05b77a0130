/*
 * Gson model of one time slot, read from capitalised JSON keys and exposed through TimeSlot's
 * start, end and active properties.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName
import unnamed.TimeSlot

data class RestCalendarSlot(
        @SerializedName("Attr") var attr: String? = null,
        @SerializedName("En") var isEn: Boolean? = null,
        @SerializedName("EnHr") var enHr: Int? = null,
        @SerializedName("EnMin") var enMin: Int? = null,
        @SerializedName("StHr") var stHr: Int? = null,
        @SerializedName("StMin") var stMin: Int? = null
) : TimeSlot {
    /**
     * Each getter passes its field through unchanged, so a missing key gives null, not zero.
     */
    override val startHour get() = stHr
    override val startMinute get() = stMin
    override val endHour get() = enHr
    override val endMinute get() = enMin
    override val isActive get() = isEn
}
