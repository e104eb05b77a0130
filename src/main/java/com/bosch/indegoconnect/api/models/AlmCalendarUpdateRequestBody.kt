package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Unlike the response type, this is a data class, so instances with equal fields are equal.
 */
data class AlmCalendarUpdateRequestBody(
  @field:cb0("cals")
  var cals: List<RestCalendarEntry?>? = null,
  @field:cb0("sel_cal")
  var selCal: Int? = null
)
