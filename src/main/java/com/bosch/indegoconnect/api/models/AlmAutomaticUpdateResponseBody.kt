/*
 * Gson model reading the allow_automatic_update flag, which stays null when the key is absent.
 */
package com.bosch.indegoconnect.api.models

import com.google.gson.annotations.SerializedName

data class AlmAutomaticUpdateResponseBody(
  @field:SerializedName("allow_automatic_update")
  var isAllowAutomaticUpdate: Boolean? = null
)
