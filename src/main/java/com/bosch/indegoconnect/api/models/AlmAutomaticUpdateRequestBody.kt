package com.bosch.indegoconnect.api.models

import unnamed.cb0

/**
 * Null is distinct from false, so the Boolean has three states.
 */
data class AlmAutomaticUpdateRequestBody(
  @field:cb0("allow_automatic_update")
  var isAllowAutomaticUpdate: Boolean? = null
)
