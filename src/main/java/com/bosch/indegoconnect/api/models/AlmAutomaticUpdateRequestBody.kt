package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Null is distinct from false, so the Boolean has three states.
 */
data class AlmAutomaticUpdateRequestBody(
  @field:cb0("allow_automatic_update")
  var isAllowAutomaticUpdate: Boolean? = null
)
