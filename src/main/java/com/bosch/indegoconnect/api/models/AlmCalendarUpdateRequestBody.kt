/*
 * Gson body pairing a list of calendar entries, whose elements may be null, with a sel_cal
 * integer.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmCalendarUpdateRequestBody(
  @field:SerializedName("cals")
  var cals: List<RestCalendarEntry?>? = null,
  @field:SerializedName("sel_cal")
  var selCal: Int? = null
)
