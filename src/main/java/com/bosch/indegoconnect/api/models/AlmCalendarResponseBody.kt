package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Not a data class, so equals compares identity and toString does not list fields.
 */
class AlmCalendarResponseBody(
  @field:cb0("cals")
  var cals: MutableList<RestCalendarEntry>? = null,
  @field:cb0("sel_cal")
  var selCal: Int? = null
)
