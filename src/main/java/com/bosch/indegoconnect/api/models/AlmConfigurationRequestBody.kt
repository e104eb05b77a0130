package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Each setting may be null, which stays distinct from zero or false.
 */
data class AlmConfigurationRequestBody(
  @field:cb0("alarm_on")
  var isAlarmOn: Boolean? = null,
  @field:cb0("bump_sensitivity")
  var bumpSensitivity: Int? = null,
  @field:cb0("wire_id")
  var wireId: Int? = null,
  @field:cb0("border_cut")
  var borderCut: Int? = null,
  @field:cb0("mowing_mode")
  var mowingMode: Int? = null
)
