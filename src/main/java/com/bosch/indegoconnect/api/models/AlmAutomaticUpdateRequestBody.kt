/*
 * Gson body with one allow-automatic-update flag, which default Gson output omits when null.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmAutomaticUpdateRequestBody(
  @field:SerializedName("allow_automatic_update")
  var isAllowAutomaticUpdate: Boolean? = null
)
