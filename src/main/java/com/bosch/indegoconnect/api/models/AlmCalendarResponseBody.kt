/*
 * Gson model holding a mutable list of calendar entries and a sel_cal integer, each null when
 * absent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

class AlmCalendarResponseBody(
  @field:SerializedName("cals")
  var cals: MutableList<RestCalendarEntry>? = null,
  @field:SerializedName("sel_cal")
  var selCal: Int? = null
)
