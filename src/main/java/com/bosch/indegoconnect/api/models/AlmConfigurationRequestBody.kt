/*
 * Gson body of five nullable settings: alarm switch, bump sensitivity, wire ID, border cut and
 * mowing mode; default Gson output skips any left null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmConfigurationRequestBody(
  @field:SerializedName("alarm_on")
  var isAlarmOn: Boolean? = null,
  @field:SerializedName("bump_sensitivity")
  var bumpSensitivity: Int? = null,
  @field:SerializedName("wire_id")
  var wireId: Int? = null,
  @field:SerializedName("border_cut")
  var borderCut: Int? = null,
  @field:SerializedName("mowing_mode")
  var mowingMode: Int? = null
)
