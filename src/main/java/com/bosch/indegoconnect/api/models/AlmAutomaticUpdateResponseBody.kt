package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName as cb0

/**
 * Same shape as the request body, but a separate type.
 */
data class AlmAutomaticUpdateResponseBody(
  @field:cb0("allow_automatic_update")
  var isAllowAutomaticUpdate: Boolean? = null
)
