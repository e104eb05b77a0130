package com.bosch.indegoconnect.api.models

import unnamed.cb0

/**
 * Same shape as the request body, but a separate type.
 */
data class AlmAutomaticUpdateResponseBody(
  @field:cb0("allow_automatic_update")
  var isAllowAutomaticUpdate: Boolean? = null
)
