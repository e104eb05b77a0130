package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

/**
 * Annotation keys here are capitalized, unlike sibling models; keep their exact casing.
 */
data class RestCalendarSlot(
        @SerializedName("Attr") var attr: String? = null,
        @SerializedName("En") var isEn: Boolean? = null,
        @SerializedName("EnHr") var enHr: Int? = null,
        @SerializedName("EnMin") var enMin: Int? = null,
        @SerializedName("StHr") var stHr: Int? = null,
        @SerializedName("StMin") var stMin: Int? = null
)
